/*
 * Shows a paged list of fixtures for one tournament, fifteen per page, grouped under date headers.
 * loadFixtures keeps the league id and offset in fields, so onLoadMore can ask for the next page
 * of the same league. Mode 0 shows the spinner, mode 2 appends, and any other mode restarts at
 * offset 0 and empties the list first. Replies go through ItemFactory.toItemFixtures, which may
 * fold fixtures into the adapter's last header, so it runs before the adapter receives the new
 * items.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FixturesFragment extends AbstractListFragment implements ItemAdapter.EndlessScrollListener {

    private int offset = 0;
    private int leagueId;

    public static FixturesFragment newInstance() {
        return new FixturesFragment();
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
    }

    public void loadFixtures(int mode, int leagueId) {
        this.leagueId = leagueId;

        if (mode == 0)          // 0 - first time load
            showLoading();
        // The offset grows by 15 before the request is sent, whether or not that page returns
        // rows. For example, it goes from 15 to 30 on the second load-more.
        if (mode == 2)          // 2 - load more
            offset += 15;
        else {
            // Outside load-more, items are cleared and adapter.reset runs before the request. The old
            // list is therefore dropped even if the request fails.
            offset = 0;
            items.clear();
            adapter.reset();
        }
        FootballApi.getFixturesByTournament(leagueId, offset, new ResponseCallback<FixtureListResponse>() {
            @Override
            public void onResponse(FixtureListResponse response) {
                super.onResponse(response);
                hideLoading();
                if (response != null && response.fixtures != null && response.fixtures.size() > 0) {
                    List<ListItem> fixtureEntries = ItemFactory.toItemFixtures(adapter, response.fixtures);
                    items.addAll(fixtureEntries);
                    // A full load replaces the adapter's list with a copy of items. Load-more adds
                    // only the new headers and expands each one, because fixtures that joined the
                    // old header were already attached inside toItemFixtures.
                    if (mode != 2) {
                        adapter.setItems(new CopyOnWriteArrayList<>(items));
                    } else {
                        adapter.addItems(fixtureEntries);
                        for (ListItem item : fixtureEntries) {
                            adapter.expand(item, true);
                        }
                    }
                    DataDecoder.reset();
                } else {
                    // An empty or failed page reports the current item count and then calls
                    // adapter.addItems(null).
                    updateEmptyView(items.size());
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
        loadFixtures(2, leagueId);
    }
}
