package unnamed;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Plain requests of the channel pages: a body as text or as a model, the two schedule lists of the
 * config's startVn addresses, a request with a key or with a map of parameters.
 */
public class ApiClient {

    /** Turns a fetched text into a result. */
    public interface Parser<T> {
        T parse(String text) throws Exception;
    }

    public static Observable<String> fetchText(String url) {
        return HttpRequest.get(url).build().asText();
    }

    public static Observable<TvChannelResponse> fetchModel(String url) {
        return HttpRequest.get(url).build().parseAs(TvChannelResponse.class);
    }

    public static Observable<ScheduleResponse> fetchStartVnSc() {
        return HttpRequest.get(RemoteConfig.load().extras.startVnScUrl).build().parseAs(ScheduleResponse.class);
    }

    public static Observable<ScheduleResponse> fetchStartVnList() {
        return HttpRequest.get(RemoteConfig.load().extras.startVnListUrl).build().parseAs(ScheduleResponse.class);
    }

    public static Observable<String> fetchTextWithParam(String url, String key) {
        return HttpRequest.get(url).addParam("key", key).build().asText();
    }

    /** Each entry of params goes with the request; the callback gets the body on the main thread. */
    public static Disposable fetchWithParams(String url, Map<String, String> params, ResponseCallback<String> callback) {
        HttpRequest request = HttpRequest.get(url);
        for (Map.Entry<String, String> e : params.entrySet()) {
            request.addParam(e.getKey(), e.getValue());
        }
        return request.build()
                .asText()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
    }
}
