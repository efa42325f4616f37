/*
 * Re-exports R.id values under the same underscore names they have in R, with view ids and menu
 * item ids side by side in one class.
 */
package resources;

import com.renbedor.retrosaga_retroland.R;

/**
 * View and menu item ids of the home screen and its pages.
 */
public final class ViewIds {
    /**
     * Resolves to the same R.id.toolbar as Ids.toolbar in package res, so either field finds a
     * layout's toolbar.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int viewPager = R.id.view_pager;
    public static final int bottom_navigation = R.id.bottom_navigation;
    public static final int list = R.id.list;
    public static final int swipe_refresh = R.id.swipe_refresh;
    public static final int menu_home = R.id.menu_home;
    public static final int menu_recent = R.id.menu_recent;
    public static final int menu_initialized = R.id.menu_initialized;
    public static final int menu_me = R.id.menu_me;
    public static final int menu_search = R.id.menu_search;
    public static final int menu_login = R.id.menu_login;
    public static final int sign_in_button = R.id.sign_in_button;
    public static final int sign_in_text = R.id.sign_in_text;
    public static final int logged_in_layout = R.id.logged_in_layout;
    public static final int feedback_button = R.id.feedback_button;
    public static final int favorites_button = R.id.favorites_button;
    public static final int menu_gpt = R.id.menu_gpt;
    public static final int menu_rate_us = R.id.menu_rate_us;
    public static final int menu_share = R.id.menu_share;
    public static final int version_name = R.id.version_name;
}
