package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalmebex.tivimodule.data.adapter.ViewHolder;

import java.io.Serializable;
import java.util.List;

public class ChannelItem extends AbstractDataItem<LiveChannelResponse.LiveChannel, String> implements SearchableItem<String>, BindableItem<ViewHolder>, Serializable {

    public ChannelItem(String id, LiveChannelResponse.LiveChannel data) {
        super(id, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chanel;
    }

    @Override
    public ViewHolder createViewHolder(View itemView, ItemAdapter<ListEntry> adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<ListEntry> adapter, ViewHolder holder, int position, List<Object> payload) {
        Context context = holder.itemView.getContext();
        if (payload.size() == 0) {
            Drawable background = ViewUtils.createBackground(Color.WHITE, Color.parseColor("#a4a4a4"), ViewUtils.getThemeColor(context));
            ViewUtils.setBackground(holder.itemView, background);
        }
        holder.name.setVisibility(View.VISIBLE);
        holder.time.setVisibility(View.VISIBLE);
        holder.icon1.setVisibility(View.VISIBLE);
        holder.name.setText(data.primaryName + "-" + data.secondaryName);
        holder.time.setText(data.time);
        DataDecoder.loadImage(data.primaryImage, holder.icon1);
        DataDecoder.loadImage(data.secondaryImage, holder.icon);
        if (adapter.hasFilter()) {
            TextHighlighter.highlight(holder.name, data.primaryName + "-" + data.secondaryName, adapter.getFilter(String.class));
        }
    }

    @Override
    public boolean matchesQuery(String query) {
        String name = data.primaryName + "-" + data.secondaryName;
        return name.toLowerCase().trim().contains(query);
    }
}
