/*
 * Presents one fixture as a list row showing both clubs' logos and names, the tournament name and
 * a time. getLayoutId and createViewHolder supply and wrap the row, then bindViewHolder fills the
 * views from the wrapped record. The time is built into a Calendar from the record's separate
 * date, hour and minute fields. That Calendar is passed through AppUtils.convertToLocalZone, and
 * only the converted hour and minute are shown.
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
import java.util.Calendar;
import java.util.List;

import unnamed.AbstractDataItem;
import unnamed.AppUtils;
import unnamed.BindableItem;
import unnamed.DataDecoder;
import unnamed.FixtureListResponse;
import unnamed.ViewUtils;
import unnamed.ItemAdapter;

public class ItemFixtures extends AbstractDataItem<FixtureListResponse.Fixture, String> implements BindableItem<ItemFixtures.ViewHolder>, Serializable {
    public ItemFixtures(String id, FixtureListResponse.Fixture data) {
        super(id, data);
    }

    @Override
    public ViewHolder createViewHolder(View view, ItemAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayoutId() {
        // layout resource of the fixture row
        return R.layout.item_fixtures;
    }

    @Override
    public void bindViewHolder(ItemAdapter adapter, ViewHolder holder, int position, List payloads) {
        Context context = holder.itemView.getContext();
        // full bind (no partial payloads): reset the row background
        if (payloads.size() == 0) {
            Drawable drawable = ViewUtils.createBackground(Color.WHITE, Color.parseColor("#dddddd"), ViewUtils.getThemeColor(context));
            ViewUtils.setBackground(holder.itemView, drawable);
        }

        // clubOne and clubTwo must both be non-null, because their logo and name fields are read
        // without checks.
        DataDecoder.loadImage(data.clubOne.logo, holder.onelogo);
        DataDecoder.loadImage(data.clubTwo.logo, holder.twologo);

        holder.onename.setText(data.clubOne.name);
        holder.twoname.setText(data.clubTwo.name);
        holder.tourname.setText(data.tournamentName);

        // getInstance starts from the current moment in the default time zone. Fields not set
        // below, such as milliseconds, keep their current values.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, data.date.day);
        // Calendar months count from zero, so a record month of 1 becomes January (0) and 12
        // becomes December (11).
        calendar.set(Calendar.MONTH, data.date.month - 1);
        calendar.set(Calendar.YEAR, data.date.year);
        calendar.set(Calendar.HOUR_OF_DAY, data.hour);
        calendar.set(Calendar.MINUTE, data.minute);
        // The default Calendar is lenient, so out-of-range values roll over instead of failing.
        // For example, day 31 with month 2 lands in early March.
        calendar.set(Calendar.SECOND, 0);

        calendar = AppUtils.convertToLocalZone(calendar);
        // The date itself is not displayed. Only the hour of day (0 to 23) and the minute are
        // shown, each passed through padTwoDigits and joined by a colon.
        holder.time.setText(AppUtils.padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + AppUtils.padTwoDigits(calendar.get(Calendar.MINUTE)));
    }

    public class ViewHolder extends com.jalmebex.tivimodule.data.adapter.ViewHolder {
        @BindView(R.id.iv_one_logo)
        public ImageView onelogo;
        @BindView(R.id.tv_one_name)
        public TextView onename;
        @BindView(R.id.tv_time)
        public TextView time;
        @BindView(R.id.tv_tour_name)
        public TextView tourname;
        @BindView(R.id.iv_two_logo)
        public ImageView twologo;
        @BindView(R.id.tv_two_name)
        public TextView twoname;

        public ViewHolder(View view, ItemAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
