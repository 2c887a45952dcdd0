package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import org.simple.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the remote config (config.json) into {@link RemoteConfig} and {@link AppConfig}, and the
 * data file (data.json) into {@link DataDecoder}; a REFRESH event tells the screens.
 */
public class ConfigLoader {
    private static String configUrl;
    private static String dataUrl;

    /** The app's start: forgets any earlier config, then loads both files in the background. */
    public static void init(Context ctx, String configUrl, String dataUrl) {
        AppContext.set(ctx);
        ConfigLoader.configUrl = configUrl;
        ConfigLoader.dataUrl = dataUrl;
        RemoteConfig.set(null);
        AppConfig.configLoaded = false;
        DataDecoder.clear();
        load().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> EventBus.getDefault().post(new EventMessage(EventType.REFRESH)), Logger::log);
    }

    /**
     * Fetches both files and takes them in; the config is published last, so once
     * {@link RemoteConfig#load()} gives it, the data file is in as well.
     */
    public static Observable<Boolean> load() {
        return Observable.zip(HttpRequest.get(configUrl).build().asText(), HttpRequest.get(dataUrl).build().asText(),
                (configJson, data) -> {
                    RemoteConfig config = new Gson().fromJson(configJson, RemoteConfig.class);
                    DataDecoder.load(data);
                    AppConfig.apply(config);
                    RemoteConfig.set(config);
                    return true;
                });
    }
}
