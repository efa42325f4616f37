/*
 * Reads the catalogue once, in the constructor, into a list that lives for the process, and
 * answers every query by walking that list in catalogue order. Each query returns a new GameList,
 * so callers may remove or sort entries freely, but the Game objects inside are the shared ones.
 * Favourites are kept as a set of game keys, and plays as one timestamp per key, in the same
 * preferences file.
 */
package com.renbedor.retrosaga_retroland.arp003;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import model.Game;
import model.GameList;

/**
 * The game catalogue (assets/games.json) with the user's favourites and recent plays, which are
 * kept in shared preferences. Every list hands out the same Game objects, so a favourite change
 * shows everywhere.
 */
public class GameLoader {
    /**
     * Consoles that have their own row on the home page. The others share one row that opens
     * ARP88OtherConsoleActivity.
     */
    public static final List<String> MAIN_CONSOLES = Arrays.asList("GB", "GBA", "NES", "SNES", "PSX");

    /**
     * Created on the first getInstance from any thread, always over the application context.
     */
    private static GameLoader instance;

    /**
     * Filled only in the constructor; later queries read it without locking.
     */
    private final List<Game> games = new ArrayList<>();
    private final SharedPreferences prefs;

    private GameLoader(Context context) {
        prefs = context.getSharedPreferences("games", Context.MODE_PRIVATE);
        // Favourite flags are applied while the games are read, so the objects match the stored
        // set from the start.
        Set<String> favorites = prefs.getStringSet("favorites", Collections.emptySet());
        try (InputStream in = context.getAssets().open("games.json")) {
            JSONArray array = new JSONArray(CommonUtils.readText(in));
            for (int i = 0; i < array.length(); i++) {
                Game game = new Game(array.getJSONObject(i));
                game.setFavorite(favorites.contains(game.getKey()));
                games.add(game);
            }
        } catch (Exception e) {
            // A missing or malformed games.json fails construction, so instance stays null and the
            // next getInstance tries again.
            throw new IllegalStateException("Cannot read the game catalogue", e);
        }
    }

    public static synchronized GameLoader getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the loader from holding on to an activity.
            instance = new GameLoader(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The home list: one list per main console, then one of all other consoles, each holding the
     * games of the given region ("" for every region). Consoles without such games are left out.
     */
    public List<GameList> loadGames(String region) {
        Map<String, GameList> rows = new LinkedHashMap<>();
        for (String console : MAIN_CONSOLES) {
            rows.put(console, new GameList());
        }
        // The "" key collects every console outside MAIN_CONSOLES, and putting it last makes its
        // row the last one.
        rows.put("", new GameList());
        for (Game game : games) {
            // E.g. region "USA" skips an NES game from another region, while "" keeps every game.
            if (region.isEmpty() || region.equals(game.getRegion())) {
                rows.get(MAIN_CONSOLES.contains(game.getConsole()) ? game.getConsole() : "").add(game);
            }
        }
        List<GameList> list = new ArrayList<>();
        for (GameList row : rows.values()) {
            // Empty rows are dropped rather than shown, so the home list can have fewer than six
            // rows.
            if (!row.isEmpty()) {
                list.add(row);
            }
        }
        return list;
    }

    /**
     * The consoles that have games, in catalogue order.
     */
    public List<String> getConsoleList() {
        List<String> consoles = new ArrayList<>();
        for (Game game : games) {
            if (!consoles.contains(game.getConsole())) {
                consoles.add(game.getConsole());
            }
        }
        return consoles;
    }

    /**
     * The games of one console, or of all for "All".
     */
    public GameList getGames(String console) {
        GameList list = new GameList();
        for (Game game : games) {
            // An unknown or null console gives an empty list.
            if ("All".equals(console) || game.getConsole().equals(console)) {
                list.add(game);
            }
        }
        return list;
    }

    public Game getGame(long uid) {
        for (Game game : games) {
            if (game.getUid() == uid) {
                return game;
            }
        }
        return null;
    }

    /**
     * Synchronized so two changes cannot both read the old set and lose one of the keys.
     */
    public synchronized void setFavorite(Game game, boolean favorite) {
        game.setFavorite(favorite);
        // Copied, because the set from getStringSet must not be modified; the copy is what gets
        // stored.
        Set<String> favorites = new HashSet<>(prefs.getStringSet("favorites", Collections.emptySet()));
        if (favorite) {
            favorites.add(game.getKey());
        } else {
            favorites.remove(game.getKey());
        }
        prefs.edit().putStringSet("favorites", favorites).apply();
    }

    public GameList getFavorites() {
        GameList list = new GameList();
        for (Game game : games) {
            if (game.isFavorite()) {
                list.add(game);
            }
        }
        return list;
    }

    /**
     * Stores the time a game was started; recent lists show the latest play first.
     */
    public void recordPlay(Game game) {
        // The key is "played_" plus the game key, and a later play overwrites the time.
        prefs.edit().putLong("played_" + game.getKey(), System.currentTimeMillis()).apply();
    }

    /**
     * Played games of one console, or of all for "All", newest play first.
     */
    public GameList getRecentGames(String console) {
        GameList list = getGames(console);
        // Games never played have no such key and are dropped.
        list.removeIf(game -> !prefs.contains("played_" + game.getKey()));
        // Comparing b before a sorts newest first, e.g. times 200 and 100 put the game played at
        // 200 first.
        list.sort((a, b) -> Long.compare(prefs.getLong("played_" + b.getKey(), 0), prefs.getLong("played_" + a.getKey(), 0)));
        return list;
    }
}
