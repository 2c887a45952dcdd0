/*
 * Shows one highlight video in a list row. A full bind sets the row background and then the image,
 * title and date from the VideoItem; a bind with payloads skips only the background.
 */
package com.jalmebex.tivimodule.data.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmebex.tivimodule.data.adapter.ViewHolder;
import com.solvelix.foopager.R;

import java.util.List;

import unnamed.AbstractDataItem;
import unnamed.AppUtils;
import unnamed.BindableItem;
import unnamed.DataDecoder;
import unnamed.ItemAdapter;
import unnamed.ListEntry;
import unnamed.VideoListResponse;
import unnamed.ViewUtils;

/**
 * Highlight row: the video's image, title and date.
 */
public class ItemHL extends AbstractDataItem<VideoListResponse.VideoItem, String> implements BindableItem<ItemHL.HLViewHolder> {

    public ItemHL(String key, VideoListResponse.VideoItem data) {
        super(key, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hl;
    }

    @Override
    public HLViewHolder createViewHolder(View view, ItemAdapter<ListEntry> adapter) {
        return new HLViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<ListEntry> adapter, HLViewHolder holder, int position, List<Object> payloads) {
        // The background is drawn only on a full bind; payload updates keep the one already set.
        if (payloads.size() == 0) {
            ViewUtils.setBackground(holder.itemView, ViewUtils.createBackground(Color.WHITE, Color.parseColor("#dddddd"), ViewUtils.getThemeColor(holder.itemView.getContext())));
        }
        DataDecoder.loadImage(data.image, holder.image);
        holder.title.setText(data.title);
        // The date is in seconds and may be missing.
        holder.date.setText(data.date == null ? "" : AppUtils.formatTimestamp(data.date));
    }

    public static class HLViewHolder extends ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView date;

        public HLViewHolder(View view, ItemAdapter adapter) {
            super(view, adapter);
            // The ids belong to item_hl and are found once per holder, not on every bind.
            image = view.findViewById(R.id.iv_hl_image);
            title = view.findViewById(R.id.tv_hl_title);
            date = view.findViewById(R.id.tv_hl_date);
        }
    }
}
