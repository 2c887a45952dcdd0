/*
 * Runs in three steps: onPreExecute tells the listener loading has begun, doInBackground reads
 * each source in turn and publishes one progress message per source, and onPostExecute hands over
 * the collected list, with every listener call made on the UI thread. The listener is held weakly;
 * once it is gone, each callback is dropped.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.solvelix.foopager.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads pages off the UI thread and lists every stream address written in them, in order: the
 * first is played, the others are the fallbacks. A page that cannot be read is skipped.
 */
public class SourceResolveTask extends AsyncTask<UrlSource, String, List<String>> {

    public interface Listener {
        void onLoadingStarted();

        void onProgressMessage(String message);

        void onUrlListReady(List<String> urlList);
    }

    private Context context;
    private WeakReference<Listener> listenerRef;

    public SourceResolveTask(Context context, Listener listener) {
        // The application context is kept so that a passed-in Activity is not held for the task's
        // lifetime.
        this.context = context.getApplicationContext();
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    protected void onPreExecute() {
        Listener listener = listenerRef.get();
        if (listener != null) {
            listener.onLoadingStarted();
        }
    }

    @Override
    protected List<String> doInBackground(UrlSource... sources) {
        List<String> urls = new ArrayList<>();
        for (UrlSource source : sources) {
            publishProgress(context.getString(R.string.resolve_reading, source.getUrl()));
            try {
                for (String url : UrlUtils.findMediaUrls(source.read())) {
                    // Removes repeats across sources: pages giving [a, b] and [b, c] yield [a, b,
                    // c].
                    if (!urls.contains(url)) {
                        urls.add(url);
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }
        return urls;
    }

    @Override
    protected void onProgressUpdate(String... messages) {
        Listener listener = listenerRef.get();
        if (listener != null) {
            listener.onProgressMessage(messages[0]);
        }
    }

    @Override
    protected void onPostExecute(List<String> urls) {
        Listener listener = listenerRef.get();
        if (listener != null) {
            listener.onUrlListReady(urls);
        }
    }
}
