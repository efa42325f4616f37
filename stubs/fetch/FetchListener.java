/* Stand-in for the download library's FetchListener (not available here): events for all downloads. */
package fetch;

import com.tonyodev.fetch2.Download;

/**
 * Fetch2's listener also has onQueued, onProgress and onError.
 */
public interface FetchListener {
    void onCompleted(Download download);

    /** Never sent by this stand-in (it has no remove call). */
    void onRemoved(Download download);

    /** Never sent by this stand-in (it has no delete call). */
    void onDeleted(Download download);
}
