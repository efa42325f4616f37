/*
 * Re-exports R.string ids under the same names they have in R: page titles, a refresh notice, an
 * info dialog's title and message, and two login status texts. The fields hold ids, not text, so
 * wording and translations change in resources without touching this class.
 */
package resources;

import com.renbedor.retrosaga_retroland.R;

/**
 * Strings of the home screen and its pages.
 */
public final class StringIds {
    public static final int refresh_completed = R.string.refresh_completed;
    public static final int title_home = R.string.title_home;
    public static final int title_initialized = R.string.title_initialized;
    public static final int title_me = R.string.title_me;
    public static final int title_recent_played = R.string.title_recent_played;
    public static final int info_dialog_title = R.string.info_dialog_title;
    public static final int info_dialog_message = R.string.info_dialog_message;
    public static final int status_logged_in = R.string.status_logged_in;
    public static final int status_not_logged_in = R.string.status_not_logged_in;
}
