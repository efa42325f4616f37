/* Stand-in for the ad manager (ad services are not rebuilt here): it loads and shows nothing. */
package services;

import android.app.Activity;

public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public void init(Activity activity) {
    }
}
