/*
 * Holds the recently played games of the selected console. The LiveData reloads itself whenever it
 * gains an active observer, using the last console chosen. setFilter both remembers the console
 * and reloads at once. Both paths load on the main thread.
 */
package com.renbedor.retrosaga_retroland.arp002.arp007.arp004;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.renbedor.retrosaga_retroland.arp003.GameLoader;

import model.GameList;

/**
 * Games played on one console (or on all for "All"), the latest first. The list is read again
 * each time the page becomes visible, so games played meanwhile show.
 */
public class RecentViewModel extends AndroidViewModel {
    /**
     * Last console chosen; onActive reuses it.
     */
    private String filter = "All";

    public final MutableLiveData<GameList> recentGames = new MutableLiveData<GameList>() {
        @Override
        protected void onActive() {
            super.onActive();
            // setValue is allowed here because onActive runs on the main thread.
            setFilter(filter);
        }
    };

    public RecentViewModel(@NonNull Application application) {
        super(application);
    }

    public void setFilter(String console) {
        filter = console;
        recentGames.setValue(GameLoader.getInstance(getApplication()).getRecentGames(console));
    }
}
