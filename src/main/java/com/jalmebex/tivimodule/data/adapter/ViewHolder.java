package com.jalmebex.tivimodule.data.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvelix.foopager.R;

import unnamed.ItemAdapter;

/**
 * Base holder of the rows of an {@link ItemAdapter}. On the channel tile layout (item_chanel) it
 * holds the tile's views: name, time, the main icon and the second icon; on other layouts these
 * stay null and subclasses bind their own views.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public TextView time;
    public ImageView icon;
    public ImageView icon1;

    public ViewHolder(View view, ItemAdapter adapter) {
        super(view);
        name = view.findViewById(R.id.name);
        time = view.findViewById(R.id.time);
        icon = view.findViewById(R.id.icon);
        icon1 = view.findViewById(R.id.icon1);
    }
}
