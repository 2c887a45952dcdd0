package unnamed;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import com.jalmebex.base.AbsChanelFragment;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MultiSourceFragment extends AbsChanelFragment {

    public static MultiSourceFragment newInstance() {
        return new MultiSourceFragment();
    }

    @Override
    protected void initViews(View v, Bundle savedInstanceState) {
        super.initViews(v, savedInstanceState);
        ApiClient.fetchWithParams("http://api.htvonline.com.vn/tv_channels", new HashMap<String, String>() {
            {
                put("request", "{\"pageCount\":80,\"category_id\":\"-1\",\"startIndex\":0}");
            }
        }, new ResponseCallback<String>() {
            @Override
            public void onResponse(String s) {
                parseResponse(s);
            }

            public void parseResponse(String s) {
                super.onResponse(s);
                try {
                    JSONObject json = new JSONObject(s);
                    JSONArray arr = json.getJSONArray("data");
                    JSONObject linksById = new JSONObject();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jo = arr.getJSONObject(i);
                        String id = jo.getString("id");
                        JSONArray linkPlayArray = jo.getJSONArray("link_play");
                        linksById.put(id, linkPlayArray.getJSONObject(0).getString("mp3u8_link"));
                    }
                    LocalStorage.get().put("setDataHTV", linksById.toString());
                } catch (JSONException e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    @Override
    protected void reloadContent() {
        showLoading();
        items.clear();
        subscriptions.add(Observable.zip(ApiClient.fetchText("http://api.axemtv.com/api/v2/get_live"),
                ApiClient.fetchText("http://api.axemtv.com/api/v2/tv_ver2/key4232"),
                ApiClient.fetchText("http://api.axemtv.com/api/v2/radio_v2"),
                (liveJson, channelJson, radioJson) -> {
                    try {
                        GsonBuilder jsonBuilder = new GsonBuilder();
                        Gson jsonReader = jsonBuilder.setLenient().create();
                        // Key used to decrypt the three responses
                        String keyString = "cXJ3ZT" + "g5TCUmXi_ERjI5MQ==".replace("_", "V");
                        String key = new String(Base64.decode(keyString, Base64.DEFAULT), "UTF-8");
                        try {
                            String json = DataDecoder.decryptWithKey(liveJson, key).trim();
                            MatchResponse matchResponse = jsonReader.fromJson(json, MatchResponse.class);
                            if (matchResponse.matches.size() > 0) {
                                items.add(ChannelItemFactory.createSectionFromLinks("Live bóng đá", matchResponse));
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }

                        try {
                            String json = DataDecoder.decryptWithKey(channelJson, key).trim();
                            LiveCategoryResponse channelResponse = jsonReader.fromJson(json, LiveCategoryResponse.class);
                            items.addAll(ChannelItemFactory.createSectionsFromLinks(channelResponse));
                        } catch (Exception e) {
                            Logger.log(e);
                        }

                        try {
                            String json = DataDecoder.decryptWithKey(radioJson, key).trim();
                            StreamItem[] radioItems = jsonReader.fromJson(json, StreamItem[].class);
                            items.add(ChannelItemFactory.createSectionFromRadio("Radio", radioItems));
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                        return false;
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

    @Override
    public boolean onItemClick(View view, int position) {
        ListEntry item = adapter.getItem(position);
        if (item instanceof MatchItem) {
            MatchResponse.Match match = (MatchResponse.Match) ((MatchItem) item).getData();
            if (match.streams == null || match.streams.size() == 0) {
                new AlertDialogBuilder.Builder(activity.get())
                        .title("Thông tin")
                        .setContent("Link sẽ được cập nhật trước trận đấu ít nhất 10 phút.Bạn có muốn load lại?")
                        .setPositiveText("OK")
                        .onPositive((dialog, which) -> {
                            subscriptions.add(ApiClient.fetchText("http://api.axemtv.com/api/v2/get_live")
                                    .map(s -> {
                                        GsonBuilder jsonBuilder = new GsonBuilder();
                                        Gson jsonReader = jsonBuilder.create();
                                        String keyString = "cXJ3ZT" + "g5TCUmXi_ERjI5MQ==".replace("_", "V");
                                        String key = new String(Base64.decode(keyString, Base64.DEFAULT), "UTF-8");
                                        String json = DataDecoder.decryptWithKey(s, key).trim();
                                        MatchResponse matchResponse = jsonReader.fromJson(json, MatchResponse.class);
                                        items.set(0, ChannelItemFactory.createSectionFromLinks("Live bóng đá", matchResponse));
                                        return true;
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .unsubscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(result -> {
                                        sortChannels();
                                        ToastUtils.show(R.string.m_update_success);
                                    }, e -> {
                                        sortChannels();
                                        ToastUtils.show(R.string.m_update_error);
                                    }));
                        })
                        .setNegativeText("Cancel")
                        .show();
                return false;
            }
        }
        return super.onItemClick(view, position);
    }
}
