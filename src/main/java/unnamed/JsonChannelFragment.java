/*
 * Builds the channel list by fetching the config's sections and categories URLs in parallel and
 * appending both to the inherited items. zip waits for both parsed arrays, so sections always come
 * before categories. sortChannels runs on the main thread whether the requests succeed or fail.
 */
package unnamed;

import com.jalmebex.base.AbsChanelFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Source 10: the sections of the config's jsonSectionsUrl, then the categories of its
 * jsonCategoriesUrl.
 */
public class JsonChannelFragment extends AbsChanelFragment {

    public static JsonChannelFragment newInstance() {
        return new JsonChannelFragment();
    }

    @Override
    protected void reloadContent() {
        showLoading();
        // Clearing before the requests means a failed load leaves the earlier entries out of the
        // list that gets sorted.
        items.clear();
        subscriptions.add(Observable.zip(HttpRequest.get(RemoteConfig.load().extras.jsonSectionsUrl).build().parseAs(ChannelSection[].class),
                HttpRequest.get(RemoteConfig.load().extras.jsonCategoriesUrl).build().parseAs(ChannelCategory[].class),
                (sections, categories) -> {
                    items.addAll(ChannelItemFactory.createSectionsFromArrays(sections));
                    items.addAll(ChannelItemFactory.createSectionsFromArray(categories));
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
