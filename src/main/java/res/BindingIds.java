/*
 * Copies the layout ids of the data-bound screens and list rows out of the generated R class,
 * keeping their resource names. Three of them are exported again by ResourceIds in this package,
 * and one by ResourceIds in package resources. Each pair of fields resolves to the same R value.
 */
package res;

import com.renbedor.retrosaga_retroland.R;

/**
 * Layouts that DataBinderMapperImpl binds.
 */
public final class BindingIds {
    public static final int abc_arp_activity_billing = R.layout.abc_arp_activity_billing;
    public static final int abc_arp_activity_game_detail = R.layout.abc_arp_activity_game_detail;
    public static final int abc_arp_activity_game_downloading_list = R.layout.abc_arp_activity_game_downloading_list;
    public static final int abc_arp_activity_game_favorite = R.layout.abc_arp_activity_game_favorite;
    public static final int abc_arp_activity_game_list = R.layout.abc_arp_activity_game_list;
    public static final int abc_arp_activity_game_search = R.layout.abc_arp_activity_game_search;
    public static final int abc_arp_fragment_game_initialized = R.layout.abc_arp_fragment_game_initialized;
    public static final int abc_arp_game_download_list_item = R.layout.abc_arp_game_download_list_item;
    public static final int abc_arp_game_normal_list_item = R.layout.abc_arp_game_normal_list_item;
}
