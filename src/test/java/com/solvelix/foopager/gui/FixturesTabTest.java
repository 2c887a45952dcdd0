/*
 * Walks the fixtures tab: it picks a tournament in the spinner, checks fixtures grouped under date
 * headers, then scrolls to load more pages until an empty page stops load-more. The FootballSteps
 * helpers find the nested list fragment and read adapter entries. They also count the requests
 * logged in StubServer.REQUESTS.
 */
package com.solvelix.foopager.gui;

import android.support.v7.widget.RecyclerView;

import com.jalmebex.tivimodule.data.holder.ItemHeader;
import com.solvelix.foopager.data.models.ItemFixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import testutil.Wait;
import unnamed.LeagueListResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FixturesTabTest {

    @Test
    public void pickedTournamentShowsItsFixturesByDateAndLoadsMore() {
        MainActivity main = FootballSteps.mainAt(0);
        FixturesFragment tab = FootballSteps.fragment(main.getSupportFragmentManager(), FixturesFragment.class);
        Wait.until(() -> tab.mSpinnerTournament.getAdapter() != null);
        // "All tournaments" first, then the server's leagues.
        assertEquals(4, tab.mSpinnerTournament.getCount());
        // The all-tournaments entry uses id -1.
        assertEquals(-1, (int) ((LeagueListResponse.League) tab.mSpinnerTournament.getItemAtPosition(0)).id);
        assertTrue(FootballSteps.texts(tab.mSpinnerTournament).contains("Tất cả giải đấu"));

        // The fixtures list sits in a fragment nested in the tab's child fragment manager.
        RecyclerView list = FootballSteps.list(FootballSteps.fragment(tab.getChildFragmentManager(), unnamed.FixturesFragment.class));
        Wait.until(() -> FootballSteps.entries(list, ItemFixtures.class).size() == 15);
        tab.mSpinnerTournament.setSelection(1);
        // Waits until the reloaded 15 fixtures belong to the picked league, since the count alone
        // is already 15 before the reload.
        Wait.until(() -> FootballSteps.entries(list, ItemFixtures.class).size() == 15
                && FootballSteps.entries(list, ItemFixtures.class).get(0).getData().tournamentName.equals("Ngoại hạng Anh"));
        assertEquals(3, FootballSteps.entries(list, ItemHeader.class).size());
        assertTrue(FootballSteps.texts(FootballSteps.row(list, 1)).contains("Ngoại hạng Anh"));

        // The second page: its first fixture falls on the last date shown and joins that header.
        FootballSteps.scrollToEnd(list, "GET_LIST_FIXTURES_MATCH", "index=15", "tournament_id=1");
        Wait.until(() -> FootballSteps.entries(list, ItemFixtures.class).size() == 20);
        List<ItemHeader> headers = FootballSteps.entries(list, ItemHeader.class);
        Set<String> dates = new HashSet<>();
        for (ItemHeader h : headers) dates.add(h.key);
        // 15 + 5 fixtures under 4 headers, all with distinct dates. The new page's first fixture
        // joined the existing last header instead of adding a duplicate.
        assertEquals(4, headers.size());
        assertEquals(4, dates.size());
        for (ItemFixtures f : FootballSteps.entries(list, ItemFixtures.class))
            assertEquals("Ngoại hạng Anh", f.getData().tournamentName);

        // An empty third page ends load-more: the end of the list asks nothing more.
        FootballSteps.scrollToEnd(list, "GET_LIST_FIXTURES_MATCH", "index=30", "tournament_id=1");
        // Records how many index=45 requests exist, then scrolls to the top and back to the
        // bottom. The count must not change.
        long more = FootballSteps.requests("GET_LIST_FIXTURES_MATCH", "index=45");
        FootballSteps.row(list, 0);
        FootballSteps.row(list, list.getAdapter().getItemCount() - 1);
        assertEquals(more, FootballSteps.requests("GET_LIST_FIXTURES_MATCH", "index=45"));
        // The empty page added no fixtures, so 20 remain.
        assertEquals(20, FootballSteps.entries(list, ItemFixtures.class).size());
    }
}
