/*
 * Re-exports the two favourite-state icons from R, one for on and one for off.
 */
package res;

import com.renbedor.retrosaga_retroland.R;

/**
 * Drawable ids of the game detail screen.
 */
public final class DrawableIds {
    public static final int favoriteOn = R.drawable.ic_favorite_on;
    public static final int favoriteOff = R.drawable.ic_favorite_off;
}
