/*
 * Renders one standings entry as a table row: the club logo and name, position, matches played,
 * wins, draws, losses, goals for and against, goal difference and points. getLayoutId and
 * createViewHolder produce the row and its holder. bindViewHolder then copies the record into the
 * cells as text. Matches played is the only value computed here; every other number is shown
 * exactly as stored.
 */
package com.solvelix.foopager.data.models;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvelix.foopager.R;

import java.io.Serializable;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import unnamed.AbstractDataItem;
import unnamed.BindableItem;
import unnamed.DataDecoder;
import unnamed.StandingsResponse;
import unnamed.ViewUtils;
import unnamed.ItemAdapter;

public class ItemTables extends AbstractDataItem<StandingsResponse.Standing, String> implements BindableItem<ItemTables.ViewHolder>, Serializable {
    public ItemTables(String id, StandingsResponse.Standing data) {
        super(id, data);
    }

    @Override
    public ViewHolder createViewHolder(View view, ItemAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayoutId() {
        // layout resource of the standings row
        return R.layout.item_tables;
    }

    @Override
    public void bindViewHolder(ItemAdapter adapter, ViewHolder holder, int position, List payloads) {
        Context context = holder.itemView.getContext();
        // full bind (no partial payloads): reset the row background
        if (payloads.size() == 0) {
            Drawable drawable = ViewUtils.createBackground(Color.WHITE, Color.parseColor("#dddddd"), ViewUtils.getThemeColor(context));
            ViewUtils.setBackground(holder.itemView, drawable);
        }
        // data.club must be non-null, because both its logo and its name are read.
        DataDecoder.loadImage(data.club.logo, holder.img_logo_club);
        // Concatenating with an empty string turns each number into decimal text, so a
        // positionOrder of 3 becomes "3". Passing a bare int to setText would instead treat it as
        // a resource id.
        holder.tv_stt.setText("" + (data.positionOrder));
        holder.tv_name_club.setText(data.club.name);
        // Matches played is won plus drawn plus lost, so 10, 3 and 2 give "15". The parentheses
        // make the addition happen before the string concatenation; without them the text would
        // read "1032".
        holder.tv_number_match.setText("" + (data.won + data.drawn + data.lost));
        holder.tv_won.setText("" + data.won);
        holder.tv_drawn.setText("" + data.drawn);
        holder.tv_lost.setText("" + data.lost);
        holder.tv_goals_for.setText("" + data.goalsFor);
        holder.tv_goals_against.setText("" + data.goalsAgainst);
        // goalsDifferent is displayed as stored in the record, not recomputed from goalsFor minus
        // goalsAgainst.
        holder.tv_goals_different.setText("" + data.goalsDifferent);
        holder.tv_points.setText("" + data.points);
    }

    public class ViewHolder extends com.jalmebex.tivimodule.data.adapter.ViewHolder {
        @BindView(R.id.tv_stt)
        public AutofitTextView tv_stt;
        @BindView(R.id.tv_name_club)
        public AutofitTextView tv_name_club;
        @BindView(R.id.tv_number_match)
        public AutofitTextView tv_number_match;
        @BindView(R.id.tv_won)
        public AutofitTextView tv_won;
        @BindView(R.id.tv_drawn)
        public AutofitTextView tv_drawn;
        @BindView(R.id.tv_lost)
        public AutofitTextView tv_lost;
        @BindView(R.id.tv_goals_for)
        public AutofitTextView tv_goals_for;
        @BindView(R.id.tv_goals_against)
        public AutofitTextView tv_goals_against;
        @BindView(R.id.tv_goals_different)
        public AutofitTextView tv_goals_different;
        @BindView(R.id.tv_points)
        public AutofitTextView tv_points;
        @BindView(R.id.iv_logo_club)
        public ImageView img_logo_club;

        public ViewHolder(View view, ItemAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
