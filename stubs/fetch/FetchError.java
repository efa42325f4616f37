/* Stand-in for the download library's FetchError (not available here): why a download failed. */
package fetch;

public enum FetchError {
    /** The server answered 404. */
    FILE_NOT_FOUND,
    /** The server answered another code than 200/206/404. */
    REQUEST_NOT_SUCCESSFUL,
    /** An I/O error (connection, timeout, disk). */
    UNKNOWN
}
