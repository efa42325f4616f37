/*
 * Keeps one console's game list for a screen and rebuilds it when the filter changes. init stores
 * the console and runs an empty filter. filter copies the console's games on the disk thread,
 * drops those that fail any set constraint, sorts them and posts the result. The disk executor has
 * a single thread, so filter calls finish in call order and the last call's list is the one left
 * showing. The platform, genre and sort lists feed the filter popup's choices.
 */
package com.renbedor.retrosaga_retroland.arp002.arp006;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.renbedor.retrosaga_retroland.arp003.AppExecutors;
import com.renbedor.retrosaga_retroland.arp003.GameLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import model.Game;
import model.GameList;

/**
 * The games of one console, narrowed by the filter popup's choices.
 */
public class GameListViewModel extends AndroidViewModel {
    public final MutableLiveData<GameList> games = new MutableLiveData<>();
    /**
     * Must be set, through init, before filter or the distinct lists read games.
     */
    public String console;

    public GameListViewModel(@NonNull Application application) {
        super(application);
    }

    private GameList consoleGames() {
        return GameLoader.getInstance(getApplication()).getGames(console);
    }

    public void init(String console) {
        this.console = console;
        filter("", "", false, "");
    }

    /**
     * Loads the console's games off the main thread. An empty genre, platform or sort sets no
     * constraint; favoriteOnly keeps the favourite games only.
     */
    public void filter(final String genre, final String platform, final boolean favoriteOnly, final String sort) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                GameList list = consoleGames();
                // A game must pass every set constraint to stay. E.g. genre "RPG" with
                // favoriteOnly drops both a favourite action game and a non-favourite RPG.
                list.removeIf(game -> (!genre.isEmpty() && !genre.equals(game.getGenre()))
                        || (!platform.isEmpty() && !platform.equals(game.getPlatform()))
                        || (favoriteOnly && !game.isFavorite()));
                // Any other sort value, including "", keeps catalogue order.
                if ("Title".equals(sort)) {
                    list.sort(Comparator.comparing(Game::getTitle));
                } else if ("Newest".equals(sort)) {
                    // Highest year first; equal years keep catalogue order because List.sort is
                    // stable.
                    list.sort(Comparator.comparingInt(Game::getYear).reversed());
                }
                // postValue, because this runs off the main thread.
                games.postValue(list);
            }
        });
    }

    /**
     * Values in first-seen catalogue order without duplicates, read on the calling thread.
     */
    private List<String> distinct(boolean platforms) {
        List<String> values = new ArrayList<>();
        for (Game game : consoleGames()) {
            String value = platforms ? game.getPlatform() : game.getGenre();
            if (!values.contains(value)) {
                values.add(value);
            }
        }
        return values;
    }

    public List<String> getPlatforms() {
        return distinct(true);
    }

    public List<String> getGenres() {
        return distinct(false);
    }

    public List<String> getSorts() {
        // These strings must match the names that filter checks.
        return Arrays.asList("Title", "Newest");
    }
}
