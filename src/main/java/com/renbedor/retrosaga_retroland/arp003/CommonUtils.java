/*
 * Static helpers used across screens. init warms the catalogue on the background pool.
 * isHomeAvailable reads the cached host config from default preferences to decide whether the
 * catalogue is shown. fetchString and readText fetch and decode text, e.g. for the fire id lookup.
 * The link and mail helpers start activities through one path that turns a missing handler into a
 * toast.
 */
package com.renbedor.retrosaga_retroland.arp003;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.preference.PreferenceManager;

import com.google.android.material.chip.Chip;
import com.renbedor.retrosaga_retroland.MyApplication;
import com.renbedor.retrosaga_retroland.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * App-wide helpers: start-up, network text, links and mail, and the launch decisions.
 */
public class CommonUtils {
    public static final String GUIDE_URL = "https://www.game-guide.example/guide-play-game";

    /**
     * Reads the catalogue off the main thread, so the first screen finds it loaded.
     */
    public static void init(final Application application) {
        AppExecutors.runAsync(new Runnable() {
            @Override
            public void run() {
                // Only the side effect matters: the first getInstance reads the catalogue, so
                // later callers find it already built.
                GameLoader.getInstance(application);
            }
        });
    }

    /**
     * The catalogue is off only when the cached host config sets gb_mode to 0; the app then
     * opens straight into the emulator.
     */
    public static boolean isHomeAvailable(Context context) {
        // Null means no config has been cached yet, which keeps the catalogue on.
        String config = PreferenceManager.getDefaultSharedPreferences(context).getString("com.renbedor.retrosaga_retroland.host", null);
        try {
            // E.g. {"gb_mode":0} turns the catalogue off, while {"gb_mode":2} or a missing key
            // leaves it on.
            return config == null || new JSONObject(config).optInt("gb_mode", 1) != 0;
        } catch (Exception e) {
            // Unreadable JSON is treated like no config.
            return true;
        }
    }

    /**
     * Back from the emulator: shows the app-open ad to users who have not purchased.
     */
    public static void handleLandResume(Activity activity) {
        if (!TitleHelper.isPurchased(activity)) {
            MyApplication.showAppOpenAds(activity);
        }
    }

    /**
     * Loads the app-open ad for the next start.
     */
    public static void onHomeCreated(Activity activity) {
        if (!TitleHelper.isPurchased(activity)) {
            MyApplication.fetchAppOpenAds();
        }
    }

    /**
     * The body of a GET request, or "" when it fails.
     */
    public static String fetchString(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The connect and each read wait up to 5 seconds before failing into the catch.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // getInputStream throws for HTTP error codes of 400 and up, which also ends in the
            // catch and yields "".
            try (InputStream in = connection.getInputStream()) {
                return readText(in);
            } finally {
                // The finally disconnects after the stream is closed, whether the read worked or
                // not.
                connection.disconnect();
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The whole stream as UTF-8 text.
     */
    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Loops until read reports the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        // Bytes are decoded once at the end, so multi-byte characters split across buffers stay
        // whole.
        return out.toString("UTF-8");
    }

    /**
     * Shared by openUrl and sendFeedback: with no app to handle the intent, the user gets a toast
     * instead of a crash.
     */
    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DialogHelper.showToast(activity, R.string.no_app);
        }
    }

    public static void openUrl(Activity activity, String url) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The game detail menu's option: the guide to playing games.
     */
    public static void openMenuOption(Activity activity) {
        openUrl(activity, GUIDE_URL);
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view has to be attached for the keyboard to close.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Makes a chip built in code a choice in its single-selection group.
     */
    public static void initChip(Chip chip) {
        chip.setCheckable(true);
        // With the check icon hidden, the checked state shows only through other styling, such as
        // DialogHelper.refreshChipGroup's bold text.
        chip.setCheckedIconVisible(false);
    }

    public static void sendFeedback(Activity activity) {
        // ACTION_SENDTO with a mailto uri offers only mail apps. The subject joins the feedback
        // label and the app name.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@retro-saga.example"))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback) + " - " + activity.getString(R.string.app_name));
        start(activity, intent);
    }
}
