package unnamed;

import com.jalmebex.base.AbsChanelFragment;

import com.google.gson.GsonBuilder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DirectSportsFragment extends AbsChanelFragment {

    public static DirectSportsFragment newInstance() {
        return new DirectSportsFragment();
    }

    @Override
    protected void reloadContent() {
        showLoading();
        items.clear();
        subscriptions.add(Observable.zip(ApiClient.fetchText("http://tv-data.example/bdtvios/tructiepvn.php"),
                ApiClient.fetchText("http://tv-data.example/bdtvios/datanew2.php?v=9"),
                (liveJson, dataJson) -> {

                    try {
                        FilmListResponse.FilmItem[] itemList = new GsonBuilder().create().fromJson(DataDecoder.decryptWithKey(liveJson, "YOUR_DECRYPT_KEY"), FilmListResponse.FilmItem[].class);
                        items.add(ChannelItemFactory.createSectionFromItems("Trực tiếp bóng đá", itemList));
                    } catch (Exception ignored) {
                    }

                    try {
                        FilmListResponse filmListResponse = new GsonBuilder().setLenient().create().fromJson(DataDecoder.decryptWithKey(dataJson, "YOUR_DECRYPT_KEY"), FilmListResponse.class);
                        items.addAll(ChannelItemFactory.createSectionsFromData(filmListResponse));
                    } catch (Exception ignored) {
                    }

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
