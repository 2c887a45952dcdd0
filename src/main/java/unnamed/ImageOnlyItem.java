/*
 * Shows one section item as a picture-only row of the shared channel layout. Both adapter
 * callbacks forward to typed helpers. Binding hides every text view and the second icon, and loads
 * only the image address. Search looks at the title even though the row never displays it.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalmebex.tivimodule.data.adapter.ViewHolder;

import java.io.Serializable;
import java.util.List;

public class ImageOnlyItem extends AbstractDataItem<ChannelSection.SectionItem, String> implements SearchableItem<String>, BindableItem, Serializable {

  @Override
  public void bindViewHolder(final ItemAdapter adapter, final RecyclerView.ViewHolder viewHolder, final int position, final List payloads) {
    bindItem(adapter, (ViewHolder) viewHolder, position, payloads);
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(final View view, final ItemAdapter adapter) {
    return newViewHolder(view, adapter);
  }

  public ImageOnlyItem(String childId, ChannelSection.SectionItem data) {
    super(childId, data);
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_chanel;
  }

  public ViewHolder newViewHolder(final View view, ItemAdapter adapter) {
    return new ViewHolder(view, adapter);
  }

  public void bindItem(final ItemAdapter<ListEntry> adapter, final ViewHolder holder, final int position, final List<Object> payloads) {
    // Payload-free binds are full binds and rebuild the background; rebinds with payloads skip
    // that step.
    if (payloads.size() == 0) {
      Drawable background = ViewUtils.createBackground(Color.WHITE,
          Color.parseColor("#a4a4a4"),
          ViewUtils.getThemeColor(holder.itemView.getContext()));
      ViewUtils.setBackground(holder.itemView, background);
    }
    // All three views are hidden on every bind because recycled holders may carry visibility from
    // another item type.
    holder.icon1.setVisibility(View.GONE);
    holder.name.setVisibility(View.GONE);
    holder.time.setVisibility(View.GONE);

    DataDecoder.loadImage(data.imageUrl, holder.icon);
  }

  @Override
  public boolean matchesQuery(String query) {
    // The query is not lowercased here, so a query of "News" never matches; a null title returns
    // false.
    return data.title != null && data.title.toLowerCase().trim().contains(query);
  }

}
