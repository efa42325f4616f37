/*
 * Extends adapter.GameListAdapter with thin wrappers over setActivity and setGames, plus refresh,
 * which reloads the view model's favourites and then redraws every row.
 */
package favorite;

import android.app.Activity;

import adapter.GameListAdapter;
import model.GameList;

/**
 * Rows of the favourite games, with their download state.
 */
public class FavoriteAdapter extends GameListAdapter {
    private final FavoriteViewModel viewModel;

    public FavoriteAdapter(FavoriteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void attach(Activity activity) {
        setActivity(activity);
    }

    public void setItems(GameList games) {
        setGames(games);
    }

    /**
     * Reads the favourites again and redraws every row's download state.
     */
    public void refresh() {
        // The view model reloads first and then all rows are rebound, so each download state is
        // drawn again.
        viewModel.refresh();
        notifyDataSetChanged();
    }
}
