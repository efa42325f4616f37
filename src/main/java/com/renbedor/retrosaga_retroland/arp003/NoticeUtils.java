/*
 * Shows a message in an OK dialog only while its stored display count is below the given limit,
 * keeping one counter per message in the default shared preferences.
 */
package com.renbedor.retrosaga_retroland.arp003;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

/**
 * One-off notices: each message is shown at most the given number of times.
 */
public class NoticeUtils {
    public static void show(Activity activity, String message, int times) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The key comes from the message text, so changing the text gives a new key and so a fresh
        // count.
        String key = "notice_" + message.hashCode();
        int shown = prefs.getInt(key, 0);
        if (shown < times) {
            // The count is raised before the dialog opens: with times 2 the message appears on the
            // first two calls and never after.
            prefs.edit().putInt(key, shown + 1).apply();
            new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
        }
    }
}
