/*
 * Derives a game's download from its key and fire id. The target file is the key's zip in the roms
 * folder, and the request fetches the fire id from the current game host with the current mode.
 * Both are rebuilt on every call, so a change of host or mode applies to every later request.
 */
package com.renbedor.retrosaga_retroland.arp003;

import android.text.TextUtils;

import com.renbedor.retrosaga_retroland.MyApplication;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;

import java.io.File;

import model.Game;

/**
 * Downloads of game files: a game is fetched from the game host by its fire id into the app's
 * roms folder.
 */
public class GameUtils {
    public static boolean hasFireId(Game game) {
        return game != null && !TextUtils.isEmpty(game.getFireId());
    }

    public static File getGameFile(Game game) {
        // The path depends on the key alone, so a game always maps to the same file whether or not
        // it has been downloaded.
        return new File(MyApplication.APP_DIR, "roms/" + game.getKey() + ".zip");
    }

    public static Request createRequest(Game game) {
        String url = DownloadUtils.GAME_HOST + "/roms/" + game.getFireId() + "?mode=" + DownloadUtils.GAME_MODE;
        // Builds a new Request on every call; the adapter builds one just to read its id.
        return new Request(url, getGameFile(game).getAbsolutePath());
    }

    /**
     * A download that was queued or running when its screen was left is started again.
     */
    public static boolean isNeedAutoRestart(Download download) {
        // Completed, paused, failed and other states are not restarted.
        return download != null
                && (download.getStatus() == Status.QUEUED || download.getStatus() == Status.DOWNLOADING);
    }
}
