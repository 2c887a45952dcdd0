/*
 * Turns one news record into a list row showing an image loaded by DataDecoder, the title, a
 * formatted date, and view and comment counts. The adapter gets the layout from getLayoutId and
 * wraps the inflated view with createViewHolder, whose constructor binds the five fields. It then
 * calls bindViewHolder, which sets all five views on every call.
 */
package com.solvelix.foopager.data.models;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvelix.foopager.R;

import java.io.Serializable;
import java.util.List;

import unnamed.AbstractDataItem;
import unnamed.AppUtils;
import unnamed.BindableItem;
import unnamed.DataDecoder;
import unnamed.NewsListResponse;
import unnamed.ViewUtils;
import unnamed.ItemAdapter;

public class ItemNews extends AbstractDataItem<NewsListResponse.NewsItem, String> implements BindableItem<ItemNews.ViewHolder>, Serializable {
    public ItemNews(String id, NewsListResponse.NewsItem data) {
        super(id, data);
    }

    @Override
    public ViewHolder createViewHolder(View view, ItemAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayoutId() {
        // layout resource of the news row
        return R.layout.item_news;
    }

    @Override
    public void bindViewHolder(ItemAdapter adapter, ViewHolder holder, int position, List payloads) {
        Context context = holder.itemView.getContext();
        // full bind (no partial payloads): reset the row background
        if (payloads.size() == 0) {
            Drawable drawable = ViewUtils.createBackground(Color.WHITE, Color.parseColor("#dddddd"), ViewUtils.getThemeColor(context));
            ViewUtils.setBackground(holder.itemView, drawable);
        }

        DataDecoder.loadImage(data.image, holder.icon);
        holder.title.setText(data.title);
        // date format string resource
        holder.date.setText(String.format(context.getString(R.string.text_date), AppUtils.formatTimestamp(data.date)));
        // Both counts go through AppUtils.formatCompactCount rather than being set as raw numbers.
        holder.view.setText(AppUtils.formatCompactCount(data.view));
        holder.comment.setText(AppUtils.formatCompactCount(data.numberComment));
    }

    public class ViewHolder extends com.jalmebex.tivimodule.data.adapter.ViewHolder {
        @BindView(R.id.iv_news_icon)
        public ImageView icon;
        @BindView(R.id.tv_title)
        public TextView title;
        @BindView(R.id.tv_date)
        public TextView date;
        @BindView(R.id.tv_views)
        public TextView view;
        @BindView(R.id.tv_comments)
        public TextView comment;

        /**
         * The constructor parameter view hides the field named view here. ButterKnife.bind
         * therefore receives the row root, while the field is filled with the tv_views child.
         */
        public ViewHolder(View view, ItemAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
