/*
 * Holds a section title and the list items under it. A caller fills the section with addChild;
 * getChildren and the expanded flag let the adapter show or hide them, and the bound row itself
 * shows only the title.
 */
package com.jalmebex.tivimodule.data.holder;

import android.view.View;
import android.widget.TextView;

import com.jalmebex.tivimodule.data.adapter.ViewHolder;
import com.solvelix.foopager.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindableItem;
import unnamed.ItemAdapter;
import unnamed.ListEntry;
import unnamed.ListItem;

/**
 * Section header: a title row with the items of its section as children. It starts expanded, so
 * the adapter shows the children under it.
 */
public class ItemHeader implements ListItem, BindableItem<ItemHeader.HeaderViewHolder> {

    public final String key;
    public final String title;
    /**
     * Filled only through addChild; duplicates are kept.
     */
    private final List<ListItem> children = new ArrayList<>();
    /**
     * True from the start, so the children show until setExpanded(false) is called.
     */
    private boolean expanded = true;

    public ItemHeader(String key, String title) {
        this.key = key;
        this.title = title;
    }

    public void addChild(ListItem child) {
        children.add(child);
    }

    public List<ListItem> getChildren() {
        // Returns the list itself, so changes by the caller change this header's children.
        return children;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_header;
    }

    @Override
    public HeaderViewHolder createViewHolder(View view, ItemAdapter<ListEntry> adapter) {
        return new HeaderViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<ListEntry> adapter, HeaderViewHolder holder, int position, List<Object> payloads) {
        // Only the title is bound; unlike the video rows, no background is set.
        holder.title.setText(title);
    }

    @Override
    public String toString() {
        // The title stands for the header wherever it is turned into text.
        return title;
    }

    public static class HeaderViewHolder extends ViewHolder {
        public TextView title;

        public HeaderViewHolder(View view, ItemAdapter adapter) {
            super(view, adapter);
            title = view.findViewById(R.id.tv_header_title);
        }
    }
}
