/*
 * Shows one live channel of a category as an icon row of the shared channel layout. Both adapter
 * callbacks forward to typed helpers. Binding writes the name into the name view and highlights it
 * while a filter is set, yet keeps that view hidden, so the name is used to match searches but is
 * not seen.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalmebex.tivimodule.data.adapter.ViewHolder;

import java.io.Serializable;
import java.util.List;

public class SimpleImageItem extends AbstractDataItem<LiveCategoryResponse.LiveChannelItem, String> implements SearchableItem<String>, BindableItem, Serializable {

  @Override
  public void bindViewHolder(final ItemAdapter adapter, final RecyclerView.ViewHolder viewHolder, final int position, final List payloads) {
    bindItem(adapter, (ViewHolder) viewHolder, position, payloads);
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(final View view, final ItemAdapter adapter) {
    return newViewHolder(view, adapter);
  }

  public SimpleImageItem(String childId, LiveCategoryResponse.LiveChannelItem data) {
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
    // Only full binds without payloads rebuild the background.
    if (payloads.size() == 0) {
      Drawable background = ViewUtils.createBackground(Color.WHITE,
          Color.parseColor("#a4a4a4"),
          ViewUtils.getThemeColor(holder.itemView.getContext()));
      ViewUtils.setBackground(holder.itemView, background);
    }
    holder.name.setText(data.name);
    holder.time.setVisibility(View.GONE);
    // Hidden on every bind so that recycled holders do not keep another item's visible views.
    holder.name.setVisibility(View.GONE);
    holder.icon1.setVisibility(View.GONE);
    DataDecoder.loadImage(data.icon, holder.icon);

    if (adapter.hasFilter()) {
      TextHighlighter.highlight(holder.name, data.name, adapter.getFilter(String.class));
    }
  }

  @Override
  public boolean matchesQuery(String query) {
    // Null names never match; the query must arrive lowercased, since only the name is lowercased
    // and trimmed.
    return data.name != null && data.name.toLowerCase().trim().contains(query);
  }

}
