/*
 * Turns one channel of a category into a row of the shared channel layout and lets the list filter
 * it by name. Both adapter callbacks forward to the typed helpers here. Binding hides the second
 * icon and the time view, loads the thumbnail, and shows the name only for bracketed names. Search
 * and highlighting both read the same channel name field.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalmebex.tivimodule.data.adapter.ViewHolder;

import java.io.Serializable;
import java.util.List;

public class BracketedTitleItem extends AbstractDataItem<ChannelCategory.Channel, String> implements SearchableItem<String>, BindableItem, Serializable {

  /**
   * The cast assumes the adapter built this holder through createViewHolder below; any other
   * holder type throws ClassCastException.
   */
  @Override
  public void bindViewHolder(final ItemAdapter adapter, final RecyclerView.ViewHolder viewHolder, final int position, final List payloads) {
    bindItem(adapter, (ViewHolder) viewHolder, position, payloads);
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(final View view, final ItemAdapter adapter) {
    return newViewHolder(view, adapter);
  }

  public BracketedTitleItem(String childId, ChannelCategory.Channel data) {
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
    Context context = holder.itemView.getContext();
    // An empty payload list means a full bind, so the row background is rebuilt; partial rebinds
    // with payloads keep the existing one.
    if (payloads.size() == 0) {
      Drawable background = ViewUtils.createBackground(Color.WHITE,
          Color.parseColor("#a4a4a4"),
          ViewUtils.getThemeColor(context));
      ViewUtils.setBackground(holder.itemView, background);
    }

    holder.name.setVisibility(View.VISIBLE);
    holder.icon1.setVisibility(View.GONE);
    holder.time.setVisibility(View.GONE);
    holder.name.setText(data.channelName);
    // Only names starting with "[" are shown
    if (data.channelName != null && data.channelName.startsWith("[")) {
      holder.name.setVisibility(View.VISIBLE);
    } else {
      holder.name.setVisibility(View.GONE);
    }
    DataDecoder.loadImage(data.thumbnail, holder.icon);
    if (adapter.hasFilter()) {
      TextHighlighter.highlight(holder.name, data.channelName, adapter.getFilter(String.class));
    }
  }

  @Override
  public boolean matchesQuery(String query) {
    // Lowercases and trims the name but not the query, so the query must arrive lowercased: " CNN
    // HD " becomes "cnn hd", which contains "hd" but not "HD". Names without "[" can still match
    // even though their text stays hidden.
    return data.channelName != null && data.channelName.toLowerCase().trim().contains(query);
  }

}
