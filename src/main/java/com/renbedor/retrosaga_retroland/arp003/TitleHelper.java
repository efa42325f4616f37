/*
 * Static lookups and stored flags shared by the screens: a map from console codes to display
 * names, fixed sets of game keys with special rules, and booleans for purchase, login and the
 * dismissed prompt kept in the default shared preferences. The purchase and login flows go through
 * BillingManager and SignInClient and end by writing those flags, which the matching is-methods
 * read on later calls. Every method that casts its Context needs an Activity.
 */
package com.renbedor.retrosaga_retroland.arp003;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.renbedor.retrosaga_retroland.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import billing.BillingManager;
import purchases.PurchaseItem;
import services.SignInClient;

/**
 * Console titles, game keys with special rules, and the user's purchase, login and prompt state.
 */
public class TitleHelper {
    /**
     * Home list region filters: logged-in users see the games of every region.
     */
    public static final String LOGGED_IN_FILTER = "";
    /**
     * Region used by the home list when the user is not logged in.
     */
    public static final String DEFAULT_FILTER = "US";

    /**
     * Game keys are matched exactly against these sets, which are filled once at class load.
     */
    public static final Set<String> premiumKeys = new HashSet<>(Arrays.asList("nes-castle-quest", "psx-neon-drift"));
    public static final Set<String> unavailableKeys = new HashSet<>(Arrays.asList("gb-word-hunt"));

    /**
     * Filled by the static block below and only read afterwards.
     */
    private static final Map<String, String> consoleTitles = new HashMap<>();

    static {
        consoleTitles.put("GB", "Game Boy");
        consoleTitles.put("GBA", "Game Boy Advance");
        consoleTitles.put("NES", "Nintendo Entertainment System");
        consoleTitles.put("SNES", "Super Nintendo");
        consoleTitles.put("PSX", "PlayStation");
        consoleTitles.put("MAME", "Arcade (MAME)");
        consoleTitles.put("SMS", "Master System");
        consoleTitles.put("Lynx", "Atari Lynx");
    }

    /**
     * The console's full name; codes without one show as they are.
     */
    public static String getConsoleTitle(String console) {
        // The lookup is case-sensitive: "PSX" gives "PlayStation" while "psx" comes back unchanged
        // as "psx".
        return consoleTitles.containsKey(console) ? consoleTitles.get(console) : console;
    }

    public static String getConsoleName(Context context, String console) {
        // "All" is the combined-list entry and takes its name from resources, while every other
        // code goes through getConsoleTitle.
        return "All".equals(console) ? context.getString(R.string.all) : getConsoleTitle(console);
    }

    /**
     * The part of a key after its console prefix ("gba-star-racer" gives "star-racer"). Keys
     * without a prefix have no slug.
     */
    public static String getSlug(String key) {
        int dash = key.indexOf('-');
        // Only the first dash splits, so "snes-super-kart" gives "super-kart", and a key such as
        // "gb-" gives an empty slug as well.
        return dash < 0 ? "" : key.substring(dash + 1);
    }

    public static int getSourceName(String key) {
        // The same resource id is returned for every key.
        return R.string.source_name;
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isPurchased(Context context) {
        return prefs(context).getBoolean("purchased", false);
    }

    public static void setPurchased(Context context, boolean purchased) {
        // apply writes to disk in the background, but the next isPurchased call already sees the
        // new value.
        prefs(context).edit().putBoolean("purchased", purchased).apply();
    }

    /**
     * Starts the in-app purchase. Only a successful purchase changes the stored flag.
     */
    public static void openPurchase(final Context context) {
        // The result arrives later through the callback, so the flag changes only when
        // BillingManager reports back.
        BillingManager.purchase((Activity) context, "asdf_inapp", new callbacks.ResultCallback<List<PurchaseItem>>() {
            @Override
            public void onResult(results.QueryResult result, List<PurchaseItem> purchases) {
                // On failure the stored flag keeps its old value and the purchase_unavailable
                // message is shown instead.
                if (result.success) {
                    setPurchased(context, true);
                } else {
                    DialogHelper.showMessage((Activity) context, R.string.purchase_unavailable);
                }
            }
        });
    }

    public static boolean isPromptDisabled(Context context) {
        return prefs(context).getBoolean("prompt_disabled", false);
    }

    /**
     * Opens the guide that the prompt points to; once read, the prompt stays hidden.
     */
    public static void openPrompt(Context context) {
        // The flag is written before the guide opens, so the prompt stays hidden from then on.
        prefs(context).edit().putBoolean("prompt_disabled", true).apply();
        CommonUtils.openUrl((Activity) context, CommonUtils.GUIDE_URL);
    }

    public static boolean isLoggedIn(Context context) {
        return prefs(context).getBoolean("logged_in", false);
    }

    public static void showLogin(final Context context) {
        // When SignInClient calls back, signIn stores the logged-in flag.
        SignInClient.showLogin(context, new services.ResultCallback() {
            @Override
            public void onResult(boolean agreed) {
                signIn(context, "");
            }
        });
    }

    public static void signIn(Context context, String token) {
        // isLoggedIn reads back the flag written here.
        prefs(context).edit().putBoolean("logged_in", true).apply();
    }
}
