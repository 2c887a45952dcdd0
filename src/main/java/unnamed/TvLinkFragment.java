package unnamed;

import android.text.TextUtils;

import com.jalmebex.base.AbsChanelFragment;

import org.json.JSONException;
import org.json.JSONObject;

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
                .b(djb.a())
                .b(response -> {
                    try {
                        return ApiClient.fetchModel(new JSONObject(response).getString("link_tv1"));
                    } catch (JSONException e) {
                        Logger.log(e);
                        ToastUtils.show("Err: " + e.getMessage());
                        return dfx.a(e);
                    }
                })
                .c(tvChannelResponse -> {
                    for (TvChannelResponse.TvChannelGroup group : tvChannelResponse.channels) {
                        if (group != null && group.channels != null && group.channels.size() > 0) {
                            items.add(ItemFactory2.createSection(group.channelName, group.channels));
                        }
                    }
                    return true;
                })
                .b(djb.a())
                .c(djb.a())
                .a(dge.a())
                .a(result -> {
                    sortChannels();
                }, e -> {
                    sortChannels();
                });
    }
}
