package model;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of games, as the view models hand it to the screens.
 */
public class GameList extends ArrayList<Game> {
    public GameList() {
    }

    public GameList(Collection<Game> games) {
        super(games);
    }
}
