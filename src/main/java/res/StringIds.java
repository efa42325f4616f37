/*
 * Re-exports four R.string ids under camelCase names; the fields hold ids, so callers still
 * resolve the text through resources.
 */
package res;

import com.renbedor.retrosaga_retroland.R;

/**
 * Strings of the game detail screen.
 */
public final class StringIds {
    public static final int fileNotFound = R.string.file_not_found;
    public static final int moreInfo = R.string.more_info;
    public static final int purchase = R.string.purchase;
    public static final int purchaseRequired = R.string.purchase_required;
}
