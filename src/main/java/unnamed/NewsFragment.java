/*
 * Shows a paged news list, fifteen items per page, loaded as soon as the views are built and
 * reloaded from offset 0 on pull-to-refresh. Tapping a row that is an ItemNews opens
 * NewsDetailActivity with the news record under "arg_news". Load-more is gated in onLoadMore, and
 * a short or missing reply ends with adapter.addItems(null).
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.solvelix.foopager.data.models.ItemNews;
import com.solvelix.foopager.gui.NewsDetailActivity;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewsFragment extends AbstractListFragment implements ItemAdapter.EndlessScrollListener,
        ItemAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private int offset = 0;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        loadNews(0);
    }

    private void loadNews(int mode) {
        if (mode == 0)          // 0 - first time load
            showLoading();
        if (mode == 2)          // 2 - load more
            offset += 15;
        else
            offset = 0;
        FootballApi.getNewsList(offset, new ResponseCallback<NewsListResponse>() {
            @Override
            public void onResponse(NewsListResponse response) {
                super.onResponse(response);
                hideLoading();
                // A null or empty reply leaves items and the adapter as they were.
                if (response != null && response.items != null && response.items.size() > 0) {
                    if (mode != 2)
                        items.clear();
                    List<ListItem> newsEntries = ItemFactory.toItemNews(response.items);
                    items.addAll(newsEntries);
                    if (mode != 2) {
                        adapter.setItems(new CopyOnWriteArrayList<>(items));
                    } else {
                        adapter.addItems(newsEntries);
                        for (ListItem item : newsEntries) {
                            adapter.expand(item, true);
                        }
                    }
                }
                // Fewer than fifteen rows, a null reply or null items all lead to
                // adapter.addItems(null). A full page of exactly 15 does not.
                if (response == null || response.items == null || response.items.size() < 15)
                    adapter.addItems((List) null);
            }
        });
    }

    @Override
    public void noMoreLoad(int newItemsSize) {

    }

    @Override
    public boolean onItemClick(View view, int position) {
        ListEntry entry = adapter.getItem(position);
        if (entry instanceof ItemNews) {
            Intent intent = new Intent(activity.get(), NewsDetailActivity.class);
            // The record travels as a Serializable extra, so NewsItem has to stay serializable for
            // this to work.
            intent.putExtra("arg_news", (Serializable) ((ItemNews) entry).getData());
            startActivity(intent);
        }
        return false;
    }

    /**
     * Example: itemCount 30 loads the next page and 37 does not; itemCount 0 also passes the
     * check.
     */
    @Override
    public void onLoadMore(int itemCount, int maxLastVisiblePosition) {
        // Only page further when the last page was full.
        if (itemCount % 15 == 0)
            loadNews(2);
    }

    @Override
    public void onRefresh() {
        loadNews(1);
    }
}
