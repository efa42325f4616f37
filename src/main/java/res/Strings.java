/*
 * Re-exports R.string.filter_dialog_title under the name filterDialogTitle.
 */
package res;

import com.renbedor.retrosaga_retroland.R;

/**
 * Strings of the recent page.
 */
public final class Strings {
    public static final int filterDialogTitle = R.string.filter_dialog_title;
}
