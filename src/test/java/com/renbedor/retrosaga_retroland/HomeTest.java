/*
 * Tests the home activity. The bottom tabs, the pager and the title move together, and the menu
 * opens search for all consoles and a login dialog. The home rows refresh from the game loader and
 * open a console list or the other-consoles screen, and the loader's filters decide row sizes. The
 * recent page orders plays newest first and filters by console, and the Me page's buttons handle
 * sign-in, feedback, favourites, share and rating. Several tests first set loader state, such as
 * recorded plays or a replaced static cache, that the screen then picks up.
 */
package com.renbedor.retrosaga_retroland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renbedor.retrosaga_retroland.arp002.arp004.ARP88FavoriteActivity;
import com.renbedor.retrosaga_retroland.arp002.arp006.ARP88GameListActivity;
import com.renbedor.retrosaga_retroland.arp002.arp007.ARP88HomeActivity;
import com.renbedor.retrosaga_retroland.arp002.arp007.arp001.HomeFragment;
import com.renbedor.retrosaga_retroland.arp002.arp009.ARP88OtherConsoleActivity;
import com.renbedor.retrosaga_retroland.arp002.arp010.ARP88SearchActivity;
import com.renbedor.retrosaga_retroland.arp003.GameLoader;
import com.renbedor.retrosaga_retroland.arp003.TitleHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import java.util.Arrays;

