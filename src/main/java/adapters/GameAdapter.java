/*
 * Same rows and diffing as GameListAdapter, but with the plain row layout; submitGames simply
 * forwards to setGames.
 */
package adapters;

import com.renbedor.retrosaga_retroland.R;

import adapter.GameListAdapter;
import model.GameList;

/**
 * Rows of the recent page.
 */
public class GameAdapter extends GameListAdapter {
    public GameAdapter() {
        super(R.layout.abc_arp_game_normal_list_item);
    }

    public void submitGames(GameList games) {
        setGames(games);
    }
}
