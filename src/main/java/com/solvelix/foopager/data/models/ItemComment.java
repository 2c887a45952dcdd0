/*
 * Wraps one comment record as a list item. The adapter asks getLayoutId for the row layout,
 * createViewHolder to wrap the inflated view, and bindViewHolder to copy the record's name, date
 * and content into the holder's text views. The holder's fields are filled when it is constructed,
 * so binding relies on the holder having been built from this item's layout.
 */
package com.solvelix.foopager.data.models;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvelix.foopager.R;

import java.io.Serializable;
import java.util.List;

import unnamed.AbstractDataItem;
import unnamed.AppUtils;
import unnamed.BindableItem;
import unnamed.CommentListResponse;
import unnamed.ViewUtils;
import unnamed.ItemAdapter;

public class ItemComment extends AbstractDataItem<CommentListResponse.Comment, String> implements BindableItem<ItemComment.ViewHolder>, Serializable {
    public ItemComment(String id, CommentListResponse.Comment data) {
        super(id, data);
    }

    @Override
    public ViewHolder createViewHolder(View view, ItemAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayoutId() {
        // layout resource of the comment row
        return R.layout.item_comment;
    }

    @Override
    public void bindViewHolder(ItemAdapter adapter, ViewHolder holder, int position, List payloads) {
        Context context = holder.itemView.getContext();
        // full bind (no partial payloads): reset the row background
        if (payloads.size() == 0) {
            Drawable drawable = ViewUtils.createBackground(Color.WHITE, Color.parseColor("#dddddd"), ViewUtils.getThemeColor(context));
            ViewUtils.setBackground(holder.itemView, drawable);
        }

        holder.title.setText(data.name);
        // date format string resource
        holder.date.setText(String.format(context.getString(R.string.text_date), AppUtils.formatTimestamp(data.date)));
        holder.comment.setText(data.content);
    }

    public class ViewHolder extends com.jalmebex.tivimodule.data.adapter.ViewHolder {
        @BindView(R.id.tv_comment_title)
        public TextView title;
        @BindView(R.id.tv_comment_date)
        public TextView date;
        @BindView(R.id.tv_content)
        public TextView comment;

        /**
         * Because this is a non-static inner class, each holder keeps a reference to the
         * ItemComment that created it.
         */
        public ViewHolder(View view, ItemAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
