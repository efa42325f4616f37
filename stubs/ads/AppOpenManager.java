/* Stand-in for the app-open ad manager (ad services are not rebuilt here): no ad is ever loaded,
 * so there is never one to show. */
package ads;

import android.app.Activity;
import android.app.Application;

public class AppOpenManager {
    public AppOpenManager(Application application) {
    }

    public void fetchAd() {
    }

    public void showAdIfAvailable(Activity activity) {
    }
}
