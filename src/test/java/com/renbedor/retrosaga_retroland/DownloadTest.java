/*
 * Exercises the download flow against the local game host. A finished download writes the host's
 * exact bytes to the game's file, shows the play button and is counted on the home screen's
 * downloaded and recent pages. A game without a file id still downloads, a paused download keeps a
 * .part file and resumes, and a file the host lacks leaves a retry state and no game file.
 * Downloads complete asynchronously, so the helpers poll for text or for the play button.
 */
package com.renbedor.retrosaga_retroland;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renbedor.retrosaga_retroland.arp002.arp005.ARP88GameDetailActivity;
import com.renbedor.retrosaga_retroland.arp002.arp006.ARP88GameListActivity;
import com.renbedor.retrosaga_retroland.arp002.arp007.ARP88HomeActivity;
import com.renbedor.retrosaga_retroland.arp003.GameLoader;
import com.renbedor.retrosaga_retroland.arp003.GameUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import gamehost.GameHostServer;

public class DownloadTest extends AppTest {
    private static TextView progress(ARP88GameDetailActivity detail) {
        return detail.findViewById(R.id.progress_button);
    }

    /**
     * Resolves the path where the app stores the file of game uid, so checks read the same file
     * the download wrote.
     */
    private static File file(long uid) {
        return GameUtils.getGameFile(GameLoader.getInstance(RuntimeEnvironment.getApplication()).getGame(uid));
    }

    /**
     * Matches on a prefix, so a text that carries more after it still counts.
     */
    private static void waitForText(TextView view, String start) {
        waitFor(() -> view.getText().toString().startsWith(start));
    }

    private static void waitForPlay(ARP88GameDetailActivity detail) {
        waitFor(() -> detail.findViewById(R.id.play_button).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aDownloadedGamePlaysAndShowsOnTheDownloadedAndRecentPages() throws Exception {
        ARP88HomeActivity home = start(new Intent(RuntimeEnvironment.getApplication(), ARP88HomeActivity.class));
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        // The page may not exist yet right after the pager moves, so the test waits for its
        // storage line before reading it.
        waitFor(() -> home.findViewById(R.id.storage_text) != null);
        TextView storage = home.findViewById(R.id.storage_text);
        waitForText(storage, "Downloaded games: 0");

        ARP88GameDetailActivity detail = detail(1);
        assertEquals("Download", progress(detail).getText().toString());
        click(progress(detail));
        waitForPlay(detail);
        // Once the download finishes, the progress button becomes invisible, not gone, and the
        // play button takes its place.
        assertEquals(View.INVISIBLE, progress(detail).getVisibility());
        // The file must equal, byte for byte, what the host serves for file id f1001.
        assertArrayEquals(GameHostServer.romBytes("f1001"), Files.readAllBytes(file(1).toPath()));
        click(detail.findViewById(R.id.play_button));
        Intent play = nextIntent(detail);
        // Play passes the emulator the absolute path of the downloaded file in the game_path
        // extra.
        assertEquals("com.swordfish.lemuroid.app.mobile.feature.main.MainActivity", play.getComponent().getClassName());
        assertEquals(file(1).getAbsolutePath(), play.getStringExtra("game_path"));

        leaveAndReturn(home);
        waitForText(storage, "Downloaded games: 1");
        RecyclerView downloaded = home.findViewById(R.id.recycler_view);
        waitFor(() -> downloaded.getAdapter().getItemCount() == 2);
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        RecyclerView recent = home.findViewById(R.id.recent_list);
        waitFor(() -> recent.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Pixel Knight"), rows(recent));
    }

    @Test
    public void aGameWithoutAFireIdGetsItFromTheHostFirstAndItsRowShowsIt() throws Exception {
        ARP88GameListActivity list = start(ARP88GameListActivity.class, "extra_console", "GB");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Game 2 has no file id of its own, so the download first gets one from the host and then
        // fetches f1002.
        ARP88GameDetailActivity detail = detail(2);
        click(progress(detail));
        waitForPlay(detail);
        assertArrayEquals(GameHostServer.romBytes("f1002"), Files.readAllBytes(file(2).toPath()));
        leaveAndReturn(list);
        // After the return, the row at adapter position 1, which is game 2, reads Downloaded.
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Downloaded", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.status_text)).getText().toString());
    }

    @Test
    public void aPausedDownloadResumesWhereItStopped() throws Exception {
        ARP88GameDetailActivity detail = detail(6);
        click(progress(detail));
        waitForText(progress(detail), "Downloading");
        // A second tap during a download pauses it.
        click(progress(detail));
        waitForText(progress(detail), "Paused");
        // Partial data sits beside the target file under a .part suffix, and it must be non-empty
        // but shorter than the full ROM, which shows that the pause stopped midway.
        long part = new File(file(6) + ".part").length();
        assertTrue(part > 0 && part < GameHostServer.ROM_SIZE);
        // The third tap resumes, and the finished file must still equal the full ROM.
        click(progress(detail));
        waitForPlay(detail);
        assertArrayEquals(GameHostServer.romBytes("f1005"), Files.readAllBytes(file(6).toPath()));
    }

    @Test
    public void aFileTheHostLacksShowsFileNotFoundAndARetryState() throws Exception {
        ARP88GameDetailActivity detail = detail(9);
        click(progress(detail));
        // Game 9's file is missing on the host, so both the error dialog and the retry text
        // appear.
        waitFor(() -> "This game file is not on the server.".equals(dialogText()));
        waitForText(progress(detail), "Failed, tap to retry");
        clickDialog(android.R.id.button1);
        // A retry fails the same way, and no game file is left behind.
        click(progress(detail));
        waitForText(progress(detail), "Failed, tap to retry");
        assertTrue(!file(9).exists());
    }
}
