/* Stand-in for the download library's FetchListenerAdapter (not available here): empty FetchListener. */
package fetch;

import com.tonyodev.fetch2.Download;

public abstract class FetchListenerAdapter implements FetchListener {
    @Override
    public void onCompleted(Download download) {
    }

    @Override
    public void onRemoved(Download download) {
    }

    @Override
    public void onDeleted(Download download) {
    }
}
