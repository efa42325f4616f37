/*
 * Re-exports three layout ids that BindingIds also holds; each pair of fields resolves to the same
 * R.layout value.
 */
package res;

import com.renbedor.retrosaga_retroland.R;

/**
 * Data-bound layouts of the favourite, detail and search screens.
 */
public final class ResourceIds {
    public static final int activityFavorite = R.layout.abc_arp_activity_game_favorite;
    public static final int activityGameDetail = R.layout.abc_arp_activity_game_detail;
    public static final int activity_search = R.layout.abc_arp_activity_game_search;
}
