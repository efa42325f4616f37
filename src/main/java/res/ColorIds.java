/*
 * Re-exports R.color.primary under the short name primary.
 */
package res;

import com.renbedor.retrosaga_retroland.R;

/**
 * Colour ids read by the app's start.
 */
public final class ColorIds {
    public static final int primary = R.color.primary;
}
