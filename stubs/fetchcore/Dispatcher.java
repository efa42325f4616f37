/* Stand-in for the download library's Dispatcher (not available here): only names the dispatch kind. */
package fetchcore;

public final class Dispatcher {
    public enum Kind {
        PARALLEL
    }
}
