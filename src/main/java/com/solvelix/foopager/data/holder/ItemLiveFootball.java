/*
 * One RecyclerView row for a football fixture held in the inherited data field. createViewHolder
 * builds a ViewHolder whose views are bound by ButterKnife, and bindFixture fills it from the
 * fixture. A live fixture (isLive == 1) shows both scores and a button that opens MyPlayActivity
 * with the fixture. Any other fixture hides the scores and shows an alarm button that schedules a
 * wake-up broadcast to AlarmReceiver at kick-off. In both cases the kick-off time is built from
 * the fixture's date, hour and minute, passed through AppUtils.convertToLocalZone, and shown as
 * hour:minute.
 */
package com.solvelix.foopager.data.holder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvelix.foopager.MyPlayActivity;
import com.solvelix.foopager.R;
import com.solvelix.foopager.util.AlarmReceiver;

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
import unnamed.ToastUtils;

public class ItemLiveFootball extends AbstractDataItem implements BindableItem, Serializable {

    /**
     * Every bind casts data to FixtureListResponse.Fixture, so passing another type would only
     * fail at bind time with a ClassCastException.
     */
    public ItemLiveFootball(String keyItem, FixtureListResponse.Fixture data) {
        super(keyItem, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_football_live_layout;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter adapter) {
        return newViewHolder(view, adapter);
    }

    public ViewHolder newViewHolder(View view, ItemAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        // The holder must be one made by createViewHolder; any other ViewHolder type fails this
        // cast.
        bindFixture(adapter, (ViewHolder) holder, position, payloads);
    }

    public void bindFixture(ItemAdapter adapter, ViewHolder holder, int position, List payloads) {
        Context context = holder.itemView.getContext();
        // The background is built only on a full bind, when payloads is empty. A partial update
        // with payloads keeps the existing background.
        if (payloads.size() == 0) {
            Drawable background = ViewUtils.createBackground(Color.WHITE, Color.parseColor("#dddddd"), ViewUtils.getThemeColor(context));
            ViewUtils.setBackground(holder.itemView, background);
        }

        DataDecoder.loadImage(((FixtureListResponse.Fixture) data).clubOne.logo, holder.onelogo);
        DataDecoder.loadImage(((FixtureListResponse.Fixture) data).clubTwo.logo, holder.twologo);
        holder.onename.setText(((FixtureListResponse.Fixture) data).clubOne.name);
        holder.twoname.setText(((FixtureListResponse.Fixture) data).clubTwo.name);
        holder.tourname.setText(((FixtureListResponse.Fixture) data).tournamentName);
        // Only the value 1 counts as live; 0 or any other value takes the alarm branch.
        if (((FixtureListResponse.Fixture) data).isLive == 1) {
            holder.btn_live.setBackgroundResource(R.drawable.round_button_live);
            holder.btn_live.setText(R.string.str_live);
            // The listener is set on every bind, so a recycled row opens the fixture it currently
            // shows, not the one it showed before.
            holder.btn_live.setOnClickListener(view ->{
                MyPlayActivity.launch(view.getContext(), (Serializable) data);
            });
            holder.tv_club_one_goals.setVisibility(View.VISIBLE);
            holder.tv_club_one_goals.setText(String.valueOf(((FixtureListResponse.Fixture) data).goalOne));
            holder.tv_club_two_goals.setVisibility(View.VISIBLE);
            holder.tv_club_two_goals.setText(String.valueOf(((FixtureListResponse.Fixture) data).goalTwo));
        } else {
            holder.btn_live.setBackgroundResource(R.drawable.round_button_alarm);
            holder.btn_live.setText(R.string.str_alarm);
            holder.btn_live.setOnClickListener(view -> {
                Intent intent = new Intent(view.getContext(), AlarmReceiver.class);
                intent.putExtra("arg_match", (Serializable) data);
                // PendingIntents that differ only in extras count as the same. A per-fixture
                // action keeps each match's alarm separate, so setting one does not overwrite
                // another.
                intent.setAction("arg_match_" + ((FixtureListResponse.Fixture) data).id);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(view.getContext(), 0, intent, 0);
                AlarmManager alarmManager = (AlarmManager) view.getContext().getSystemService(Context.ALARM_SERVICE);
                // Cancelling first means a repeated tap replaces this match's alarm rather than
                // adding a second one. If kick-off has already passed, the tap only cancels.
                alarmManager.cancel(pendingIntent);
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DATE, ((FixtureListResponse.Fixture) data).date.day);
                calendar.set(Calendar.MONTH, (((FixtureListResponse.Fixture) data).date.month - 1));//January start with 0. we want from 1
                calendar.set(Calendar.YEAR, ((FixtureListResponse.Fixture) data).date.year);
                calendar.set(Calendar.HOUR_OF_DAY, ((FixtureListResponse.Fixture) data).hour);
                calendar.set(Calendar.MINUTE, ((FixtureListResponse.Fixture) data).minute);
                calendar.set(Calendar.SECOND, 0);
                calendar = AppUtils.convertToLocalZone(calendar);
                Calendar currentTime = Calendar.getInstance();
                // The alarm is set only when kick-off is still in the future. It is also skipped,
                // with no toast, when formatTimeLeft returns null or blank text.
                if (currentTime.getTimeInMillis() < calendar.getTimeInMillis()) {
                    String timeLeft = AppUtils.formatTimeLeft(view.getContext(), (calendar.getTimeInMillis() - currentTime.getTimeInMillis()));
                    if (!AppUtils.isNullOrBlank(timeLeft)) {
                        // RTC_WAKEUP takes a wall-clock time in milliseconds and wakes the device
                        // when it fires.
                        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                        ToastUtils.show(String.format(view.getContext().getString(R.string.str_alarm_notice), timeLeft));
                    }
                }
            });
            // INVISIBLE, unlike GONE, keeps the score views' space, so non-live rows keep the same
            // layout as live ones.
            holder.tv_club_one_goals.setVisibility(View.INVISIBLE);
            holder.tv_club_two_goals.setVisibility(View.INVISIBLE);
        }

        // This repeats the alarm's time calculation so both branches display the local kick-off
        // time on the row.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, ((FixtureListResponse.Fixture) data).date.day);
        calendar.set(Calendar.MONTH, (((FixtureListResponse.Fixture) data).date.month - 1));//January start with 0. we want from 1
        calendar.set(Calendar.YEAR, ((FixtureListResponse.Fixture) data).date.year);
        calendar.set(Calendar.HOUR_OF_DAY, ((FixtureListResponse.Fixture) data).hour);
        calendar.set(Calendar.MINUTE, ((FixtureListResponse.Fixture) data).minute);
        calendar.set(Calendar.SECOND, 0);
        calendar = AppUtils.convertToLocalZone(calendar);
        holder.time.setText(AppUtils.padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + AppUtils.padTwoDigits(calendar.get(Calendar.MINUTE)));
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its enclosing item. The public
     * fields are filled by ItemLiveFootball$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends com.jalmebex.tivimodule.data.adapter.ViewHolder {

        @BindView(R.id.btn_live)
        public Button btn_live;
        @BindView(R.id.time)
        public TextView time;
        @BindView(R.id.tv_club_one_goals)
        public TextView tv_club_one_goals;
        @BindView(R.id.tv_club_two_goals)
        public TextView tv_club_two_goals;

        @BindView(R.id.onelogo)
        public ImageView onelogo;
        @BindView(R.id.onename)
        public TextView onename;
        @BindView(R.id.tourname)
        public TextView tourname;
        @BindView(R.id.twologo)
        public ImageView twologo;
        @BindView(R.id.twoname)
        public TextView twoname;

        /**
         * Default constructor.
         *
         * @param view    The {@link View} being hosted in this ViewHolder
         * @param adapter The {@link ItemAdapter} managing the ViewHolder
         */
        public ViewHolder(View view, ItemAdapter adapter) {
            super(view, adapter);
            // Binding runs right after super, so every field is set before bindFixture reads it.
            ButterKnife.bind(this, view);
        }
    }
}
