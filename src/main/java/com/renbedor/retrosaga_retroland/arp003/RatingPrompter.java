/*
 * Counts home-screen starts in the default shared preferences and, on the start whose count equals
 * the given number, shows a rating dialog whose positive button opens the app's store page.
 */
package com.renbedor.retrosaga_retroland.arp003;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.renbedor.retrosaga_retroland.R;

/**
 * Asks once for a store rating, on the given start of the home screen.
 */
public class RatingPrompter {
    public static void showIfNeeded(final Activity activity, int launches) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Every call adds one and stores it, so the caller must invoke this exactly once per home
        // start.
        int count = prefs.getInt("home_launches", 0) + 1;
        prefs.edit().putInt("home_launches", count).apply();
        // Equality rather than at-least means one showing only: with launches 5 the dialog appears
        // on the fifth call, and later calls have counts of 6 and up, which skip it whatever the
        // user chose.
        if (count == launches) {
            new AlertDialog.Builder(activity).setTitle(R.string.rate_title).setMessage(R.string.rate_message)
                    .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A market: URI built from the package name, handed to
                            // CommonUtils.openUrl.
                            CommonUtils.openUrl(activity, "market://details?id=" + activity.getPackageName());
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null).show();
        }
    }
}
