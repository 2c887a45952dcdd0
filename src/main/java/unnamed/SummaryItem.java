/*
 * Shows one configured channel entry as an image row of the shared channel layout, with its name
 * visible only for one group. Both adapter callbacks forward to typed helpers. The image loads
 * first, then the group test sets the name's visibility, and the time view and second icon are
 * always hidden. Search checks the name whether or not it is displayed. The class does not
 * implement Serializable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalmebex.tivimodule.data.adapter.ViewHolder;

import java.util.List;

public class SummaryItem extends AbstractDataItem<ChannelConfig.ChannelEntry, String> implements SearchableItem<String>, BindableItem {

  @Override
  public void bindViewHolder(final ItemAdapter adapter, final RecyclerView.ViewHolder viewHolder, final int position, final List payloads) {
    bindItem(adapter, (ViewHolder) viewHolder, position, payloads);
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(final View view, final ItemAdapter adapter) {
    return newViewHolder(view, adapter);
  }

  public SummaryItem(String tag, ChannelConfig.ChannelEntry data) {
    super(tag, data);
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_chanel;
  }

  public ViewHolder newViewHolder(final View view, ItemAdapter adapter) {
    return new ViewHolder(view, adapter);
  }

  public void bindItem(final ItemAdapter<ListEntry> adapter, final ViewHolder holder, final int position, final List<Object> payloads) {
    Context context = holder.itemView.getContext();
    if (payloads.size() == 0) {
      Drawable background = ViewUtils.createBackground(Color.WHITE,
              Color.parseColor("#a4a4a4"),
              ViewUtils.getThemeColor(context));
      ViewUtils.setBackground(holder.itemView, background);
    }
    DataDecoder.loadImage(data.imageUrl, holder.icon);
    // Only entries of the "tonghop" group show their name
    if (data.group.equals("tonghop")){
      holder.name.setVisibility(View.VISIBLE);
    }else {
      holder.name.setVisibility(View.GONE);
    }
    holder.name.setText(data.name);
    holder.icon1.setVisibility(View.GONE);
    holder.time.setVisibility(View.GONE);
  }

  @Override
  public boolean matchesQuery(String query) {
    // A null name never matches; the query must already be lowercase.
    return data.name != null && data.name.toLowerCase().trim().contains(query);
  }

}
