package unnamed;

import android.text.TextUtils;

import com.jalmebex.base.AbsChanelFragment;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TvLinkFragment extends AbsChanelFragment {

    private String checkUrl = "https://config.example/controllink/master/checkv2.php";

    public static TvLinkFragment newInstance() {
        return new TvLinkFragment();
    }

    @Override
    protected void reloadContent() {
        showLoading();
        if (!TextUtils.isEmpty(RemoteConfig.load().extras.url)) {
            checkUrl = RemoteConfig.load().extras.url;
        }
        ApiClient.fetchText(checkUrl)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    try {
                        return ApiClient.fetchModel(new JSONObject(response).getString("link_tv1"));
                    } catch (JSONException e) {
                        Logger.log(e);
                        ToastUtils.show("Err: " + e.getMessage());
                        return Observable.error(e);
                    }
                })
                .map(tvChannelResponse -> {
                    for (TvChannelResponse.TvChannelGroup group : tvChannelResponse.channels) {
                        if (group != null && group.channels != null && group.channels.size() > 0) {
                            items.add(ChannelItemFactory.createSection(group.channelName, group.channels));
                        }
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
                });
    }
}
