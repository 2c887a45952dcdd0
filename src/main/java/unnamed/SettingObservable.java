package unnamed;

import org.json.JSONObject;

import io.reactivex.Observable;

/**
 * Asks the settings endpoint (config settings.url) whether settings exist for this device: emits
 * true when they do, false when not or when the question fails.
 */
public class SettingObservable {

    public static Observable<Boolean> get() {
        return Observable.defer(() -> HttpRequest.get(RemoteConfig.load().settings.url)
                .addParam("device", DeviceUtils.getDeviceId(true))
                .addParam("package", AppContext.get().getPackageName())
                .build().asText())
                .map(body -> new JSONObject(body).optBoolean("exists"))
                .onErrorReturnItem(false);
    }
}
