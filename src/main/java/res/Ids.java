/*
 * Re-exports ids from R under camelCase names, one field per id. The console fields map one to one
 * onto the R.id.console_ ids, spelling the underscores out as capitals, as in consoleGameCube.
 * toolbar resolves to the same R.id.toolbar as ViewIds.toolbar in package resources, so a layout's
 * toolbar answers to either field.
 */
package res;

import com.renbedor.retrosaga_retroland.R;

/**
 * View and menu item ids of the launch, console and recent screens.
 */
public final class Ids {
    public static final int actionSearch = R.id.action_search;
    public static final int toolbar = R.id.toolbar;
    public static final int filterButton = R.id.filter_button;
    public static final int recentList = R.id.recent_list;
    public static final int console2600 = R.id.console_2600;
    public static final int consoleMsx = R.id.console_msx;
    public static final int consoleMsx2 = R.id.console_msx2;
    public static final int consoleNgc = R.id.console_ngc;
    public static final int consolePce = R.id.console_pce;
    public static final int consoleSms = R.id.console_sms;
    public static final int consoleC64 = R.id.console_c64;
    public static final int consoleDc = R.id.console_dc;
    public static final int consoleMame = R.id.console_mame;
    public static final int consoleNeoGeo = R.id.console_neo_geo;
    public static final int consolePs2 = R.id.console_ps2;
    public static final int consoleWsc = R.id.console_wsc;
    public static final int consoleGameCube = R.id.console_game_cube;
    public static final int consoleWii = R.id.console_wii;
    public static final int console7800 = R.id.console_7800;
    public static final int consoleLynx = R.id.console_lynx;
    public static final int consoleNgp = R.id.console_ngp;
}
