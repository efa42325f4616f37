/*
 * Covers the console game list, its filter popup and the search screen. Genre chips are built from
 * the console's games, and a genre or favourite-only filter narrows the rows or shows the empty
 * text. The guide prompt hides after one use, search matches part of a title in one console or in
 * all, and both screens finish at once when the console extra is empty.
 */
package com.renbedor.retrosaga_retroland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.renbedor.retrosaga_retroland.arp002.arp006.ARP88GameListActivity;
import com.renbedor.retrosaga_retroland.arp002.arp010.ARP88SearchActivity;

import org.junit.Test;

import java.util.Arrays;

public class GameListTest extends AppTest {
    /**
     * Finds a chip by its tag and fails the test when none carries it, so a missing genre shows as
     * a clear error.
     */
    private static Chip chip(ChipGroup group, String tag) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (tag.equals(group.getChildAt(i).getTag())) {
                return (Chip) group.getChildAt(i);
            }
        }
        throw new AssertionError("no chip " + tag);
    }

    @Test
    public void filterPopupNarrowsTheConsoleListAndShowsTheEmptyText() throws Exception {
        ARP88GameListActivity list = start(ARP88GameListActivity.class, "extra_console", "GB");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Waits for the three GB games and for the loading popup to close before the hint dialog
        // is read.
        waitFor(() -> rows.getAdapter().getItemCount() == 3 && !(popup(list) instanceof LoadingPopupView));
        assertEquals("Game Boy", list.getTitle().toString());
        assertEquals("Tap a game to see its details, then download it to play.", dialogText());
        clickDialog(android.R.id.button1);

        shadowOf(list).clickMenuItem(R.id.action_filter);
        BasePopupView filter = popup(list);
        ChipGroup genres = filter.findViewById(R.id.chip_group_genre);
        // Chips are added after loading: All, then one per genre found, here Action and Puzzle.
        // All is checked by its text and the others by tag.
        waitFor(() -> genres.getChildCount() == 3);
        assertEquals(Arrays.asList("All", "Action", "Puzzle"), Arrays.asList(chip(genres, "All").getText().toString(), chip(genres, "Action").getTag(), chip(genres, "Puzzle").getTag()));
        click(chip(genres, "Puzzle"));
        click(filter.findViewById(R.id.btn_confirm));
        // Confirming Puzzle closes the popup and leaves the two Puzzle games.
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && popup(list) == null);
        assertEquals(Arrays.asList("Block Drop", "Word Hunt"), rows(rows));

        shadowOf(list).clickMenuItem(R.id.action_filter);
        // The chip group taken at the first opening is used again, so the popup keeps its views
        // between openings.
        click(chip(genres, "Action"));
        click(filter.findViewById(R.id.chip_favorite_only));
        click(filter.findViewById(R.id.btn_confirm));
        TextView empty = list.findViewById(R.id.empty_text);
        waitFor(() -> rows.getAdapter().getItemCount() == 0 && popup(list) == null);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Action together with favourite-only leaves no rows, so the empty text shows and names
        // the genre.
        assertEquals("No  Action games found", empty.getText().toString());
    }

    @Test
    public void promptOpensTheGuideOnceAndThenHides() throws Exception {
        ARP88GameListActivity list = start(ARP88GameListActivity.class, "extra_console", "NES");
        View prompt = list.findViewById(R.id.prompt_view);
        // The guide prompt shows on the first visit, and after it is tapped and the screen is
        // resumed it stays hidden.
        assertEquals(View.VISIBLE, prompt.getVisibility());
        click(prompt);
        assertEquals("https://www.game-guide.example/guide-play-game", nextIntent(list).getDataString());
        leaveAndReturn(list);
        assertEquals(View.GONE, prompt.getVisibility());
    }

    @Test
    public void searchFindsPartOfATitleAndAnEmptyQueryShowsAll() throws Exception {
        ARP88SearchActivity search = start(ARP88SearchActivity.class, "extra_console", "SNES");
        RecyclerView rows = search.findViewById(R.id.recycler_view);
        SearchView box = search.findViewById(R.id.search_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The query kart matches part of a title regardless of case and finds Turbo Kart.
        box.setQuery("kart", true);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Turbo Kart"), rows(rows));
        // Clearing the query, even without submitting, brings back both SNES games.
        box.setQuery("", false);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        // With the All console, ra is searched across every console's games and matches only Star
        // Racer Advance.
        ARP88SearchActivity all = start(ARP88SearchActivity.class, "extra_console", "All");
        ((SearchView) all.findViewById(R.id.search_view)).setQuery("ra", true);
        RecyclerView allRows = all.findViewById(R.id.recycler_view);
        waitFor(() -> allRows.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Star Racer Advance"), rows(allRows));
    }

    @Test
    public void consoleScreensCloseWithoutAConsole() throws Exception {
        // An empty console extra makes both screens finish during start-up.
        assertTrue(start(ARP88GameListActivity.class, "extra_console", "").isFinishing());
        assertTrue(start(ARP88SearchActivity.class, "extra_console", "").isFinishing());
    }
}
