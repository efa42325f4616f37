/* Stand-in for the download library's Reason (not available here): why an observer was notified. */
package fetchcore;

/**
 * Fetch2's Reason also has other values, such as DOWNLOAD_CANCELLED.
 */
public enum Reason {
    OBSERVER_ATTACHED,
    DOWNLOAD_QUEUED,
    DOWNLOAD_PROGRESS_CHANGED,
    DOWNLOAD_PAUSED,
    DOWNLOAD_RESUMED,
    DOWNLOAD_COMPLETED,
    DOWNLOAD_ERROR
}
