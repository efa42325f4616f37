package com.renbedor.retrosaga_retroland.arp003;

/**
 * Flags that the host config sets at launch.
 */
public class AppConfig {
    /**
     * The config's gb_gg flag: whether ad banners may show.
     */
    public static boolean gbGgEnabled = false;
}
