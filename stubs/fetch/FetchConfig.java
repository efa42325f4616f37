/* Stand-in for the download library's FetchConfig (not available here): settings for a Fetch.
 * Only the concurrent limit is used; the stand-in has no retry on network gain or auto retry. */
package fetch;

import android.content.Context;

import downloader.ThreadPoolConfig;

public class FetchConfig {
    final int downloadConcurrentLimit;

    private FetchConfig(int downloadConcurrentLimit) {
        this.downloadConcurrentLimit = downloadConcurrentLimit;
    }

    public static class Builder {
        private int downloadConcurrentLimit = 4;

        /**
         * The context is not used, so null is accepted here; Fetch2's builder keeps the context it
         * is given.
         */
        public Builder(Context context) {
        }

        public Builder enableRetryOnNetworkGain(boolean enabled) {
            return this;
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            downloadConcurrentLimit = Math.max(1, limit);
            return this;
        }

        public Builder setAutoRetryMaxAttempts(int attempts) {
            return this;
        }

        public Builder setDownloaderConfig(ThreadPoolConfig config) {
            return this;
        }

        public FetchConfig build() {
            return new FetchConfig(downloadConcurrentLimit);
        }
    }
}
