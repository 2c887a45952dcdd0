/*
 * Shows a paged comment list for one news item, passed in through the fragment arguments under the
 * key "data". initViews reads it back and starts the first load only if it is present, so
 * loadComments relies on news being set. Pages hold fifteen comments. Mode 0 shows the spinner,
 * mode 1 comes from pull-to-refresh and mode 2 from endless scroll. addComment puts a single new
 * comment at the top without a request.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewsCommentsFragment extends AbstractListFragment
        implements ItemAdapter.EndlessScrollListener, SwipeRefreshLayout.OnRefreshListener {

    private NewsListResponse.NewsItem news;
    private int offset = 0;

    /**
     * The NewsItem goes into the Bundle as a Serializable, which is how initViews gets it back.
     */
    public static NewsCommentsFragment newInstance(NewsListResponse.NewsItem item) {
        Bundle args = new Bundle();
        args.putSerializable("data", item);
        NewsCommentsFragment fragment = new NewsCommentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        news = (NewsListResponse.NewsItem) arguments.getSerializable("data");
        if (news != null)
            loadComments(0);
    }

    public void loadComments(int mode) {
        if (mode == 0)          // 0 - first time load
            showLoading();
        if (mode == 2)              // 2 - load more
            offset += 15;
        else
            offset = 0;
        FootballApi.getComments(news.id, offset, new ResponseCallback<CommentListResponse>() {
            @Override
            public void onResponse(CommentListResponse response) {
                super.onResponse(response);
                hideLoading();
                if (response != null && response.data != null && response.data.size() > 0) {
                    if (mode != 2)      // load more ko xoa
                        items.clear();
                    List<ListItem> commentEntries = ItemFactory.toItemComments(response.data);
                    items.addAll(commentEntries);
                    if (mode != 2) {
                        adapter.setItems(new CopyOnWriteArrayList<>(items));
                    } else {
                        adapter.addItems(commentEntries);
                        for (ListItem item : commentEntries) {
                            adapter.expand(item, true);
                        }
                    }
                }
                // Runs after every reply. A null reply, missing data or a page shorter than
                // fifteen all lead to adapter.addItems(null). For example, a reply of 9 comments
                // is shown first and then this call follows.
                if (response == null || response.data == null || response.data.size() < 15)
                    adapter.addItems((List) null);
            }
        });
    }

    @Override
    public void noMoreLoad(int newItemsSize) {

    }

    @Override
    public void onLoadMore(int itemCount, int maxLastVisiblePosition) {
        loadComments(2);
    }

    @Override
    public void onRefresh() {
        loadComments(1);
    }

    /**
     * Inserts at index 0 of items and hands the adapter a fresh copy. offset is unchanged, so the
     * next load-more still counts from the last page boundary.
     */
    public void addComment(CommentListResponse.Comment comment) {
        items.add(0, ItemFactory.toItemComment(comment));
        adapter.setItems(new CopyOnWriteArrayList<>(items));
    }
}
