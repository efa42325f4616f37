/*
 * Re-exports R.menu.menu_game_detail under the shorter name gameDetail.
 */
package res;

import com.renbedor.retrosaga_retroland.R;

/**
 * Menus of the game detail screen.
 */
public final class MenuIds {
    public static final int gameDetail = R.menu.menu_game_detail;
}
