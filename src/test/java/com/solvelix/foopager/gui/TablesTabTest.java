/*
 * Tests the standings tab. The first tournament's first season loads on its own. Picking another
 * tournament and season changes nothing until the filter button is pressed. After the press the
 * six-club table for season 22 is shown. Each row must be in position order and must have points
 * equal to three per win plus one per draw. The first row's shown texts must match its data field
 * by field, with no "null".
 */
package com.solvelix.foopager.gui;

import android.support.v7.widget.RecyclerView;

import com.solvelix.foopager.data.models.ItemTables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import testutil.Wait;
import unnamed.LeagueListResponse;
import unnamed.StandingsResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TablesTabTest {

    @Test
    public void chosenSeasonTableShowsAfterFilter() {
        MainActivity main = FootballSteps.mainAt(1);
        TablesFragment tab = FootballSteps.fragment(main.getSupportFragmentManager(), TablesFragment.class);
        RecyclerView list = FootballSteps.list(FootballSteps.fragment(tab.getChildFragmentManager(), unnamed.StandingsListFragment.class));
        // The first tournament's first season is loaded once on its own, and the button is enabled.
        Wait.until(() -> FootballSteps.entries(list, ItemTables.class).size() == 8);
        assertTrue(tab.btnFilter.isEnabled());
        // Three tournaments in the spinner; the test picks the one at index 1.
        assertEquals(3, tab.mSpinnerTournament.getCount());

        tab.mSpinnerTournament.setSelection(1);
        // Waits for that tournament's two seasons to load; the second one must have id 22.
        Wait.until(() -> tab.mSpinnerSeason.getCount() == 2
                && ((LeagueListResponse.Season) tab.mSpinnerSeason.getItemAtPosition(1)).id == 22);
        tab.mSpinnerSeason.setSelection(1);
        FootballSteps.frames();
        // Choosing alone loads nothing new: the table of the first league stays until the button.
        assertEquals(8, FootballSteps.entries(list, ItemTables.class).size());

        tab.btnFilter.performClick();
        Wait.until(() -> FootballSteps.entries(list, ItemTables.class).size() == 6);
        List<String> laLiga = Arrays.asList("Real Madrid", "Barcelona", "Atletico Madrid", "Sevilla", "Valencia", "Villarreal");
        List<ItemTables> rows = FootballSteps.entries(list, ItemTables.class);
        for (int i = 0; i < rows.size(); i++) {
            StandingsResponse.Standing s = rows.get(i).getData();
            // positionOrder runs 1, 2, 3, … in row order, so the table is sorted.
            assertEquals(i + 1, (int) s.positionOrder);
            assertTrue(laLiga.contains(s.club.name));
            // Worked example: 5 won and 2 drawn give 3 × 5 + 2 = 17 points.
            assertEquals(3 * s.won + s.drawn, (int) s.points);
        }
        // Shows the button's load asked for season 22 by its id.
        assertTrue(FootballSteps.requests("GET_LIST_TABLES", "season_id=22") > 0);

        // The first row as shown: position, club, played = won + drawn + lost, ..., points.
        StandingsResponse.Standing top = rows.get(0).getData();
        List<String> shown = FootballSteps.texts(FootballSteps.row(list, 0));
        // Played is not a field here: won + drawn + lost, e.g. 5 + 2 + 1 = 8.
        assertEquals(Arrays.asList("1", top.club.name, "" + (top.won + top.drawn + top.lost), "" + top.won, "" + top.drawn, "" + top.lost,
                "" + top.goalsFor, "" + top.goalsAgainst, "" + top.goalsDifferent, "" + top.points), shown);
        // Guards against any missing field being shown as the text "null".
        assertFalse(shown.contains("null"));
    }
}
