/*
 * Shows a paged list of matches fetched by index, fifteen per page, loaded as soon as the views
 * are built. ItemFactory.toItemLiveFootball groups the matches under date headers. The offset
 * field carries the paging position between the first load and onLoadMore's calls with mode 2.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveFootballFragment extends AbstractListFragment implements ItemAdapter.EndlessScrollListener {

    private int offset = 0;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        loadLiveFootball(0);
    }

    public void loadLiveFootball(int mode) {
        if (mode == 0)          // 0 - first time load
            showLoading();
        // Unlike FixturesFragment, a full reload clears items only after a non-empty reply. A
        // failed or empty reply therefore leaves the shown list in place.
        if (mode == 2)          // 2 - load more
            offset += 15;
        else
            offset = 0;
        FootballApi.getMatchesByIndex(offset, new ResponseCallback<FixtureListResponse>() {
            @Override
            public void onResponse(FixtureListResponse response) {
                super.onResponse(response);
                hideLoading();
                if (response != null && response.fixtures != null && response.fixtures.size() > 0) {
                    if (mode != 2)
                        items.clear();
                    // toItemLiveFootball returns only headers, with the match rows attached as
                    // their children.
                    List<ListItem> matchItems = ItemFactory.toItemLiveFootball(adapter, response.fixtures);
                    items.addAll(matchItems);
                    if (mode != 2) {
                        adapter.setItems(new CopyOnWriteArrayList<>(items));
                    } else {
                        adapter.addItems(matchItems);
                        for (ListItem item : matchItems) {
                            adapter.expand(item, true);
                        }
                    }
                } else {
                    adapter.addItems((List) null);
                }
            }
        });
    }

    @Override
    public void noMoreLoad(int newItemsSize) {

    }

    @Override
    public void onLoadMore(int itemCount, int maxLastVisiblePosition) {
        loadLiveFootball(2);
    }
}
