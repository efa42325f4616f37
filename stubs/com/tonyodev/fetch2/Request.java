/* Stand-in for the download library's Request (not available here): a URL to save into a file. */
package com.tonyodev.fetch2;

public class Request {
    private final String url;
    private final String file;
    private final int id;

    /** @param filePath absolute path the downloaded bytes are written to */
    public Request(String url, String filePath) {
        this.url = url;
        this.file = filePath;
        this.id = (url.hashCode() * 31) + filePath.hashCode();
    }

    /** Stable id derived from the URL and the file path; equal requests share a download. */
    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }
}
