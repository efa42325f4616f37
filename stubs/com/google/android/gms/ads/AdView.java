/* Stand-in for the ad SDK's banner view (not rebuilt here): it shows no ad, only a plain grey
 * strip where the banner would be. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Ignores the request; the SDK fetches an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
