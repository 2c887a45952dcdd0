/*
 * Turns parsed API records into adapter list items, each keyed "i" plus the record id. Comments,
 * standings and news map one record to one item. Fixtures and live matches are grouped under
 * headers keyed by the fixture date. Those two grouping methods read the adapter's current last
 * item, so a new page can continue the previous page's last date group. They collapse and expand
 * adapter rows themselves, and return only the new headers, not the child rows.
 */
package unnamed;

import com.solvelix.foopager.data.holder.ItemLiveFootball;
import com.solvelix.foopager.data.models.ItemComment;
import com.solvelix.foopager.data.models.ItemFixtures;
import com.solvelix.foopager.data.models.ItemNews;
import com.solvelix.foopager.data.models.ItemTables;
import com.jalmebex.tivimodule.data.holder.ItemHeader;

import java.util.ArrayList;
import java.util.List;

public class ItemFactory {

    /**
     * Same key scheme as toItemComments, for the single comment that
     * NewsCommentsFragment.addComment inserts.
     */
    public static ListItem toItemComment(CommentListResponse.Comment entry) {
        return new ItemComment("i" + entry.id, entry);
    }

    /**
     * A null list gives an empty list, not null, so callers can addAll without a check.
     */
    public static List<ListItem> toItemComments(List<CommentListResponse.Comment> entries) {
        List<ListItem> items = new ArrayList<>();
        if (entries == null)
            return items;
        for (CommentListResponse.Comment entry : entries) {
            items.add(new ItemComment("i" + entry.id, entry));
        }
        return items;
    }

    public static List<ListItem> toItemTables(List<StandingsResponse.Standing> entries) {
        List<ListItem> items = new ArrayList<>();
        if (entries == null)
            return items;
        for (StandingsResponse.Standing entry : entries) {
            items.add(new ItemTables("i" + entry.id, entry));
        }
        return items;
    }

    /**
     * The last adapter item is taken as the open header. Fixtures whose day/month/year key equals
     * its key become its children instead of starting a new header. Example: the adapter ends with
     * the header for date K, and the page holds two fixtures of K followed by one of L. The first
     * two join K and set merged. The third collapses and re-expands K, then starts header L, and
     * the returned list holds only L.
     */
    public static List<ListItem> toItemFixtures(ItemAdapter adapter, List<FixtureListResponse.Fixture> entries) {
        List<ListItem> items = new ArrayList<>();
        if (entries == null)
            return items;
        int count = adapter.getCurrentItems().size();
        ItemHeader currentHeader = null;
        if (count > 0) {
            currentHeader = (ItemHeader) adapter.getCurrentItems().get(count - 1);
        }
        boolean merged = false;
        for (FixtureListResponse.Fixture entry : entries) {
            // The key is built by plain concatenation without padding, so it matches only a header
            // whose key was built the same way here.
            if (currentHeader != null && currentHeader.key.equals(entry.date.day + "/" + entry.date.month + "/" + entry.date.year)) {
                merged = true;
            } else {
                // When a run that joined the old header ends, the header is collapsed by its
                // position and expanded again, before a new header starts.
                if (merged) {
                    adapter.collapse(count - 1);
                    adapter.expand(currentHeader);
                    merged = false;
                }
                // The header's key and its title are the same string.
                currentHeader = new ItemHeader(
                        entry.date.day + "/" + entry.date.month + "/" + entry.date.year,
                        entry.date.day + "/" + entry.date.month + "/" + entry.date.year);
                items.add(currentHeader);
            }
            ItemFixtures fixtures = new ItemFixtures("i" + entry.id, entry);
            fixtures.setParent(currentHeader);
            currentHeader.addChild(fixtures);
        }
        // If every fixture joined the old header, no new header was made, so the collapse and
        // expand happen here instead.
        if (items.size() == 0 && merged) {
            adapter.collapse(count - 1);
            adapter.expand(currentHeader);
        }

        return items;
    }

    /**
     * Same grouping and the same date key as toItemFixtures, but the children are ItemLiveFootball
     * rows.
     */
    public static List<ListItem> toItemLiveFootball(ItemAdapter adapter, List<FixtureListResponse.Fixture> entries) {
        List<ListItem> items = new ArrayList<>();
        if (entries == null)
            return items;
        int count = adapter.getCurrentItems().size();
        ItemHeader currentHeader = null;
        if (count > 0) {
            currentHeader = (ItemHeader) adapter.getCurrentItems().get(count - 1);
        }
        boolean merged = false;
        for (FixtureListResponse.Fixture entry : entries) {
            if (currentHeader != null && currentHeader.key.equals(entry.date.day + "/" + entry.date.month + "/" + entry.date.year)) {
                merged = true;
            } else {
                if (merged) {
                    adapter.collapse(count - 1);
                    adapter.expand(currentHeader);
                    merged = false;
                }
                currentHeader = new ItemHeader(
                        entry.date.day + "/" + entry.date.month + "/" + entry.date.year,
                        entry.date.day + "/" + entry.date.month + "/" + entry.date.year);
                items.add(currentHeader);
            }
            ItemLiveFootball football = new ItemLiveFootball("i" + entry.id, entry);
            football.setParent(currentHeader);
            currentHeader.addChild(football);
        }
        if (items.size() == 0 && merged) {
            adapter.collapse(count - 1);
            adapter.expand(currentHeader);
        }

        return items;
    }

    /**
     * Like toItemComments: one ItemNews per record, and an empty list on null input.
     */
    public static List<ListItem> toItemNews(List<NewsListResponse.NewsItem> entries) {
        List<ListItem> items = new ArrayList<>();
        if (entries == null)
            return items;
        for (NewsListResponse.NewsItem entry : entries) {
            items.add(new ItemNews("i" + entry.id, entry));
        }
        return items;
    }
}
