/*
 * Fills a list first with highlight pages and then with pages of a second video list, both loaded
 * on io threads and applied on the main thread. Three flags and counters decide where the next
 * load-more goes: the highlight offset, whether the highlights are done, and the video page token
 * with its done flag. A first load resets all of them. A tap hands the row's data to PlayActivity.
 */
package com.jalmebex.tivimodule;

import android.os.Bundle;
import android.view.View;

import com.jalmebex.PlayActivity;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.AbstractDataItem;
import unnamed.AbstractListFragment;
import unnamed.HttpRequest;
import unnamed.ItemAdapter;
import unnamed.ChannelItemFactory;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.RemoteConfig;
import unnamed.VideoListFetcher;
import unnamed.VideoListResponse;

/**
 * Highlights tab: the highlight videos of the config's highlightUrl in pages of 15 (ItemHL rows);
 * once they run out, load-more goes on with the video list of the config's videoUrl (ItemYVideo
 * rows) page by page. A tap plays the video.
 */
public class FragmentHL extends AbstractListFragment implements ItemAdapter.EndlessScrollListener,
        ItemAdapter.OnItemClickListener {

    /**
     * Start index of the highlight page being asked for; it moves in steps of 15.
     */
    private int offset = 0;
    private boolean highlightsDone;
    private boolean videosDone;
    /**
     * Token of the next video page; null before the first video page and after the last.
     */
    private String nextPageToken;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        loadHighlights(0);
    }

    /** Mode 0 first load, 2 load-more. */
    private void loadHighlights(int mode) {
        // Only a first load shows the loading view; a load-more relies on the adapter's own
        // progress.
        if (mode == 0)
            showLoading();
        if (mode == 2) {
            // Moves to the next page: offsets 0, 15, 30 and so on.
            offset += 15;
        } else {
            // Any mode other than 2 starts over, including the video paging.
            offset = 0;
            highlightsDone = false;
            videosDone = false;
            nextPageToken = null;
        }
        subscriptions.add(HttpRequest.get(RemoteConfig.load().extras.highlightUrl)
                .addParam("index", String.valueOf(offset))
                .build()
                .parseAs(VideoListResponse.class)
                .map(response -> ChannelItemFactory.createHorizontalList(response.items))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rows -> {
                    hideLoading();
                    // A short page is the last one of the highlights.
                    if (rows.size() < 15)
                        highlightsDone = true;
                    // A first load replaces the whole list and hands the adapter a copy of it.
                    if (mode != 2) {
                        items.clear();
                        items.addAll(rows);
                        adapter.setItems(new CopyOnWriteArrayList<>(items));
                    } else if (rows.size() > 0) {
                        items.addAll(rows);
                        adapter.addItems(rows);
                    }
                    // An empty page goes on with the videos right away; a short page with rows
                    // only sets the flag, so the next load-more goes to loadVideos.
                    if (rows.size() == 0)
                        loadVideos();
                }, e -> {
                    Logger.log(e);
                    hideLoading();
                }));
    }

    private void loadVideos() {
        String url = RemoteConfig.load().extras.videoUrl;
        // Without a video address or after the last page, the load-more ends with addItems(null),
        // the same call a failed fetch makes.
        if (url == null || videosDone) {
            adapter.addItems(null);
            return;
        }
        subscriptions.add(VideoListFetcher.fetch(url, nextPageToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    nextPageToken = result.nextPageToken;
                    // A missing token marks the last video page.
                    videosDone = nextPageToken == null;
                    List<ListItem> rows = ChannelItemFactory.createVideoItems(result.entries);
                    items.addAll(rows);
                    adapter.addItems(rows);
                }, e -> {
                    Logger.log(e);
                    adapter.addItems(null);
                }));
    }

    @Override
    public void noMoreLoad(int newItemsSize) {
    }

    @Override
    public void onLoadMore(int itemCount, int lastPosition) {
        // Highlights are paged until a short page has been seen, and the videos after that.
        if (!highlightsDone)
            loadHighlights(2);
        else
            loadVideos();
    }

    @Override
    public boolean onItemClick(View view, int position) {
        ListItem item = adapter.getItem(position);
        if (item instanceof AbstractDataItem)
            PlayActivity.start(activity.get(), (Serializable) ((AbstractDataItem) item).getData());
        return false;
    }
}
