/* Stand-in for the download library's Download (not available here): an immutable snapshot of a download. */
package com.tonyodev.fetch2;

import fetch.FetchError;

public class Download {
    private final int id;
    private final String url;
    private final String file;
    private final Status status;
    private final FetchError error;
    private final long downloaded;
    private final long total;

    /** @param total length in bytes, or -1 when unknown */
    public Download(int id, String url, String file, Status status, FetchError error,
                    long downloaded, long total) {
        this.id = id;
        this.url = url;
        this.file = file;
        this.status = status;
        this.error = error;
        this.downloaded = downloaded;
        this.total = total;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public Status getStatus() {
        return status;
    }

    /** FetchError.NONE unless the status is FAILED. */
    public FetchError getError() {
        return error;
    }

    /** Bytes on disk so far. */
    public long getDownloaded() {
        return downloaded;
    }

    /** Full length in bytes, or -1 when unknown. */
    public long getTotal() {
        return total;
    }

    /** Percent done, 0..100, or -1 when the total is unknown. */
    public int getProgress() {
        if (total < 1) {
            return -1;
        }
        return (int) (downloaded * 100 / total);
    }

    @Override
    public String toString() {
        return "Download{id=" + id + ", status=" + status + ", error=" + error
                + ", downloaded=" + downloaded + ", total=" + total + ", file=" + file + "}";
    }
}
