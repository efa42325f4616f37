/* Stand-in for the download library's Status (not available here): the state of a download. */
package com.tonyodev.fetch2;

public enum Status {
    NONE,
    QUEUED,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    /**
     * fetch2 also has ADDED, CANCELLED, REMOVED and DELETED.
     */
    FAILED
}
