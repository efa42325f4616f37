/*
 * Base class for Robolectric app tests. @Before wipes static app state and starts a GameHostServer
 * whose URL DownloadUtils then uses; @After stops the server. start() builds an activity through
 * the lifecycle a device would run and records its controller. next() and nextIntent() follow the
 * activity a screen launched, and waitFor() pumps the main looper until a condition holds. The
 * remaining helpers tap views, dialog buttons and list rows, and read back what they show.
 */
package com.renbedor.retrosaga_retroland;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.renbedor.retrosaga_retroland.arp002.arp005.ARP88GameDetailActivity;
import com.renbedor.retrosaga_retroland.arp002.arp007.arp001.HomeFragment;
import com.renbedor.retrosaga_retroland.arp003.AdConfig;
import com.renbedor.retrosaga_retroland.arp003.AppConfig;
import com.renbedor.retrosaga_retroland.arp003.DownloadUtils;
import com.renbedor.retrosaga_retroland.arp003.GameLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import gamehost.GameHostServer;

/**
 * Runs each test against a fresh game host and fresh app state: the app keeps its catalogue and
 * flags in static fields, which outlive one test in Robolectric's sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public abstract class AppTest {
    protected GameHostServer host;
    /**
     * Filled by start() and read by leaveAndReturn(); it is static and never cleared, so it also
     * keeps controllers from earlier tests.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    @Before
    public void freshApp() throws Exception {
        // Fields are reset by name: renaming either one makes every test fail here with
        // NoSuchFieldException.
        setStatic(GameLoader.class, "instance", null);
        setStatic(HomeFragment.class, "cachedList", new ArrayList<>());
        // The banner and the gb_gg flag start off in every test; a test that needs them turns them
        // on after this.
        AdConfig.bannerEnabled = false;
        AppConfig.gbGgEnabled = false;
        host = GameHostServer.start(0);
        // The server is started before its URL is handed over, so every download in the test goes
        // to this test's own host.
        DownloadUtils.setGameHost(host.getUrl());
    }

    @After
    public void stopHost() {
        host.stop();
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField sees only fields declared by that exact class, not inherited ones; the
        // null receiver in set works only for static fields.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Runs the main thread's queue until the condition holds, while background work goes on.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten seconds in all before the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The queue is run before each check, so results posted from background threads land
            // first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // After the deadline the condition still gets one more check, following a final queue
            // run, before the assertion fails with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Builds and shows the activity that the intent names.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) throws Exception {
        // The intent must name its activity class explicitly.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        T activity = controller.get();
        // Recorded so that leaveAndReturn can replay this activity's lifecycle later.
        controllers.put(activity, controller);
        // As on a device, an activity that finishes in onCreate is never resumed.
        if (!activity.isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        // Work posted during onResume runs before the activity is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Leaves the activity for another screen and comes back to it.
     */
    protected static void leaveAndReturn(Activity activity) {
        // Only works for activities built by start(); for any other the map lookup is null. Pause,
        // stop, restart, resume is the order a device runs when another screen covers this one and
        // then leaves.
        controllers.get(activity).pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type, String extra, Object value) throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
        // A Long value goes in as a long extra and anything else is cast to String; detail()
        // passes its uid autoboxed to Long, so the uid is stored as a long.
        return start(value instanceof Long ? intent.putExtra(extra, (Long) value) : intent.putExtra(extra, (String) value));
    }

    protected static ARP88GameDetailActivity detail(long uid) throws Exception {
        return start(ARP88GameDetailActivity.class, "EXTRA_GAME_UID", uid);
    }

    /**
     * The activity that the given one started (waiting for it), built and shown.
     */
    protected static <T extends Activity> T next(Activity from) throws Exception {
        return start(nextIntent(from));
    }

    protected static Intent nextIntent(Activity from) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call waits for a later
        // start; the one-element array lets the lambda hand the intent out.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the button of the dialog on top (DialogInterface.BUTTON_POSITIVE is android.R.id.button1).
     */
    protected static void clickDialog(int buttonId) {
        // Uses the latest dialog without checking that it is still showing; BUTTON_NEGATIVE would
        // be android.R.id.button2.
        click(ShadowDialog.getLatestDialog().findViewById(buttonId));
    }

    /**
     * Taps a row of the list once the list shows rows.
     */
    protected static void tapRow(RecyclerView list, int position) {
        // The holder exists only after the list has laid that row out, so the tap waits for it.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * The texts of a list's rows, one string a row.
     */
    protected static ArrayList<String> rows(RecyclerView list) {
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Rows that are not laid out give null; every laid-out row must contain
            // R.id.title_text.
            rows.add(holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.title_text)).getText().toString());
        }
        return rows;
    }

    protected static BasePopupView popup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View top = content.getChildAt(content.getChildCount() - 1);
        // With an empty content frame, getChildAt(-1) is null, so this returns null too.
        return top instanceof BasePopupView && ((BasePopupView) top).isShow() ? (BasePopupView) top : null;
    }

    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog is showing; the dialog must have a message view, as an AlertDialog
        // with a message does.
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }
}
