/*
 * Renders one live channel as a row of the shared channel layout, choosing between its own image
 * and a fixed radio icon by the channel's position value. Both adapter callbacks forward to the
 * typed helpers, and the channel name serves for display, highlighting and search.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalmebex.tivimodule.data.adapter.ViewHolder;

import java.io.Serializable;
import java.util.List;

public class FlaggedImageItem extends AbstractDataItem<ChannelResponse.LiveChannel, String> implements SearchableItem<String>, BindableItem, Serializable {

  @Override
  public void bindViewHolder(final ItemAdapter adapter, final RecyclerView.ViewHolder viewHolder, final int position, final List payloads) {
    bindItem(adapter, (ViewHolder) viewHolder, position, payloads);
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(final View view, final ItemAdapter adapter) {
    return newViewHolder(view, adapter);
  }

  public FlaggedImageItem(String childId, ChannelResponse.LiveChannel data) {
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
    // Only full binds, with no payloads, rebuild the background; payload rebinds leave it as it
    // is.
    if (payloads.size() == 0) {
      Drawable background = ViewUtils.createBackground(Color.WHITE,
          Color.parseColor("#a4a4a4"),
          ViewUtils.getThemeColor(holder.itemView.getContext()));
      ViewUtils.setBackground(holder.itemView, background);
    }
    holder.name.setText(data.channelName);
    holder.time.setVisibility(View.GONE);
    holder.icon1.setVisibility(View.GONE);
    // Position 0 shows the channel image with no name; any other value, e.g. 3, shows the name
    // beside the bundled radio drawable. Visibility is set in both branches because recycled
    // holders keep the previous item's state.
    if (data.position == 0) {
      holder.name.setVisibility(View.GONE);
      DataDecoder.loadImage(data.imageUri, holder.icon);
    } else {
      holder.name.setVisibility(View.VISIBLE);
      DataDecoder.loadImageResource(R.drawable.ic_radio, holder.icon);
    }

    if (adapter.hasFilter()) {
      TextHighlighter.highlight(holder.name, data.channelName, adapter.getFilter(String.class));
    }
  }

  @Override
  public boolean matchesQuery(String query) {
    // The query is compared as given against the lowercased, trimmed name, so callers must
    // lowercase it; a null name never matches.
    return data.channelName != null && data.channelName.toLowerCase().trim().contains(query);
  }

}
