/*
 * Drives the whole app under Robolectric from a semicolon-separated list of steps, and prints what
 * the screen shows after every step. start() launches GameHostServer, stores a host config naming
 * its URL and opens the launcher activity. It then feeds each step to run(), which acts on the top
 * screen and calls settle(). screens holds the started activities as a stack, top first. open()
 * pushes onto it; settle() pumps the main looper, pushes activities the app starts and pops
 * finished ones, handing results down through requests. print() and save() read only the top
 * screen with its dialog and popup.
 */
package com.renbedor.retrosaga_retroland;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import gamehost.GameHostServer;

/**
 * Starts the app as a user would: the game host stand-in runs on 127.0.0.1, the cached host
 * config points the app at it, and the manifest's launcher activity is started under Robolectric.
 * Then the steps of -Dsteps run, one after another, and each screen is printed:
 * "tap:TEXT" taps the view showing or described by TEXT (in an open dialog first), "menu:TITLE" picks a toolbar
 * menu item ("menu:up" goes back), "search:TEXT" submits a search, "back" closes the dialog, popup or
 * screen on top, "wait:MS" lets downloads run. The last screen is saved to -Dpng.
 * -Dgb_mode and -Dgb_gg set the stored host config.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
public class AppStart {
    /**
     * Activity controllers, top screen first; each push in open() adds a matching requests entry,
     * which settle() removes on pop.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** The request code each screen was started with, -1 when no result was asked for. */
    private final Map<Activity, Integer> requests = new HashMap<>();
    /**
     * ShadowToast keeps reporting the latest toast, so this stops one toast from being printed
     * again after every later step.
     */
    private String lastToast;
    /**
     * Intents without a component, gathered by settle(); the next print() prints them and then
     * clears them.
     */
    private final StringBuilder outside = new StringBuilder();

    @Test
    public void start() throws Exception {
        GameHostServer host = GameHostServer.start(Integer.getInteger("port", 0));
        try {
            // Written before any activity exists, with commit(), which writes synchronously, so
            // the launch screen reads this server's URL. With no -D overrides the stored value is
            // {"gb_mode":1,"gb_host":"<server url>","gb_gg":1}.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("com.renbedor.retrosaga_retroland.host",
                            "{\"gb_mode\":" + Integer.getInteger("gb_mode", 1) + ",\"gb_host\":\"" + host.getUrl()
                                    + "\",\"gb_gg\":" + Integer.getInteger("gb_gg", 1) + "}").commit();
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            open(launch, -1);
            // The launch screen opens the next one from a background thread.
            for (int i = 0; i < 200 && screens.size() == 1; i++) {
                // This runs at most 200 rounds of at least 50 ms each, about 10 seconds. The loop
                // ends once a second screen is pushed, or at once if the launch screen finishes
                // with nothing above it.
                settle(50);
            }
            print("start");
            String steps = System.getProperty("steps", "");
            // For example, -Dsteps="tap:Arcade;wait:3000;back" runs three steps. Blank pieces are
            // skipped, and once no screen is left the remaining steps are skipped too, since run()
            // works on current().
            for (String step : steps.split(";")) {
                if (!step.trim().isEmpty() && !screens.isEmpty()) {
                    run(step.trim());
                    print(step.trim());
                }
            }
            if (!screens.isEmpty()) {
                save(System.getProperty("png", "target/screen.png"));
            }
        } finally {
            // The server is stopped even when a step throws.
            host.stop();
        }
    }

    private Activity current() {
        // Needs at least one screen: peek() on an empty deque returns null, so callers test
        // screens.isEmpty() first.
        return screens.peek().get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int request) throws Exception {
        // Only explicit intents get here; settle() sends intents without a component to outside
        // instead.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!screens.isEmpty()) {
            // The screen below is paused and stopped first, as when a new activity covers it.
            screens.peek().pause().stop();
        }
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).create();
        // As on a device, an activity that finishes in onCreate is never resumed.
        if (!screen.get().isFinishing()) {
            // visible() attaches the window, so its views can be laid out, found, tapped and
            // drawn.
            screen.start().postCreate(null).resume().visible();
        }
        screens.push(screen);
        // Keyed by the activity instance, so settle() can find the request code when this screen
        // finishes.
        requests.put(screen.get(), request);
        // settle() may call open() again, so screens started one after another are followed down
        // to the last one.
        settle(300);
    }

    /**
     * Runs the main thread's queue for about the given time while background work goes on,
     * following activities that were started and screens that finished.
     */
    private void settle(long millis) throws Exception {
        // The do-while runs the queue at least once, even for a zero wait.
        long end = System.currentTimeMillis() + millis;
        do {
            // idle() runs every task due on the main looper, including those that background
            // threads posted since the last pass.
            shadowOf(Looper.getMainLooper()).idle();
            // One started activity is taken per pass; any further ones are picked up on the
            // following passes.
            IntentForResult started = shadowOf(current()).getNextStartedActivityForResult();
            if (started != null && started.intent.getComponent() != null) {
                open(started.intent, started.requestCode);
            } else if (started != null) {
                // An intent without a component, such as one for a share chooser or a browser, has
                // no class to build, so it is only reported.
                outside.append("Opens outside the app: ").append(started.intent).append('\n');
            }
            // As on a device: the screen below gets the result it asked for, and one that has
            // finished is never resumed again.
            while (!screens.isEmpty() && current().isFinishing()) {
                Activity done = current();
                screens.pop().pause().stop().destroy();
                // Never null here, because every pushed activity has an entry; that is what makes
                // the unboxing sound.
                int request = requests.remove(done);
                // If the screen below has finished too, it is left alone and the while loop pops
                // it next.
                if (!screens.isEmpty() && !current().isFinishing()) {
                    screens.peek().restart();
                    // Only screens started for a result, with a code of 0 or more, get one, in the
                    // device order restart, then onActivityResult, then resume. A child finishing
                    // with RESULT_OK for code 7 makes the parent see onActivityResult(7,
                    // RESULT_OK, data) before onResume.
                    if (request >= 0) {
                        shadowOf(current()).callOnActivityResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    }
                    // onActivityResult may itself finish the parent; the parent is then not
                    // resumed and is popped on the next turn of the loop.
                    if (!current().isFinishing()) {
                        screens.peek().resume();
                    }
                }
            }
            // Background threads get 20 ms between passes to post their results.
            Thread.sleep(20);
        } while (!screens.isEmpty() && System.currentTimeMillis() < end);
    }

    private Dialog dialog() {
        // Only the latest dialog counts; an older one still showing beneath it is not seen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * The popup shown over the screen, if any: popups are the last child of the content frame.
     */
    private BasePopupView popup() {
        ViewGroup content = current().findViewById(android.R.id.content);
        // With no children, getChildAt(-1) returns null and instanceof on null is false, so no
        // popup is reported.
        View top = content.getChildAt(content.getChildCount() - 1);
        return top instanceof BasePopupView && ((BasePopupView) top).isShow() ? (BasePopupView) top : null;
    }

    private void run(String step) throws Exception {
        // Everything after the first colon is the argument, so "tap:a:b" taps "a:b"; a step
        // without a colon gets an empty argument.
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        if (step.startsWith("tap:")) {
            View view = null;
            // The whole text first, else the start of one ("tap:Downloading" for "Downloading 40%").
            for (int pass = 0; pass < 2 && view == null; pass++) {
                // Pass 0 wants the whole text and pass 1 only its start. Within each pass the open
                // dialog is searched before the screen. So an exact match behind a dialog still
                // beats a prefix match inside it.
                view = dialog() == null ? null : find(dialog().getWindow().getDecorView(), arg, pass == 1);
                view = view != null ? view : find(current().getWindow().getDecorView(), arg, pass == 1);
            }
            if (view == null) {
                throw new IllegalArgumentException("Nothing shows " + arg);
            }
            // Climbs from, say, a label inside a row up to the clickable row. It stops below an
            // AdapterView, and at the top of the window, where the parent is no longer a View.
            while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
                view = (View) view.getParent();
            }
            if (!view.isClickable() && view.getParent() instanceof AdapterView) {
                // A row of a dialog's list is picked through its list.
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                // performItemClick calls the list's OnItemClickListener with the row's position
                // and id, which performClick on the unclickable row would not do.
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else {
                view.performClick();
            }
        } else if (step.startsWith("menu:")) {
            // The menu is rebuilt from onCreateOptionsMenu every time. onPrepareOptionsMenu is not
            // called, so items changed there appear as first created.
            RoboMenu menu = new RoboMenu(current());
            current().onCreateOptionsMenu(menu);
            // android.R.id.home is the up button and is used when no title matches. So "menu:up"
            // works as long as no item is titled up, and any unknown title also goes up.
            RoboMenuItem item = new RoboMenuItem(android.R.id.home);
            for (int i = 0; i < menu.size(); i++) {
                // Titles match ignoring case; with duplicate titles the last one wins.
                if (arg.equalsIgnoreCase(String.valueOf(menu.getItem(i).getTitle()))) {
                    item = (RoboMenuItem) menu.getItem(i);
                }
            }
            current().onOptionsItemSelected(item);
        } else if (step.startsWith("search:")) {
            ((SearchView) current().findViewById(R.id.search_view)).setQuery(arg, true);
        } else if (step.equals("back")) {
            // The topmost thing is closed first: the dialog, then the popup, then the activity's
            // own back handling.
            if (dialog() != null) {
                dialog().dismiss();
            } else if (popup() != null) {
                popup().dismiss();
            } else {
                current().onBackPressed();
            }
        } else if (!step.startsWith("wait:")) {
            throw new IllegalArgumentException("Unknown step " + step);
        }
        // Every step then runs the queue for 800 ms; "wait:3000" runs it for 3000 ms instead, and
        // a non-numeric wait throws NumberFormatException.
        settle(step.startsWith("wait:") ? Long.parseLong(arg) : 800);
    }

    /**
     * On screen: not hidden, and not on a pager's page that is out of sight.
     */
    private static boolean shown(View view) {
        // isShown checks visibility up through the parents; getGlobalVisibleRect adds that some
        // part of the view lies inside the window's visible area.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static View find(View root, String text, boolean prefix) {
        // TextViews, buttons included, are matched by text and never by content description; other
        // views only by content description.
        CharSequence label = root instanceof TextView ? ((TextView) root).getText() : root.getContentDescription();
        String shows = label != null && shown(root) ? label.toString().toLowerCase() : null;
        // Case is ignored. "tap:" with nothing after it matches the first shown view whose label
        // is empty, or, in the prefix pass, any shown label.
        if (shows != null && (prefix ? shows.startsWith(text.toLowerCase()) : shows.equals(text.toLowerCase()))) {
            return root;
        }
        // Depth-first in child order: the first match wins, and later siblings are not tried.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text, prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects the texts a user sees: a list's rows one a line, other texts in reading order.
     */
    private static void texts(View view, StringBuilder out, String indent) {
        // A hidden or clipped view hides its whole subtree from the printout.
        if (!shown(view)) {
            return;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // The count comes from the adapter, so it includes rows that are not laid out. Only
            // rows on screen follow, so "list of 40 rows" may be followed by fewer lines.
            out.append(indent).append("list of ").append(list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()).append(" rows:\n");
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder row = new StringBuilder();
                texts(list.getChildAt(i), row, "");
                // A row's texts are joined with " | ", so a title and a size print as "Star Run |
                // 2 MB".
                out.append(indent).append("  - ").append(row.toString().trim().replace("\n", " | ")).append('\n');
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(indent).append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Plain groups pass the same indent down, so nesting is flattened in the printout.
                texts(((ViewGroup) view).getChildAt(i), out, indent);
            }
        }
    }

    private void print(String step) {
        StringBuilder out = new StringBuilder("\n== ").append(step).append(" ==\n");
        if (screens.isEmpty()) {
            System.out.print(out.append("No screen is left: the app has closed.\n"));
            return;
        }
        out.append("Activity: ").append(current().getClass().getSimpleName()).append('\n');
        out.append("Title: ").append(current().getTitle()).append('\n');
        texts(current().getWindow().getDecorView(), out, "  ");
        if (popup() != null) {
            // Only the popup's class is printed; its texts already appear in the screen walk,
            // since popups sit in the content frame.
            out.append("Popup: ").append(popup().getClass().getSimpleName()).append('\n');
        }
        if (dialog() != null) {
            out.append("Dialog:\n");
            texts(dialog().getWindow().getDecorView(), out, "  ");
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // The same text twice in a row prints only the first time.
        if (toast != null && !toast.equals(lastToast)) {
            out.append("Toast: ").append(toast).append('\n');
            lastToast = toast;
        }
        System.out.print(out.append(outside));
        outside.setLength(0);
    }

    private void save(String path) throws Exception {
        View decor = current().getWindow().getDecorView();
        // The decor must already have a size, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("\nScreen saved to " + path);
    }
}
