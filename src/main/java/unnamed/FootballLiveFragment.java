package unnamed;

import com.jalmebex.base.AbsChanelFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FootballLiveFragment extends AbsChanelFragment {

    public static FootballLiveFragment newInstance() {
        return new FootballLiveFragment();
    }

    @Override
    protected void reloadContent() {
        showLoading();
        items.clear();
        subscriptions.add(Observable.zip(ApiClient.fetchStartVnSc(), ApiClient.fetchStartVnList(), (liveResponse, tvResponse) -> {
            items.add(ChannelItemFactory.createSectionWithList("Live bóng đá", liveResponse.groups.get(0).channels));
            items.add(ChannelItemFactory.createSectionWithList("Live TV", tvResponse.groups.get(0).channels));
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
