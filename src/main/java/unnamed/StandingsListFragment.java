/*
 * Fetches a season's standings through FootballApi and lists the table rows of the first entry in
 * the response. loadType 0 clears the items and the adapter before the request, 2 appends only the
 * new rows to the adapter, and any other value replaces the adapter's contents with all
 * accumulated items.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandingsListFragment extends AbstractListFragment {

    public static StandingsListFragment create() {
        return new StandingsListFragment();
    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
    }

    public void loadList(int loadType, int seasonId) {
        if (loadType == 0) {
            showLoading();
            items.clear();
            adapter.reset();
        }

        FootballApi.getTablesBySeason(seasonId, new ResponseCallback<StandingsResponse>() {

            @Override
            public void onResponse(StandingsResponse resp) {
                super.onResponse(resp);
                hideLoading();

                // Only resp.data.get(0) is read; a null or empty response updates the empty view
                // with the current item count.
                if (resp != null && resp.data != null && resp.data.size() > 0) {
                    List<ListItem> newItems = ItemFactory.toItemTables(resp.data.get(0).detail);
                    items.addAll(newItems);
                    if (loadType != 2) {
                        // The adapter gets a copy, so it does not share the fragment's own items
                        // list.
                        adapter.setItems((List)new CopyOnWriteArrayList<>(items));
                    } else {
                        adapter.addItems(newItems);
                    }
                } else {
                    updateEmptyView(items.size());
                    adapter.addItems(null);
                }
            }
        });
    }
}
