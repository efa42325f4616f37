/*
 * Re-exports R.id.menu_option under the name menuOption.
 */
package res;

import com.renbedor.retrosaga_retroland.R;

/**
 * Menu item ids of the game detail screen.
 */
public final class ViewIds {
    public static final int menuOption = R.id.menu_option;
}
