/*
 * Shows one match as a row of the shared channel layout with both team logos, the pairing text and
 * the time all visible. Both adapter callbacks forward to typed helpers. The pairing string built
 * from the two team names drives the displayed name, the highlight and the search alike.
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

public class MatchItem extends AbstractDataItem<MatchResponse.Match, String> implements SearchableItem<String>, BindableItem, Serializable {

  @Override
  public void bindViewHolder(final ItemAdapter adapter, final RecyclerView.ViewHolder viewHolder, final int position, final List payloads) {
    bindItem(adapter, (ViewHolder) viewHolder, position, payloads);
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(final View view, final ItemAdapter adapter) {
    return newViewHolder(view, adapter);
  }

  public MatchItem(String childId, MatchResponse.Match data) {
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
    if (payloads.size() == 0) {
      Drawable background = ViewUtils.createBackground(Color.WHITE,
          Color.parseColor("#a4a4a4"),
          ViewUtils.getThemeColor(context));
      ViewUtils.setBackground(holder.itemView, background);
    }

    // Every view is made visible explicitly because recycled holders from other item types may
    // have hidden them.
    holder.name.setVisibility(View.VISIBLE);
    holder.time.setVisibility(View.VISIBLE);
    holder.icon1.setVisibility(View.VISIBLE);
    holder.name.setText(data.team1Name +"-"+data.team2Name);
    holder.time.setText(data.time);
    // The first team's logo goes to the secondary icon and the second team's logo to the main
    // icon.
    DataDecoder.loadImage(data.team1Logo, holder.icon1);
    DataDecoder.loadImage(data.team2Logo, holder.icon);
    if (adapter.hasFilter()) {
      TextHighlighter.highlight(holder.name, data.team1Name +"-"+data.team2Name, adapter.getFilter(String.class));
    }
  }

  @Override
  public boolean matchesQuery(String query) {
    // The concatenation never yields null, so no null check is needed; a null team name appears as
    // "null". For "Arsenal" and "Chelsea" the text is "arsenal-chelsea", which matches the query
    // "al-ch".
    return (data.team1Name +"-"+data.team2Name).toLowerCase().trim().contains(query);
  }

}
