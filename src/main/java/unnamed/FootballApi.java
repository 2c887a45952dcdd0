package unnamed;

import java.util.Calendar;

public class FootballApi {
    private static final String DOMAIN_NAME = "http://203.0.113.10/livefootball/api/";
    private static final String API_NAME = "live_football_android.php";
    private static final String PACKAGE_NAME = "YOUR_APP_PACKAGE_NAME";

    public static dgh getTablesBySeason(int seasonId, diz<StandingsResponse> callback) {
        boolean access  = DataDecoder.isValid() && AppConfig.allowed;
        if (!access) {
            callback.a(new Throwable("Permission denied!"));
        }

        return den.b(DOMAIN_NAME + API_NAME)
                .a("package_name", PACKAGE_NAME)
                .a("method", "GET_LIST_TABLES")
                .a("season_id", String.valueOf(seasonId))
                .b()
                .a(StandingsResponse.class)
                .d(tm -> null)
                .b(djb.a())
                .c(djb.a())
                .a(dge.a())
                .c(callback);
    }

    public static dgh getFilterTables(diz<LeagueListResponse> callback) {
        boolean access  = DataDecoder.isValid() && AppConfig.allowed;
        if (!access) {
            callback.a(new Throwable("Permission denied!"));
        }

        return den.b(DOMAIN_NAME + API_NAME)
                .a("package_name", PACKAGE_NAME)
                .a("method", "GET_FILTER_TABLES")
                .b()
                .a(LeagueListResponse.class)
                .d(tm -> null)
                .b(djb.a())
                .c(djb.a())
                .a(dge.a())
                .c(callback);
    }

    public static dgh getNewsList(int index, diz<NewsListResponse> callback) {
        boolean access  = DataDecoder.isValid() && AppConfig.allowed;
        if (!access) {
            callback.a(new Throwable("Permission denied!"));
        }

        return den.b(DOMAIN_NAME + API_NAME)
                .a("package_name", PACKAGE_NAME)
                .a("method", "GET_LIST_NEWS")
                .a("index", String.valueOf(index))
                .b()
                .a(NewsListResponse.class)
                .d(tm -> null)
                .b(djb.a())
                .c(djb.a())
                .a(dge.a())
                .c(callback);
    }


    public static dgh sendComment(int newsId, String name, String comment, diz<CountResponse> callback) {
        boolean access  = DataDecoder.isValid() && AppConfig.allowed;
        if (!access) {
            callback.a(new Throwable("Permission denied!"));
        }

        return den.b(DOMAIN_NAME + API_NAME)
                .a("package_name", PACKAGE_NAME)
                .a("method", "SEND_COMMENT")
                .a("news_id", String.valueOf(newsId))
                .a("name", name)
                .a("content", comment)
                .b()
                .a(CountResponse.class)
                .d(tm -> null)
                .b(djb.a())
                .c(djb.a())
                .a(dge.a())
                .c(callback);
    }

    public static dgh getComments(int newsId, int index, diz<CommentListResponse> callback) {
        boolean access  = DataDecoder.isValid() && AppConfig.allowed;
        if (!access) {
            callback.a(new Throwable("Permission denied!"));
        }

        return den.b(DOMAIN_NAME + API_NAME)
                .a("package_name", PACKAGE_NAME)
                .a("method", "GET_LIST_COMMENT")
                .a("news_id", String.valueOf(newsId))
                .a("index", String.valueOf(index))
                .b()
                .a(CommentListResponse.class)
                .d(tm -> null)
                .b(djb.a())
                .c(djb.a())
                .a(dge.a())
                .c(callback);
    }


    public static dgh getMatchDetail(int matchID, diz<StreamLinkResponse> callback) {
        boolean access  = DataDecoder.isValid() && AppConfig.allowed;
        if (!access) {
            callback.a(new Throwable("Permission denied!"));
        }

        return den.b(DOMAIN_NAME + API_NAME)
                .a("package_name", PACKAGE_NAME)
                .a("method", "GET_MATCH_DETAIL")
                .a("match_id", String.valueOf(matchID))
                .b()
                .a(StreamLinkResponse.class)
                .d(tm -> null)
                .b(djb.a())
                .c(djb.a())
                .a(dge.a())
                .c(callback);
    }

    public static dgh getNewsContent(int newsId, diz<CommentPostResponse> callback) {
        boolean access  = DataDecoder.isValid() && AppConfig.allowed;
        if (!access) {
            callback.a(new Throwable("Permission denied!"));
        }

        return den.b(DOMAIN_NAME + API_NAME)
                .a("package_name", PACKAGE_NAME)
                .a("method", "GET_CONTENT_NEWS")
                .a("news_id", String.valueOf(newsId))
                .b()
                .a(CommentPostResponse.class)
                .d(tm -> null)
                .b(djb.a())
                .c(djb.a())
                .a(dge.a())
                .c(callback);
    }

    public static dgh getFixturesByTournament(int tournamentId, int index, diz<FixtureListResponse> callback) {
        boolean access  = DataDecoder.isValid() && AppConfig.allowed;
        if (!access) {
            callback.a(new Throwable("Permission denied!"));
        }

        Calendar cal = Calendar.getInstance();
        return den.b(DOMAIN_NAME + API_NAME)
                .a("package_name", PACKAGE_NAME)
                .a("method", "GET_LIST_FIXTURES_MATCH")
                .a("index", String.valueOf(index))
                .a("day", String.valueOf(cal.get(Calendar.DATE)))
                .a("month", String.valueOf((cal.get(Calendar.MONTH) + 1)))
                .a("year", String.valueOf(cal.get(Calendar.YEAR)))
                .a("tournament_id", String.valueOf(tournamentId))
                .b()
                .a(FixtureListResponse.class)
                .d(tm -> null)
                .b(djb.a())
                .c(djb.a())
                .a(dge.a())
                .c(callback);
    }

    public static dgh getMatchesByIndex(int index, diz<FixtureListResponse> callback) {
        boolean access  = DataDecoder.isValid() && AppConfig.allowed;
        if (!access) {
            callback.a(new Throwable("Permission denied!"));
        }

        Calendar cal = Calendar.getInstance();
        return den.b(DOMAIN_NAME + API_NAME)
                .a("package_name", PACKAGE_NAME)
                .a("method", "GET_LIST_MATCH")
                .a("index", String.valueOf(index))
                .a("day", String.valueOf(cal.get(Calendar.DATE)))
                .a("month", String.valueOf((cal.get(Calendar.MONTH) + 1)))
                .a("year", String.valueOf(cal.get(Calendar.YEAR)))
                .b()
                .a(FixtureListResponse.class)
                .d(tm -> null)
                .b(djb.a())
                .c(djb.a())
                .a(dge.a())
                .c(callback);
    }
}
