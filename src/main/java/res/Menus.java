/*
 * Re-exports R.menu.menu_search under the name searchMenu.
 */
package res;

import com.renbedor.retrosaga_retroland.R;

/**
 * Menus of the console screen.
 */
public final class Menus {
    public static final int searchMenu = R.menu.menu_search;
}
