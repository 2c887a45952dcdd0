/*
 * Robolectric tests of ItemAdapter. Fixtures are grouped under date headers by
 * ItemFactory.toItemFixtures, and a later page joins the last header when its date matches.
 * Binding the last row drives EndlessScrollListener.onLoadMore until a null page ends paging.
 * Search text is stored trimmed and lower-cased and keeps only the matching children under their
 * headers. Rows are counted with headers and their expanded children together.
 */
package unnamed;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.jalmebex.tivimodule.data.holder.ItemHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The adapter rules the list jobs rest on: date sections across pages, load-more, search. */
@RunWith(RobolectricTestRunner.class)
public class ItemAdapterTest {

    /**
     * Every fixture falls in March 2024; only the id and the day vary.
     */
    private static FixtureListResponse.Fixture fixture(int id, int day) {
        FixtureListResponse.Fixture f = new FixtureListResponse.Fixture();
        f.id = id;
        f.date = new FixtureListResponse.FixtureDate();
        f.date.day = day;
        f.date.month = 3;
        f.date.year = 2024;
        return f;
    }

    private static int fixtureId(ItemAdapter<ListItem> adapter, int position) {
        return ((FixtureListResponse.Fixture) ((AbstractDataItem) adapter.getItem(position)).getData()).id;
    }

    @Test
    public void nextPageOfSameDateJoinsLastHeader() {
        ItemAdapter<ListItem> adapter = new ItemAdapter<>(new ArrayList<>(), null);
        // Days 5, 5 and 6 give two headers and three fixtures, so five rows.
        List<ListItem> page1 = ItemFactory.toItemFixtures(adapter, Arrays.asList(fixture(1, 5), fixture(2, 5), fixture(3, 6)));
        adapter.setItems(page1);
        assertEquals(5, adapter.getItemCount());

        // The day 6 fixture joins the 6/3 header already in the adapter, so only the new 7/3
        // header is returned. After expanding, the rows are 8: three headers and five fixtures.
        List<ListItem> page2 = ItemFactory.toItemFixtures(adapter, Arrays.asList(fixture(4, 6), fixture(5, 7)));
        adapter.addItems(page2);
        for (ListItem item : page2) adapter.expand(item, true);
        // 5/3: 1, 2 | 6/3: 3, 4 | 7/3: 5
        assertEquals(1, page2.size());
        assertEquals(8, adapter.getItemCount());
        // Header titles are day/month/year without zero padding.
        assertEquals("6/3/2024", ((ItemHeader) adapter.getItem(3)).title);
        assertEquals(4, fixtureId(adapter, 5));
        assertEquals("7/3/2024", ((ItemHeader) adapter.getItem(6)).title);

        // Collapsing drops two fixture rows; expanding again restores them in order, with fixture
        // 3 back at row 4.
        adapter.collapse(1);
        assertEquals(6, adapter.getItemCount());
        adapter.expand(adapter.getCurrentItems().get(1));
        assertEquals(3, fixtureId(adapter, 4));
    }

    /**
     * Records the item count passed to each load-more request and counts the end-of-paging calls.
     */
    static class Pager implements ItemAdapter.EndlessScrollListener {
        final List<Integer> asked = new ArrayList<>();
        int ended;

        @Override
        public void noMoreLoad(int newItemsSize) {
            ended++;
        }

        @Override
        public void onLoadMore(int itemCount, int lastPosition) {
            asked.add(itemCount);
        }
    }

    /**
     * Creates a holder for the row's view type and binds it, then idles the main looper so that
     * anything the bind posted runs before the checks.
     */
    private static void bind(ItemAdapter<ListItem> adapter, int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lastRowAsksNextPageUntilNullPage() {
        Pager pager = new Pager();
        ItemAdapter<ListItem> adapter = new ItemAdapter<>(Arrays.asList(new ItemHeader("a", "A"), new ItemHeader("b", "B")), pager);
        bind(adapter, 0);
        // Binding the last row asks for more once, with the item count 2. The repeat bind while
        // loading asks nothing.
        bind(adapter, 1);
        bind(adapter, 1);
        assertEquals(Arrays.asList(2), pager.asked);
        assertTrue(adapter.isLoading());

        // An empty page ends the load without ending paging, so the next bind of the last row asks
        // again.
        adapter.addItems(new ArrayList<>());
        bind(adapter, 1);
        assertEquals(Arrays.asList(2, 2), pager.asked);

        // A null page ends paging: one noMoreLoad call, no further request, and loading turns off.
        adapter.addItems(null);
        bind(adapter, 1);
        assertEquals(2, pager.asked.size());
        assertEquals(1, pager.ended);
        assertTrue(!adapter.isLoading());
    }

    /**
     * Builds a header with one radio tile per name, linking parent and child both ways.
     */
    private static ItemHeader section(String title, String... names) {
        ItemHeader header = new ItemHeader("h" + title, title);
        for (String name : names) {
            StreamItem stream = new StreamItem();
            stream.name = name;
            RadioChannelItem item = new RadioChannelItem("i" + name, stream);
            item.setParent(header);
            header.addChild(item);
        }
        return header;
    }

    @Test
    public void searchKeepsMatchingTilesUnderTheirHeaders() {
        // Two headers and three tiles make five rows.
        List<ListItem> items = Arrays.asList(section("Radio", "VOV Giao thông", "VOH FM"), section("Khác", "Xone FM"));
        ItemAdapter<ListItem> adapter = new ItemAdapter<>(items, null);
        assertEquals(5, adapter.getItemCount());

        assertTrue(adapter.hasNewSearchText(" VOV "));
        adapter.setSearchText(" VOV ");
        adapter.filterItems(items, 0);
        // " VOV " is stored as "vov", and only "VOV Giao thông" contains it. That leaves the Radio
        // header and that tile, while "Khác" drops out entirely.
        assertEquals("vov", adapter.getFilter(String.class));
        assertEquals(2, adapter.getItemCount());
        assertEquals("Radio", adapter.getItem(0).toString());

        adapter.setSearchText("");
        adapter.filterItems(items, 0);
        // An empty search text restores all five rows.
        assertEquals(5, adapter.getItemCount());
    }
}
