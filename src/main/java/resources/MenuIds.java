/*
 * Re-exports R.menu.menu_home under the shorter name home.
 */
package resources;

import com.renbedor.retrosaga_retroland.R;

/**
 * Menus of the home screen.
 */
public final class MenuIds {
    public static final int home = R.menu.menu_home;
}
