/*
 * Loads the channel list from the remote config's tvUrl, which must already be loaded, and turns
 * the parsed response into sections through ChannelItemFactory.
 */
package unnamed;

import com.jalmebex.base.AbsChanelFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Source 1: the channel list of the config's tvUrl, one section per category and a radio section.
 */
public class TvChannelFragment extends AbsChanelFragment {

    public static TvChannelFragment newInstance() {
        return new TvChannelFragment();
    }

    @Override
    protected void reloadContent() {
        showLoading();
        items.clear();
        subscriptions.add(HttpRequest.get(RemoteConfig.load().extras.tvUrl)
                .build()
                .parseAs(ChannelResponse.class)
                .map(response -> {
                    // Runs on the io scheduler and fills items before the main-thread callback
                    // sees it.
                    items.addAll(ChannelItemFactory.createSectionsFromCategories(response));
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    sortChannels();
                }, e -> {
                    sortChannels();
                }));
    }
}
