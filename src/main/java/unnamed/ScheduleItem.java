/*
 * Shows one film entry as a row of the shared channel layout in one of two forms, chosen by
 * whether it has an image address. With an address, the row is just that image. Without one, it
 * shows two images, a name built from two descriptions, and a date and time pulled from the
 * entry's name. Search and highlighting use the entry's name rather than the displayed
 * descriptions.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalmebex.tivimodule.data.adapter.ViewHolder;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScheduleItem extends AbstractDataItem<FilmListResponse.FilmItem, String> implements SearchableItem<String>, BindableItem, Serializable {

  @Override
  public void bindViewHolder(final ItemAdapter adapter, final RecyclerView.ViewHolder viewHolder, final int position, final List payloads) {
    bindItem(adapter, (ViewHolder) viewHolder, position, payloads);
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(final View view, final ItemAdapter adapter) {
    return newViewHolder(view, adapter);
  }

  public ScheduleItem(String childId, FilmListResponse.FilmItem data) {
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
    if (payloads.size() == 0) {
      Drawable background = ViewUtils.createBackground(Color.WHITE,
          Color.parseColor("#a4a4a4"),
          ViewUtils.getThemeColor(holder.itemView.getContext()));
      ViewUtils.setBackground(holder.itemView, background);
    }
    // Any non-null address, even an empty one, takes the image-only branch.
    if(data.imageUrl !=null){
      holder.icon1.setVisibility(View.GONE);
      holder.name.setVisibility(View.GONE);
      holder.time.setVisibility(View.GONE);
      DataDecoder.loadImage(data.imageUrl, holder.icon);
    }else {
      holder.name.setVisibility(View.VISIBLE);
      holder.icon1.setVisibility(View.VISIBLE);
      holder.time.setVisibility(View.VISIBLE);
      // Null descriptions appear as "null" in the text, for example "null-Drama".
      holder.name.setText(data.description1 + "-" + data.description2);
      // Pulls a date and time such as "12/05 20:30" out of the name
      Pattern p = Pattern.compile("\\d+/\\d+\\s+\\d+:\\d+");
      // A null name is searched as the empty string, which finds nothing and so blanks the time.
      Matcher matcher = p.matcher(data.name != null ? data.name : "");
      // Only the first date and time found in the name is used; without one the time is blank.
      if (matcher.find()) {
        holder.time.setText(matcher.group());
      } else {
        holder.time.setText("");
      }
      DataDecoder.loadImage(data.image1Url, holder.icon);
      DataDecoder.loadImage(data.image2Url, holder.icon1);

      if (adapter.hasFilter()) {
        // The highlight is computed against the entry's name, while the view shows the two
        // descriptions.
        TextHighlighter.highlight(holder.name, data.name, adapter.getFilter(String.class));
      }
    }
  }

  @Override
  public boolean matchesQuery(String query) {
    return data.name != null && data.name.toLowerCase().trim().contains(query);
  }

}
