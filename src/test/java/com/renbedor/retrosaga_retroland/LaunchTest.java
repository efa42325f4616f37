/*
 * Starts the app from its launcher intent with a host config already cached in preferences and
 * checks what the launch screen does with it. Mode 2 applies the cached host, mode and flag, then
 * opens home once; mode 0 goes to the land screen, which runs the emulator and finishes when it
 * returns.
 */
package com.renbedor.retrosaga_retroland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import com.renbedor.retrosaga_retroland.arp002.arp007.ARP88HomeActivity;
import com.renbedor.retrosaga_retroland.arp002.arp008.ARP88MainActivity;
import com.renbedor.retrosaga_retroland.arp002.arp009.ARP88LandActivity;
import com.renbedor.retrosaga_retroland.arp003.AppConfig;
import com.renbedor.retrosaga_retroland.arp003.DownloadUtils;
import com.renbedor.retrosaga_retroland.arp003.TitleHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends AppTest {
    private Activity launch(int mode) throws Exception {
        // The cached JSON points gb_host at the local test host and sets gb_mode and gb_gg, and
        // the launch must prefer this host over the one passed to setGameHost below.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("com.renbedor.retrosaga_retroland.host",
                        "{\"gb_mode\":" + mode + ",\"gb_host\":\"http://127.0.0.1:" + host.getPort() + "\",\"gb_gg\":1}").commit();
        // Purchased is set to true first, so a false value afterwards can only come from the
        // launch.
        TitleHelper.setPurchased(RuntimeEnvironment.getApplication(), true);
        DownloadUtils.setGameHost("https://games-host.example");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(launcher);
    }

    @Test
    public void launcherAppliesCachedHostConfigAndOpensHome() throws Exception {
        Activity main = launch(2);
        Intent home = nextIntent(main);
        assertEquals(ARP88HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals(host.getUrl(), DownloadUtils.GAME_HOST);
        assertEquals(2, DownloadUtils.GAME_MODE);
        assertTrue(AppConfig.gbGgEnabled);
        // The billing stand-in answers unpaid, which the launch stores.
        assertFalse(TitleHelper.isPurchased(main));
        // The timers call again later; home opens only once.
        ((ARP88MainActivity) main).openHomeScreen();
        // No second start is recorded, so the repeated call changes nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withoutHomeTheLandScreenRunsTheEmulatorAndEndsOnItsReturn() throws Exception {
        Activity main = launch(0);
        ARP88LandActivity land = next(main);
        Intent emulator = nextIntent(land);
        assertEquals("com.swordfish.lemuroid.app.mobile.feature.main.MainActivity", emulator.getComponent().getClassName());
        // An OK result from the emulator finishes the land screen.
        shadowOf(land).receiveResult(emulator, Activity.RESULT_OK, null);
        assertTrue(land.isFinishing());
    }
}
