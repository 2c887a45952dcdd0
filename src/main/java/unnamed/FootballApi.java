/*
 * Client for the football backend. Every method sends a GET request to one PHP endpoint, naming
 * the operation in a "method" parameter and adding package_name and its own arguments, then has
 * HttpRequest parse the body into the given response class. All methods share the same pipeline:
 * work runs on the io scheduler, and the result reaches the callback on the Android main thread.
 * The returned Disposable lets the caller cancel a pending request. Each method first checks
 * DataDecoder.isValid() and AppConfig.allowed, and reports "Permission denied!" through the
 * callback's onError when either check fails.
 */
package unnamed;

import java.util.Calendar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FootballApi {
    /**
     * Base URL; API_NAME is appended to it to form the single endpoint every request goes to.
     */
    private static final String DOMAIN_NAME = "http://203.0.113.10/livefootball/api/";
    private static final String API_NAME = "live_football_android.php";
    /**
     * Sent as the package_name parameter on every request.
     */
    private static final String PACKAGE_NAME = "YOUR_APP_PACKAGE_NAME";

    public static Disposable getTablesBySeason(int seasonId, ResponseCallback<StandingsResponse> callback) {
        boolean access  = DataDecoder.isValid() && AppConfig.allowed;
        if (!access) {
            callback.onError(new Throwable("Permission denied!"));
        }

        // unsubscribeOn(io) means that disposing the request, for example when a screen closes,
        // tears down the connection off the main thread.
        return HttpRequest.get(DOMAIN_NAME + API_NAME)
                .addParam("package_name", PACKAGE_NAME)
                .addParam("method", "GET_LIST_TABLES")
                .addParam("season_id", String.valueOf(seasonId))
                .build()
                .parseAs(StandingsResponse.class)
                .onErrorReturn(tm -> null)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
    }

    /**
     * Takes no arguments of its own; only package_name and the method name are sent.
     */
    public static Disposable getFilterTables(ResponseCallback<LeagueListResponse> callback) {
        boolean access  = DataDecoder.isValid() && AppConfig.allowed;
        if (!access) {
            callback.onError(new Throwable("Permission denied!"));
        }

        return HttpRequest.get(DOMAIN_NAME + API_NAME)
                .addParam("package_name", PACKAGE_NAME)
                .addParam("method", "GET_FILTER_TABLES")
                .build()
                .parseAs(LeagueListResponse.class)
                .onErrorReturn(tm -> null)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
    }

    /**
     * index is passed through unchanged, so each index value is a separate request.
     */
    public static Disposable getNewsList(int index, ResponseCallback<NewsListResponse> callback) {
        boolean access  = DataDecoder.isValid() && AppConfig.allowed;
        if (!access) {
            callback.onError(new Throwable("Permission denied!"));
        }

        return HttpRequest.get(DOMAIN_NAME + API_NAME)
                .addParam("package_name", PACKAGE_NAME)
                .addParam("method", "GET_LIST_NEWS")
                .addParam("index", String.valueOf(index))
                .build()
                .parseAs(NewsListResponse.class)
                .onErrorReturn(tm -> null)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
    }


    /**
     * Although this call submits data, it is still a GET: the commenter's name and text travel as
     * query parameters next to news_id.
     */
    public static Disposable sendComment(int newsId, String name, String comment, ResponseCallback<CountResponse> callback) {
        boolean access  = DataDecoder.isValid() && AppConfig.allowed;
        if (!access) {
            callback.onError(new Throwable("Permission denied!"));
        }

        return HttpRequest.get(DOMAIN_NAME + API_NAME)
                .addParam("package_name", PACKAGE_NAME)
                .addParam("method", "SEND_COMMENT")
                .addParam("news_id", String.valueOf(newsId))
                .addParam("name", name)
                .addParam("content", comment)
                .build()
                .parseAs(CountResponse.class)
                .onErrorReturn(tm -> null)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
    }

    /**
     * Both newsId and index go to the server, so comments are requested per news item and per
     * index.
     */
    public static Disposable getComments(int newsId, int index, ResponseCallback<CommentListResponse> callback) {
        boolean access  = DataDecoder.isValid() && AppConfig.allowed;
        if (!access) {
            callback.onError(new Throwable("Permission denied!"));
        }

        return HttpRequest.get(DOMAIN_NAME + API_NAME)
                .addParam("package_name", PACKAGE_NAME)
                .addParam("method", "GET_LIST_COMMENT")
                .addParam("news_id", String.valueOf(newsId))
                .addParam("index", String.valueOf(index))
                .build()
                .parseAs(CommentListResponse.class)
                .onErrorReturn(tm -> null)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
    }


    /**
     * The result is a StreamLinkResponse, whose StreamLink items are the ones
     * AppUtils.extractSegment resolves into playable links.
     */
    public static Disposable getMatchDetail(int matchID, ResponseCallback<StreamLinkResponse> callback) {
        boolean access  = DataDecoder.isValid() && AppConfig.allowed;
        if (!access) {
            callback.onError(new Throwable("Permission denied!"));
        }

        return HttpRequest.get(DOMAIN_NAME + API_NAME)
                .addParam("package_name", PACKAGE_NAME)
                .addParam("method", "GET_MATCH_DETAIL")
                .addParam("match_id", String.valueOf(matchID))
                .build()
                .parseAs(StreamLinkResponse.class)
                .onErrorReturn(tm -> null)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
    }

    /**
     * The news content is parsed into a CommentPostResponse.
     */
    public static Disposable getNewsContent(int newsId, ResponseCallback<CommentPostResponse> callback) {
        boolean access  = DataDecoder.isValid() && AppConfig.allowed;
        if (!access) {
            callback.onError(new Throwable("Permission denied!"));
        }

        return HttpRequest.get(DOMAIN_NAME + API_NAME)
                .addParam("package_name", PACKAGE_NAME)
                .addParam("method", "GET_CONTENT_NEWS")
                .addParam("news_id", String.valueOf(newsId))
                .build()
                .parseAs(CommentPostResponse.class)
                .onErrorReturn(tm -> null)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
    }

    public static Disposable getFixturesByTournament(int tournamentId, int index, ResponseCallback<FixtureListResponse> callback) {
        boolean access  = DataDecoder.isValid() && AppConfig.allowed;
        if (!access) {
            callback.onError(new Throwable("Permission denied!"));
        }

        // The date comes from the device's current day at call time. Calendar.MONTH is zero-based,
        // so March (2) is sent as "3".
        Calendar cal = Calendar.getInstance();
        return HttpRequest.get(DOMAIN_NAME + API_NAME)
                .addParam("package_name", PACKAGE_NAME)
                .addParam("method", "GET_LIST_FIXTURES_MATCH")
                .addParam("index", String.valueOf(index))
                .addParam("day", String.valueOf(cal.get(Calendar.DATE)))
                .addParam("month", String.valueOf((cal.get(Calendar.MONTH) + 1)))
                .addParam("year", String.valueOf(cal.get(Calendar.YEAR)))
                .addParam("tournament_id", String.valueOf(tournamentId))
                .build()
                .parseAs(FixtureListResponse.class)
                .onErrorReturn(tm -> null)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
    }

    /**
     * Same date parameters as the tournament query, but without tournament_id.
     */
    public static Disposable getMatchesByIndex(int index, ResponseCallback<FixtureListResponse> callback) {
        boolean access  = DataDecoder.isValid() && AppConfig.allowed;
        if (!access) {
            callback.onError(new Throwable("Permission denied!"));
        }

        Calendar cal = Calendar.getInstance();
        return HttpRequest.get(DOMAIN_NAME + API_NAME)
                .addParam("package_name", PACKAGE_NAME)
                .addParam("method", "GET_LIST_MATCH")
                .addParam("index", String.valueOf(index))
                .addParam("day", String.valueOf(cal.get(Calendar.DATE)))
                .addParam("month", String.valueOf((cal.get(Calendar.MONTH) + 1)))
                .addParam("year", String.valueOf(cal.get(Calendar.YEAR)))
                .build()
                .parseAs(FixtureListResponse.class)
                .onErrorReturn(tm -> null)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
    }
}
