package unnamed;

import com.jalmebex.base.AbsChanelFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChannelListFragment extends AbsChanelFragment {

    public static ChannelListFragment newInstance() {
        return new ChannelListFragment();
    }

    @Override
    protected void reloadContent() {
        showLoading();
        items.clear();
        subscriptions.add(HttpRequest.get("http://203.0.113.10/GAME/livetv/livetivi_football.php")
                .addParam("method", "GET_LIST_CHANEL")
                .addParam("package_name", "com.example.app")
                .build()
                .parseAs(CategoryResponse.class)
                .map(channelResponse -> {
                    items.addAll(ChannelItemFactory.createSectionsFromGroups(channelResponse.categories));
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
