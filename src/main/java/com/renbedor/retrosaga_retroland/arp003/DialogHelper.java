/*
 * The screens' common UI calls: toolbar setup, message and confirm dialogs, a loading popup,
 * toasts, chip styling and starting a game. Dialogs are built and shown in one call, so only
 * showLoading gives the caller a handle, which it uses to dismiss the popup later. playGame links
 * the catalogue to the emulator: it records the play, then starts the emulator activity by class
 * name with the game's title and file path.
 */
package com.renbedor.retrosaga_retroland.arp003;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.lxj.xpopup.core.BasePopupView;
import com.renbedor.retrosaga_retroland.R;

import model.Game;
import popup.PopupFactory;
import services.ResultCallback;

/**
 * Dialogs, toasts and popups shared by the screens, and the hand-over of a game to the emulator.
 */
public class DialogHelper {
    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar, boolean showBack) {
        activity.setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because the toolbar was just set as the action
        // bar.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
    }

    public static void showMessage(Activity activity, int messageId) {
        // A null listener just closes the dialog on OK.
        new AlertDialog.Builder(activity).setMessage(messageId).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showUnavailable(Activity activity) {
        showMessage(activity, R.string.unavailable);
    }

    public static void showConfirm(Activity activity, int messageId, String positiveText, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(activity).setMessage(messageId).setPositiveButton(positiveText, onConfirm)
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * Asks the user to sign in; the callback runs only when they agree.
     */
    public static void showConfirmDialog(Activity activity, final ResultCallback callback, boolean cancelable) {
        // Declining, or dismissing when cancelable, gives no callback at all, so callers never
        // receive false from here.
        new AlertDialog.Builder(activity).setMessage(R.string.sign_in_confirm).setCancelable(cancelable)
                .setPositiveButton(R.string.sign_in, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(true);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public static BasePopupView showLoading(Activity activity, boolean dismissOnTouchOutside) {
        // The returned popup stays until the caller dismisses it or, if allowed, a touch lands
        // outside it.
        return new PopupFactory.Builder(activity).dismissOnTouchOutside(dismissOnTouchOutside).asLoading().show();
    }

    public static void showToast(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the checked chip of a group in bold.
     */
    public static void refreshChipGroup(ChipGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child of the group must be a Chip, or this cast fails.
            Chip chip = (Chip) group.getChildAt(i);
            // A null typeface makes TextView use the default family in the given style.
            chip.setTypeface(null, chip.isChecked() ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /**
     * Starts the emulator on the game's downloaded file and records the play for the recent page.
     */
    public static void playGame(Activity activity, Game game) {
        // The play is stored before the emulator starts, so the recent page lists the game when
        // the user returns.
        GameLoader.getInstance(activity).recordPlay(game);
        // An explicit component in this app's own package, so the intent goes straight to that
        // activity with no chooser.
        Intent intent = new Intent()
                .setComponent(new ComponentName(activity.getPackageName(), "com.swordfish.lemuroid.app.mobile.feature.main.MainActivity"))
                .putExtra("game_title", game.getTitle())
                .putExtra("game_path", GameUtils.getGameFile(game).getAbsolutePath());
        activity.startActivity(intent);
    }
}
