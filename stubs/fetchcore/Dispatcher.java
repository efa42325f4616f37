/* Stand-in for the download library's Dispatcher (not available here): only holds the dispatch kind. */
package fetchcore;

public final class Dispatcher {
    private Dispatcher() {
    }

    /** How downloads are dispatched to the thread pool. */
    public enum Kind {
        PARALLEL,
        SEQUENTIAL
    }
}
