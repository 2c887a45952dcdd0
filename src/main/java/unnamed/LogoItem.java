/*
 * Shows one named entry as a logo row of the shared channel layout, building the image address
 * from the entry's text. Both adapter callbacks forward to typed helpers, and binding hides every
 * text view and the second icon. Search matches the same text that names the logo.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalmebex.tivimodule.data.adapter.ViewHolder;

import java.io.Serializable;
import java.util.List;

public class LogoItem extends AbstractDataItem<NameItem, String> implements SearchableItem<String>, BindableItem, Serializable {

  @Override
  public void bindViewHolder(final ItemAdapter adapter, final RecyclerView.ViewHolder viewHolder, final int position, final List payloads) {
    bindItem(adapter, (ViewHolder) viewHolder, position, payloads);
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(final View view, final ItemAdapter adapter) {
    return newViewHolder(view, adapter);
  }

  public LogoItem(String childId, NameItem data) {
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

    holder.icon1.setVisibility(View.GONE);
    holder.name.setVisibility(View.GONE);
    holder.time.setVisibility(View.GONE);
    // The address is a fixed base plus the text plus ".png"; a null text becomes the literal
    // "null" inside the address, as Java string concatenation does.
    DataDecoder.loadImage("http://media.example/vmt5/images/"+data.text+".png", holder.icon);
  }

  @Override
  public boolean matchesQuery(String query) {
    // The query must already be lowercase; a null text never matches.
    return data.text != null && data.text.toLowerCase().trim().contains(query);
  }

}
