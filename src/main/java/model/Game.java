/*
 * Model of one catalogue game, built from a JSON object. All fields are final except fireId and
 * favorite, which have setters. Missing JSON keys never fail the build and give defaults instead.
 */
package model;

import org.json.JSONObject;

/**
 * One game of the catalogue. Only the favourite flag and the fire id change after loading: the
 * flag follows the stored favourites, and a fire id fetched from the game host is kept here.
 */
public class Game {
    private final long uid;
    private final String key;
    private final String title;
    private final String console;
    private final String genre;
    private final String platform;
    private final int year;
    private final String region;
    private final String image;
    private final String link;
    private String fireId;
    /**
     * Starts false and is not read from the JSON.
     */
    private boolean favorite;

    /**
     * Reads one entry of the catalogue asset. fireId is optional and empty when missing.
     */
    public Game(JSONObject json) {
        // The opt methods do not throw for a missing key: strings become empty and numbers become
        // 0, so a partial entry still builds a Game.
        uid = json.optLong("uid");
        key = json.optString("key");
        title = json.optString("title");
        console = json.optString("console");
        genre = json.optString("genre");
        platform = json.optString("platform");
        // A missing or non-numeric year also reads as 0.
        year = json.optInt("year");
        region = json.optString("region");
        image = json.optString("image");
        link = json.optString("link");
        fireId = json.optString("fireId");
    }

    public long getUid() {
        return uid;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getConsole() {
        return console;
    }

    public String getGenre() {
        return genre;
    }

    public String getPlatform() {
        return platform;
    }

    public int getYear() {
        return year;
    }

    public String getRegion() {
        return region;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getFireId() {
        return fireId;
    }

    public void setFireId(String fireId) {
        this.fireId = fireId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
