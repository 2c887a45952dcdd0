/*
 * Shows one schedule channel as a row of the shared channel layout in one of two forms, chosen by
 * whether its logo field is null or empty. Match rows pass the name and both team logos through
 * DataDecoder.decode and show the match time. Channel rows show the raw name and logo, and show
 * the name and time only for a usable times value. The same logo test is repeated in matchesQuery
 * so that search sees the same text the row displays.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.jalmebex.tivimodule.data.adapter.ViewHolder;

import java.util.List;

public class TitleSubtitleItem extends AbstractDataItem<ScheduleResponse.ScheduleChannel, String> implements SearchableItem<String>, BindableItem {

  @Override
  public void bindViewHolder(final ItemAdapter adapter, final RecyclerView.ViewHolder viewHolder, final int position, final List payloads) {
    bindItem(adapter, (ViewHolder) viewHolder, position, payloads);
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(final View view, final ItemAdapter adapter) {
    return newViewHolder(view, adapter);
  }

  public TitleSubtitleItem(String tag, ScheduleResponse.ScheduleChannel data) {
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

    // Without a logo the fields are encoded and show a match with two team logos
    boolean isMatchRow = TextUtils.isEmpty(data.logo);
    // The same decoded or raw name is recomputed for the highlight below, so the two stay in step.
    holder.name.setText(isMatchRow ? DataDecoder.decode(data.channelName) : data.channelName);
    if(isMatchRow){
      holder.icon1.setVisibility(View.VISIBLE);
      holder.time.setVisibility(View.VISIBLE);
      holder.time.setText(data.timeMatch);
      holder.name.setVisibility(View.VISIBLE);
      // The first logo goes to the main icon and the second logo to the secondary one.
      DataDecoder.loadImage(DataDecoder.decode(data.logo1), holder.icon);
      DataDecoder.loadImage(DataDecoder.decode(data.logo2), holder.icon1);
    }
    else{
      holder.icon1.setVisibility(View.GONE);
      // An empty, null or "0" times value hides both the time and the name, leaving only the logo;
      // a value such as "3" shows both.
      if(TextUtils.isEmpty(data.times) || data.times.equals("0"))
      {
        holder.time.setVisibility(View.GONE);
        holder.name.setVisibility(View.GONE);
      }
      else{
        holder.time.setVisibility(View.VISIBLE);
        holder.time.setText(data.times);
        holder.name.setVisibility(View.VISIBLE);
      }
      DataDecoder.loadImage(DataDecoder.decode(data.logo), holder.icon);
    }
    if (adapter.hasFilter()) {
      TextHighlighter.highlight(holder.name, isMatchRow? DataDecoder.decode(data.channelName) : data.channelName, adapter.getFilter(String.class));
    }
  }

  @Override
  public boolean matchesQuery(String query) {
    // The null check runs on the raw name before any decoding; the query must already be
    // lowercase.
    return data.channelName != null && (TextUtils.isEmpty(data.logo)?DataDecoder.decode(data.channelName):data.channelName).toLowerCase().trim().contains(query);
  }

}
