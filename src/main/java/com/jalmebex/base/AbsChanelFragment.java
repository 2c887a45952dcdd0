/*
 * Lists channel sections in a grid sized to the screen width and opens or plays a channel when an
 * item is tapped. Content reloads on a tap of the empty view, on a REFRESH event and when the
 * views are set up, while SEARCH events filter the list. Subclasses supply reloadContent. When
 * refreshOnResume is set, each reload also fetches a radio station list over HTTP, appends it to
 * the shared items list as a section and re-sorts so that section ends up last. sortChannels hides
 * the loading view and hands the adapter a copy of items.
 */
package com.jalmebex.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.jalmebex.PlayActivity;
import com.jalmebex.rest.SettingService;
import com.jalmebex.tivimodule.data.holder.ItemHeader;
import com.solvelix.foopager.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AbstractDataItem;
import unnamed.AbstractListFragment;
import unnamed.AppConfig;
import unnamed.ChannelSection;
import unnamed.DataDecoder;
import unnamed.DimenUtils;
import unnamed.EventMessage;
import unnamed.EventType;
import unnamed.HttpRequest;
import unnamed.ItemAdapter;
import unnamed.ChannelItemFactory;
import unnamed.ListEntry;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.ScreenUtils;

public abstract class AbsChanelFragment extends AbstractListFragment implements ItemAdapter.OnItemClickListener {
    /**
     * Enables the radio fetch after every reload and the move of the radio section to the end in
     * sortChannels.
     */
    protected boolean refreshOnResume = false;

    /**
     * Ignored while the adapter is loading; before config is loaded it shows loading and starts a
     * settings sync instead of reloading.
     */
    @OnClick
    public void OnClick(View view){
        if(!adapter.isLoading()){
            if(AppConfig.configLoaded){
                reloadContent();
                if(refreshOnResume){
                    fetchRadioChannels();
                }
            }else{
                showLoading();
                SettingService.startSettingSync(activity.get());
            }
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        if(event.type == EventType.SEARCH){
            // Only a changed search text re-filters, and the filter gets a copy of items so later
            // edits to items don't reach it.
            if(adapter.hasNewSearchText((String) event.args[0])){
                adapter.setSearchText((String) event.args[0]);
                adapter.filterItems(new CopyOnWriteArrayList<>(items),200);
            }
        }
        if(event.type == EventType.REFRESH){
            reloadContent();
            if(refreshOnResume){
                fetchRadioChannels();
            }
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Columns equal screen width divided by the image width in dp, at least 1. Example: width
        // 360, image dimension 240px at density 2 gives 120, so 3 columns; an image wider than the
        // screen gives 0, raised to 1.
        recyclerView.setLayoutManager(createGridLayoutManager(Math.max(1, ScreenUtils.getWidth() / DimenUtils.round(getResources().getDimension(R.dimen.image_chanel_width) / ScreenUtils.getDensity()))));
        reloadContent();
        if(refreshOnResume){
            fetchRadioChannels();
        }
    }

    protected abstract void reloadContent();

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Recomputed here because the screen width changes with the configuration, e.g. on
        // rotation.
        recyclerView.setLayoutManager(createGridLayoutManager(Math.max(1, ScreenUtils.getWidth() / DimenUtils.round(getResources().getDimension(R.dimen.image_chanel_width) / ScreenUtils.getDensity()))));
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Reached after both success and failure of the radio fetch, so the loading view is always
     * hidden.
     */
    protected void sortChannels() {
        hideLoading();
        if(refreshOnResume){
            //move radio channels to bottom
            for (ListItem item : items) {
                // Moves the first header titled "Kenh Radio" to the end; the loop breaks right
                // after changing items, so the iterator never advances over the altered list.
                if(item instanceof ItemHeader && ((ItemHeader) item).title.equals("Kenh Radio")){
                    items.remove(item);
                    items.add(item);
                    break;
                }
            }
        }
        adapter.setItems(new CopyOnWriteArrayList<>(items));
    }

    public boolean setRefreshOnResume(boolean refresh) {
        // Returns the value just assigned.
        return this.refreshOnResume = refresh;
    }

    protected void fetchRadioChannels() {
        subscriptions.add(HttpRequest.get("https://radio.example/stations").build().asText().map(resp -> {
            try {
                JSONObject data = new JSONObject(resp);
                resp = data.getString("data");
                // The response is JSON whose "data" string has its first three characters dropped
                // before decoding; the decoded text is split into CRLF-separated lines.
                resp = DataDecoder.decode(resp.substring(3));
                String[] lines = resp.split("\r\n");
                ChannelSection section = new ChannelSection();
                section.title = "Kenh Radio";
                section.items = new ArrayList<>();

                for (String line : lines) {
                    try {
                        // Fields are comma-separated: for "a,b,c,d,e" the title is c, the image is
                        // .../vietnam/b.png and the stream is e. A line with fewer than five
                        // fields throws, is logged and is skipped.
                        String[] tokens = line.split("\\,");
                        ChannelSection.SectionItem item = new ChannelSection.SectionItem();
                        item.title = tokens[2];
                        item.imageUrl = String.format("https://radio.example/img/vietnam/%s.png", tokens[1]);
                        item.channels = new ArrayList<>();
                        item.channels.add(new ChannelSection.ChannelSource(tokens[4], true));
                        section.items.add(item);
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }

                items.add(ChannelItemFactory.createSingleSection(section));
                return true;
            } catch (Exception ex) {
                // Any failure in the outer JSON or decoding yields false, and no section is added.
                return false;
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    // The boolean result is ignored; success and error both re-sort and hide
                    // loading.
                    sortChannels();
                }, e -> {
                    sortChannels();
                }));
    }

    @Override
    public boolean onItemClick(View view, int position) {
        ListEntry e = adapter.getItem(position);
        if(e instanceof AbstractDataItem) {
            Object data = ((AbstractDataItem) e).getData();
            // Outside PlayActivity with the embedded player off, a new PlayActivity is started;
            // otherwise a PLAY event is posted for a player already on screen. The data must be
            // Serializable for the start cast.
            if (!(activity.get() instanceof PlayActivity) && !AppConfig.embeddedPlayer) {
                PlayActivity.start(activity.get(), (Serializable) data);
            } else {
                EventBus.getDefault().post(new EventMessage(EventType.PLAY, data));
            }
        }
        // Always false.
        return false;
    }
}
