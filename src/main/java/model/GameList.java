package model;

import java.util.ArrayList;

/**
 * A list of games, as the view models hand it to the screens.
 */
public class GameList extends ArrayList<Game> {
}
