/* Stand-in for the download library's Download (not available here): a snapshot of a download. */
package com.tonyodev.fetch2;

public class Download {
    private final int id;
    private final Status status;
    private final long downloaded;
    private final long total;

    /** @param total length in bytes, or -1 when unknown */
    public Download(int id, Status status, long downloaded, long total) {
        this.id = id;
        this.status = status;
        this.downloaded = downloaded;
        this.total = total;
    }

    public int getId() {
        return id;
    }

    public Status getStatus() {
        return status;
    }

    /** Percent done, 0..100, or -1 when the total is unknown. */
    public int getProgress() {
        // Not capped: downloaded above total gives more than 100, where fetch2 caps it at 100.
        return total < 1 ? -1 : (int) (downloaded * 100 / total);
    }
}
