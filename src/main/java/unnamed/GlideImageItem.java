/*
 * Shows one TV channel as an image-only row of the shared channel layout, loading the picture
 * through Glide rather than the DataDecoder helper the sibling items use. Both adapter callbacks
 * forward to typed helpers. The title is set on the name view, but that view is always hidden, so
 * the title matters mainly to search.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.jalmebex.tivimodule.data.adapter.ViewHolder;

import java.io.Serializable;
import java.util.List;

public class GlideImageItem extends AbstractDataItem<TvChannelResponse.TvChannelItem, String> implements SearchableItem<String>, BindableItem, Serializable {

  @Override
  public void bindViewHolder(final ItemAdapter adapter, final RecyclerView.ViewHolder viewHolder, final int position, final List payloads) {
    bindItem(adapter, (ViewHolder) viewHolder, position, payloads);
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(final View view, final ItemAdapter adapter) {
    return newViewHolder(view, adapter);
  }

  public GlideImageItem(String childId, TvChannelResponse.TvChannelItem data) {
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
    // Passes a different second color to the background builder than the other items here; the
    // background is only rebuilt on full binds with no payloads.
    if (payloads.size() == 0) {
      Drawable background = ViewUtils.createBackground(Color.WHITE,
              Color.parseColor("#dddddd"),
              ViewUtils.getThemeColor(context));
      ViewUtils.setBackground(holder.itemView, background);
    }

    if (adapter.hasFilter()) {
      TextHighlighter.highlight(holder.name, data.title, adapter.getFilter(String.class));
    }
    holder.icon1.setVisibility(View.GONE);
    holder.name.setVisibility(View.GONE);
    holder.time.setVisibility(View.GONE);
    Glide.with(holder.itemView.getContext()).load(data.image).into(holder.icon);
    holder.name.setText(data.title);
  }

  @Override
  public boolean matchesQuery(String query) {
    // Matches when the lowercased, trimmed title contains the query, which must already be
    // lowercase; null titles never match.
    return data.title != null && data.title.toLowerCase().trim().contains(query);
  }

}
