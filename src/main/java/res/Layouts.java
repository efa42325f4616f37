/*
 * Re-exports three R.layout ids under camelCase names for code that inflates them itself.
 */
package res;

import com.renbedor.retrosaga_retroland.R;

/**
 * Layouts inflated without data binding.
 */
public final class Layouts {
    public static final int activityMain = R.layout.activity_main;
    public static final int activityOtherConsole = R.layout.activity_other_console;
    public static final int fragmentRecent = R.layout.fragment_recent;
}
