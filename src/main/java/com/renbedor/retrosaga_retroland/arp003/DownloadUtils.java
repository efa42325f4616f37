/*
 * Static download settings shared by every request: the host that serves game files and the mode
 * sent with each file, both replaceable at launch.
 */
package com.renbedor.retrosaga_retroland.arp003;

/**
 * Where game files are downloaded from. The launch screen sets both values from the host config.
 */
public class DownloadUtils {
    public static String GAME_HOST = "https://games-host.example";

    /**
     * The config's gb_mode, passed to the host with each download.
     */
    public static int GAME_MODE = 1;

    public static void setGameHost(String host) {
        GAME_HOST = host;
    }

    public static void setGameMode(int mode) {
        GAME_MODE = mode;
    }
}
