/* Stand-in for the consent manager (consent services are not rebuilt here): no consent form is
 * needed, so gathering completes at once without an error. */
package services;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.FormError;

public class ConsentManager {
    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    private static final ConsentManager instance = new ConsentManager();

    public static ConsentManager getInstance(Context context) {
        return instance;
    }

    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        listener.consentGatheringComplete(null);
    }
}
