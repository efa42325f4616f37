/*
 * A static flag that stays false until AppInitializer copies the host config's banner flag into
 * it.
 */
package com.renbedor.retrosaga_retroland.arp003;

/**
 * Ad placements in use; AppInitializer sets them from the host config.
 */
public class AdConfig {
    public static boolean bannerEnabled = false;
}
