package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import io.reactivex.Observable;

/**
 * Fetches a video list page by page: each page names the token of the next one, and the last page
 * names none.
 */
public class VideoListFetcher {

    /** One page of the list at url; a null pageToken asks for the first page. */
    public static Observable<VideoListResult> fetch(String url, String pageToken) {
        HttpRequest request = HttpRequest.get(url);
        if (pageToken != null)
            request.addParam("pageToken", pageToken);
        return request.build().parseAs(VideoListResult.class);
    }

    public static class VideoListResult {
        @Expose
        @SerializedName(value = "items")
        public List<VideoEntry> entries;
        @Expose
        @SerializedName(value = "nextPageToken")
        public String nextPageToken;

        public static class VideoEntry implements Serializable {
            @Expose
            @SerializedName(value = "id")
            public String id;
            @Expose
            @SerializedName(value = "title")
            public String title;
            @Expose
            @SerializedName(value = "thumbnail")
            public String thumbnail;
            @Expose
            @SerializedName(value = "url")
            public String url;
        }
    }
}
