/*
 * Loads the live list from the remote config's liveUrl and shows it as a single section; the
 * remote config must already be loaded, since RemoteConfig.load() is read as soon as a reload
 * starts.
 */
package unnamed;

import com.jalmebex.base.AbsChanelFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Source 4: the live matches of the config's liveUrl as one section.
 */
public class LiveChannelFragment extends AbsChanelFragment {

    public static LiveChannelFragment newInstance() {
        return new LiveChannelFragment();
    }

    @Override
    protected void reloadContent() {
        showLoading();
        items.clear();
        subscriptions.add(HttpRequest.get(RemoteConfig.load().extras.liveUrl)
                .build()
                .parseAs(LiveChannelResponse.class)
                .map(response -> {
                    // Runs on the io scheduler: the parsed response becomes one section under a
                    // fixed title, added before the main-thread callback runs.
                    items.add(ChannelItemFactory.createSectionFromChannels("Live bóng đá", response));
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
