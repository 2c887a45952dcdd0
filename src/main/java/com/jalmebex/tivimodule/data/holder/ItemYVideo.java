/*
 * Shows one entry of the fetched video list in a row. A full bind sets the row background, and
 * each bind loads the thumbnail and sets the title from the VideoEntry.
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
import unnamed.BindableItem;
import unnamed.DataDecoder;
import unnamed.ItemAdapter;
import unnamed.ListEntry;
import unnamed.VideoListFetcher;
import unnamed.ViewUtils;

/**
 * Video row of the fetched video list: thumbnail and title.
 */
public class ItemYVideo extends AbstractDataItem<VideoListFetcher.VideoListResult.VideoEntry, String> implements BindableItem<ItemYVideo.VideoViewHolder> {

    public ItemYVideo(String key, VideoListFetcher.VideoListResult.VideoEntry data) {
        super(key, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_yvideo;
    }

    @Override
    public VideoViewHolder createViewHolder(View view, ItemAdapter<ListEntry> adapter) {
        return new VideoViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<ListEntry> adapter, VideoViewHolder holder, int position, List<Object> payloads) {
        // The background is drawn only on a full bind; binds with payloads leave it in place.
        if (payloads.size() == 0) {
            ViewUtils.setBackground(holder.itemView, ViewUtils.createBackground(Color.WHITE, Color.parseColor("#dddddd"), ViewUtils.getThemeColor(holder.itemView.getContext())));
        }
        // The image is requested again on every bind, payload binds included.
        DataDecoder.loadImage(data.thumbnail, holder.thumbnail);
        holder.title.setText(data.title);
    }

    public static class VideoViewHolder extends ViewHolder {
        public ImageView thumbnail;
        public TextView title;

        public VideoViewHolder(View view, ItemAdapter adapter) {
            super(view, adapter);
            // The ids belong to item_yvideo and are found once per holder, not on every bind.
            thumbnail = view.findViewById(R.id.iv_video_thumb);
            title = view.findViewById(R.id.tv_video_title);
        }
    }
}
