/*
 * Holds the detail screen's game in LiveData, together with the actions on it. load looks the game
 * up in the shared catalogue by uid. toggleFavorite flips the flag on that shared object, stores
 * it, and sets the same object again so observers redraw. fetchFireId reads the game's fire id
 * from the host on the background pool and delivers it on the main thread. Both actions do nothing
 * until a game has been loaded.
 */
package com.renbedor.retrosaga_retroland.arp002.arp005;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.renbedor.retrosaga_retroland.arp003.AppExecutors;
import com.renbedor.retrosaga_retroland.arp003.CommonUtils;
import com.renbedor.retrosaga_retroland.arp003.DownloadUtils;
import com.renbedor.retrosaga_retroland.arp003.GameLoader;

import model.Game;

/**
 * The game shown on the detail screen.
 */
public class GameDetailViewModel extends AndroidViewModel {
    /**
     * Receives the trimmed fire id, always on the main thread.
     */
    public interface Callback {
        void onFireId(String fireId);
    }

    public final MutableLiveData<Game> game = new MutableLiveData<>();

    public GameDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * An unknown uid loads nothing, so the screen's game stays missing.
     */
    public void load(long uid) {
        Game found = GameLoader.getInstance(getApplication()).getGame(uid);
        if (found != null) {
            game.setValue(found);
        }
    }

    public void toggleFavorite() {
        Game current = game.getValue();
        if (current != null) {
            GameLoader.getInstance(getApplication()).setFavorite(current, !current.isFavorite());
            // The same object is set again; setValue still notifies observers.
            game.setValue(current);
        }
    }

    /**
     * Asks the game host for the fire id of the game's file. The callback runs on the main thread
     * with "" when the host does not know the game.
     */
    public void fetchFireId(final Callback callback) {
        // Read once on the calling thread, so the request uses the game shown when it was asked
        // for, even if another is loaded meanwhile.
        final Game current = game.getValue();
        if (current == null) {
            return;
        }
        AppExecutors.runAsync(new Runnable() {
            @Override
            public void run() {
                // fetchString gives "" on any failure, so a network error and an unknown game
                // reach the callback alike.
                final String fireId = CommonUtils.fetchString(DownloadUtils.GAME_HOST + "/fireid/" + current.getKey()).trim();
                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFireId(fireId);
                    }
                });
            }
        });
    }
}
