/*
 * Plays the streams of one fixture. launch() starts this activity with a Serializable under the
 * "data" extra. When loadSource receives a Fixture, it titles the player with the two club names
 * and requests the match detail. The returned links go into the inherited items list, and their
 * count is passed to the player. When an entry in that list is selected, a StreamLink is resolved
 * into a URL on an IO thread and played on the main thread; if resolving fails, the player is told
 * of a source error.
 */
package com.solvelix.foopager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalmebex.PlayActivity;

import java.io.Serializable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppUtils;
import unnamed.FixtureListResponse;
import unnamed.FootballApi;
import unnamed.ResponseCallback;
import unnamed.StreamLinkResponse;

public class MyPlayActivity extends PlayActivity {

    /**
     * Works from any Context. The object travels as the "data" extra, so it must be Serializable.
     */
    public static void launch(Context context, Serializable data){
        Intent intent = new Intent(context, MyPlayActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        super.onItemSelected(adapterView, view, i, l);
        // A position at or beyond the current list size is ignored. This also covers selections
        // made before the links have arrived, when items is still null.
        if(items != null && items.size() > i){
            Object item = items.get(i);
            // Items that are not StreamLinks get only the superclass handling.
            if (item instanceof StreamLinkResponse.StreamLink) {
                // resolve the stream url in the background, then play it on the main thread
                Observable.fromCallable(() -> AppUtils.extractSegment((StreamLinkResponse.StreamLink) item))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseCallback<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                player.playUrl(s, 2);
                            }

                            @Override
                            public void onError(Throwable cause) {
                                super.onError(cause);
                                player.onSourceError();
                            }
                        });
            }
        }

    }

    @Override
    protected void loadSource(Object source) {
        super.loadSource(source);
        if(source instanceof FixtureListResponse.Fixture){
            FixtureListResponse.Fixture realSource = ((FixtureListResponse.Fixture) source);
            player.setTitle(realSource.clubOne.name + " vs " + realSource.clubTwo.name);
            FootballApi.getMatchDetail(realSource.id, new ResponseCallback<StreamLinkResponse>() {
                @Override
                public void onNext(StreamLinkResponse streamLinkResponse) {
                    super.onNext(streamLinkResponse);

                    // This replaces the whole list. Later selection positions index into these
                    // links.
                    items = streamLinkResponse.links;
                    player.setSourceCount(items.size(), true, MyPlayActivity.this);
                }
            });
        }
    }
}
