/*
 * Filters one console's games by a title search. setConsole stores the console and shows all its
 * games. setQuery reloads from the catalogue each time and keeps the titles that contain the
 * query, ignoring case. All work runs on the calling thread, which setValue requires to be the
 * main thread.
 */
package com.renbedor.retrosaga_retroland.arp002.arp010;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.renbedor.retrosaga_retroland.arp003.GameLoader;

import java.util.Locale;

import model.GameList;

/**
 * Games of one console (or of all for "All") whose title holds the query; without a query, all of
 * them.
 */
public class SearchViewModel extends AndroidViewModel {
    public final MutableLiveData<GameList> games = new MutableLiveData<>();
    private String console;

    public SearchViewModel(@NonNull Application application) {
        super(application);
    }

    public void setConsole(String console) {
        this.console = console;
        // Null counts as no query, so every game of the console shows.
        setQuery(null);
    }

    public void setQuery(String query) {
        GameList list = GameLoader.getInstance(getApplication()).getGames(console);
        if (!TextUtils.isEmpty(query)) {
            // E.g. " Mario " becomes "mario" and matches "Super Mario Land". A query of only
            // spaces trims to "" and matches every title. Locale.ROOT keeps the case folding
            // independent of the device language.
            final String part = query.trim().toLowerCase(Locale.ROOT);
            list.removeIf(game -> !game.getTitle().toLowerCase(Locale.ROOT).contains(part));
        }
        games.setValue(list);
    }
}
