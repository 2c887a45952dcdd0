/*
 * Renders one show of a category as a row of the shared channel layout, displaying its title only
 * when the item's parent is a header with one exact text. Both adapter callbacks forward to typed
 * helpers. Binding loads the image, hides the name, time and second icon, and then may show the
 * name again. Search covers both the title and the description. The class does not implement
 * Serializable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalmebex.tivimodule.data.adapter.ViewHolder;
import com.jalmebex.tivimodule.data.holder.ItemHeader;

import java.util.List;

public class LiveFootballItem extends AbstractDataItem<CategoryResponse.Show, String> implements SearchableItem<String>, BindableItem {
  
  @Override
  public void bindViewHolder(final ItemAdapter adapter, final RecyclerView.ViewHolder viewHolder, final int position, final List payloads) {
    bindItem(adapter, (ViewHolder) viewHolder, position, payloads);
  }
  
  @Override
  public RecyclerView.ViewHolder createViewHolder(final View view, final ItemAdapter adapter) {
    return newViewHolder(view, adapter);
  }
  
  public LiveFootballItem(final String tag, final CategoryResponse.Show data) {
    
    super(tag, data);
  
  }
  
  @Override
  public int getLayoutId() {
    
    return R.layout.item_chanel;
  
  }
  
  public ViewHolder newViewHolder(final View view, final ItemAdapter adapter) {
    
    return new ViewHolder(view, adapter);
    
  }
  
  public void bindItem(final ItemAdapter<ListEntry> adapter, final ViewHolder holder, final int position, final List<Object> payloads) {
    Context context = holder.itemView.getContext();
    // Only full binds without payloads rebuild the background.
    if (payloads.size() == 0) {
      Drawable background = ViewUtils.createBackground(Color.WHITE,
          Color.parseColor("#a4a4a4"),
          ViewUtils.getThemeColor(context));
      ViewUtils.setBackground(holder.itemView, background);
    }
    DataDecoder.loadImage(data.image, holder.icon);
    holder.name.setText(data.title);
    holder.icon1.setVisibility(View.GONE);
    holder.time.setVisibility(View.GONE);
    holder.name.setVisibility(View.GONE);
    // The title is only shown under the live football header
    if(parent instanceof ItemHeader){
      // Compares the header's toString text exactly, so any difference in case or accents keeps
      // the title hidden; highlighting runs only in this branch.
      if(parent.toString().equals("Bóng đá trực tiếp")) {
        holder.name.setVisibility(View.VISIBLE);
        if (adapter.hasFilter()) TextHighlighter.highlight(holder.name, data.title, adapter.getFilter(String.class));

      }
    }
  }

  @Override
  public boolean matchesQuery(String query) {
    // Because && binds tighter than ||, each field is null-checked on its own: a null title with
    // the description "Derby" still matches the query "der". The query must already be lowercase.
    return data.title !=null && data.title.toLowerCase().trim().contains(query) ||
        data.description!=null && data.description.toLowerCase().trim().contains(query);
  }

}
