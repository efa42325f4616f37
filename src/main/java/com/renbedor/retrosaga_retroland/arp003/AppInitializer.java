/*
 * Applies a launch setting the home screen needs: it copies the banner flag from AppConfig into
 * AdConfig.
 */
package com.renbedor.retrosaga_retroland.arp003;

import android.app.Activity;

/**
 * Start-up work of the home screen for users who are not logged in.
 */
public class AppInitializer {
    /**
     * Banners follow the host config's gb_gg flag, which the launch screen has applied by now.
     */
    public static void initialize(Activity activity) {
        AdConfig.bannerEnabled = AppConfig.gbGgEnabled;
    }
}
