/* Stand-in for the download library's FetchConfig (not available here): settings for a Fetch. */
package fetch;

import android.content.Context;

import downloader.ThreadPoolConfig;
import fetchcore.Dispatcher;

public class FetchConfig {
    private final int downloadConcurrentLimit;
    private final boolean retryOnNetworkGain;
    private final int autoRetryMaxAttempts;
    private final ThreadPoolConfig downloaderConfig;

    private FetchConfig(Builder b) {
        downloadConcurrentLimit = b.downloadConcurrentLimit;
        retryOnNetworkGain = b.retryOnNetworkGain;
        autoRetryMaxAttempts = b.autoRetryMaxAttempts;
        downloaderConfig = b.downloaderConfig;
    }

    /** Number of transfers that run at the same time (the thread pool size). */
    public int getDownloadConcurrentLimit() {
        return downloadConcurrentLimit;
    }

    /** Stored only. */
    public boolean isRetryOnNetworkGain() {
        return retryOnNetworkGain;
    }

    /** Stored only. */
    public int getAutoRetryMaxAttempts() {
        return autoRetryMaxAttempts;
    }

    /** Stored only. */
    public ThreadPoolConfig getDownloaderConfig() {
        return downloaderConfig;
    }

    public static class Builder {
        private int downloadConcurrentLimit = 4;
        private boolean retryOnNetworkGain;
        private int autoRetryMaxAttempts;
        private ThreadPoolConfig downloaderConfig = new ThreadPoolConfig(Dispatcher.Kind.PARALLEL);

        /** The context is not used; it may be null. */
        public Builder(Context context) {
        }

        public Builder enableRetryOnNetworkGain(boolean enabled) {
            retryOnNetworkGain = enabled;
            return this;
        }

        /** Values below 1 are treated as 1. */
        public Builder setDownloadConcurrentLimit(int limit) {
            downloadConcurrentLimit = Math.max(1, limit);
            return this;
        }

        public Builder setAutoRetryMaxAttempts(int attempts) {
            autoRetryMaxAttempts = attempts;
            return this;
        }

        public Builder setDownloaderConfig(ThreadPoolConfig config) {
            downloaderConfig = config;
            return this;
        }

        public FetchConfig build() {
            return new FetchConfig(this);
        }
    }
}
