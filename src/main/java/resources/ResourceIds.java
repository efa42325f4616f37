/*
 * Re-exports four layout ids under their R names; fragment_initialized is the same abc_arp layout
 * that BindingIds exports.
 */
package resources;

import com.renbedor.retrosaga_retroland.R;

/**
 * Layouts of the home screen and its pages.
 */
public final class ResourceIds {
    public static final int activity_home = R.layout.activity_home;
    public static final int fragment_home = R.layout.fragment_home;
    public static final int fragment_initialized = R.layout.abc_arp_fragment_game_initialized;
    public static final int fragment_me = R.layout.fragment_me;
}