public class HomeTest extends AppTest {
    private ARP88HomeActivity home() throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), ARP88HomeActivity.class));
    }

    @Test
    public void tabsSwipesTitleAndMenuStayInStep() throws Exception {
        ARP88HomeActivity home = home();
        ViewPager pager = home.findViewById(R.id.view_pager);
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation);
        // Choosing the Recent tab moves the pager to page 1 and retitles the screen, and moving
        // the pager to page 3 selects Me in turn.
        tabs.setSelectedItemId(R.id.menu_recent);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("All Recently Played", home.getTitle().toString());
        pager.setCurrentItem(3);
        assertEquals(R.id.menu_me, tabs.getSelectedItemId());
        assertEquals("Me", home.getTitle().toString());

        shadowOf(home).clickMenuItem(R.id.menu_search);
        Intent search = nextIntent(home);
        assertEquals(ARP88SearchActivity.class.getName(), search.getComponent().getClassName());
        // Search opened from home covers every console.
        assertEquals("All", search.getStringExtra("extra_console"));
        shadowOf(home).clickMenuItem(R.id.menu_login);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeRowsRefreshAndOpenTheirConsolesAndTheOtherConsoles() throws Exception {
        // The static cache is seeded with only the first row's games, so a refresh can be seen to
        // replace it with all six rows.
        java.util.List<?> cached = GameLoader.getInstance(RuntimeEnvironment.getApplication()).loadGames(TitleHelper.DEFAULT_FILTER).subList(0, 1);
        setStatic(HomeFragment.class, "cachedList", cached);
        ARP88HomeActivity home = home();
        RecyclerView list = home.findViewById(R.id.list);
        SwipeRefreshLayout refresh = home.findViewById(R.id.swipe_refresh);
        refresh.setRefreshing(true);
        // The refresh listener is read from the layout's private mListener field and called
        // directly, as a swipe would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The reload ends off the main thread; the rows change only once the main thread runs.
        Field loaded = HomeFragment.class.getDeclaredField("cachedList");
        loaded.setAccessible(true);
        // Compares by identity, so the loop ends as soon as any other list is stored, or after
        // 1000 tries of 10 ms.
        for (int i = 0; loaded.get(null) == cached && i < 1000; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        // Still one row here: the new list is not yet on screen.
        assertEquals(1, list.getAdapter().getItemCount());
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Refresh completed", ShadowToast.getTextOfLatestToast());

        // Row 0 opens the GB list, and row 5, the last, opens the other-consoles screen, whose
        // buttons pass their console names as the extra.
        tapRow(list, 0);
        Intent console = nextIntent(home);
        assertEquals(ARP88GameListActivity.class.getName(), console.getComponent().getClassName());
        assertEquals("GB", console.getStringExtra("extra_console"));

        tapRow(list, 5);
        ARP88OtherConsoleActivity other = next(home);
        other.findViewById(R.id.console_neo_geo).performClick();
        assertEquals("Neo Geo", nextIntent(other).getStringExtra("extra_console"));
        other.findViewById(R.id.console_msx2).performClick();
        assertEquals("MSX 2", nextIntent(other).getStringExtra("extra_console"));
    }

    @Test
    public void loggedInUsersSeeGamesOfEveryRegion() {
        GameLoader loader = GameLoader.getInstance(RuntimeEnvironment.getApplication());
        // Each number is the game count of one home row, in row order. The logged-in filter adds
        // games of other regions to several rows; for example, the first grows from 2 to 3 and the
        // last from 2 to 4.
        assertEquals(Arrays.asList(2, 1, 2, 2, 1, 2), sizes(loader, TitleHelper.DEFAULT_FILTER));
        assertEquals(Arrays.asList(3, 2, 2, 2, 1, 4), sizes(loader, TitleHelper.LOGGED_IN_FILTER));
    }

    /**
     * Collects the size of each list the loader returns for a filter, keeping their order.
     */
    private static java.util.List<Integer> sizes(GameLoader loader, String filter) {
        java.util.List<Integer> sizes = new java.util.ArrayList<>();
        loader.loadGames(filter).forEach(games -> sizes.add(games.size()));
        return sizes;
    }

    @Test
    public void recentPageListsPlaysNewestFirstForThePickedConsole() throws Exception {
        GameLoader loader = GameLoader.getInstance(RuntimeEnvironment.getApplication());
        loader.recordPlay(loader.getGame(1));
        // The pause separates the two plays in time, so game 6, played last, is listed first.
        Thread.sleep(5);
        loader.recordPlay(loader.getGame(6));
        ARP88HomeActivity home = home();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        RecyclerView recent = home.findViewById(R.id.recent_list);
        waitFor(() -> recent.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Moon Jumper", "Pixel Knight"), rows(recent));

        click(home.findViewById(R.id.filter_button));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView consoles = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The filter dialog lists All first and then the consoles; picking position 1 keeps only
        // the GB plays and retitles the page.
        assertEquals("All", consoles.getAdapter().getItem(0));
        assertEquals("GB", consoles.getAdapter().getItem(1));
        consoles.performItemClick(null, 1, 1);
        waitFor(() -> recent.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Pixel Knight"), rows(recent));
        assertEquals("GB Recently Played", home.getTitle().toString());
    }

    @Test
    public void meButtonsDoTheirJobs() throws Exception {
        ARP88HomeActivity home = home();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(3, false);
        waitFor(() -> home.findViewById(R.id.version_name) != null);
        assertEquals("15.9.5", ((TextView) home.findViewById(R.id.version_name)).getText().toString());
        TextView status = home.findViewById(R.id.sign_in_text);
        assertEquals("Not signed in", status.getText().toString());

        // menu_gpt asks to sign in, and declining with button2 leaves the user signed out; the
        // sign-in button's prompt, accepted with button1, signs in.
        click(home.findViewById(R.id.menu_gpt));
        assertEquals("Sign in to this device's account?", dialogText());
        clickDialog(android.R.id.button2);
        click(home.findViewById(R.id.sign_in_button));
        clickDialog(android.R.id.button1);
        assertTrue(TitleHelper.isLoggedIn(home));
        // The status line is updated after the page is left and resumed, when the signed-in layout
        // shows and menu_gpt is hidden.
        leaveAndReturn(home);
        assertEquals("Signed in", status.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.logged_in_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.menu_gpt).getVisibility());

        home.findViewById(R.id.feedback_button).performClick();
        // Feedback composes a message with ACTION_SENDTO, favourites opens its screen, share opens
        // the guide page, and rate us shows a dialog.
        assertEquals(Intent.ACTION_SENDTO, nextIntent(home).getAction());
        home.findViewById(R.id.favorites_button).performClick();
        assertEquals(ARP88FavoriteActivity.class.getName(), nextIntent(home).getComponent().getClassName());
        home.findViewById(R.id.menu_share).performClick();
        assertEquals("https://www.game-guide.example/guide-play-game", nextIntent(home).getDataString());
        home.findViewById(R.id.menu_rate_us).performClick();
        assertNotNull(dialogText());
    }
}
