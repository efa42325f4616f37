/* Stand-in for the download library's FetchHolder (not available here): keeps the one shared Fetch. */
package fetch;

public final class FetchHolder {
    public static final FetchHolder instance = new FetchHolder();

    private Fetch fetch;

    private FetchHolder() {
    }

    /** The shared Fetch, created with a default config (4 parallel transfers) if needed. */
    public synchronized Fetch getDefaultInstance() {
        return getInstance(new FetchConfig.Builder(null).build());
    }

    /** The shared Fetch; config is used only if it is not created yet. */
    public synchronized Fetch getInstance(FetchConfig config) {
        if (fetch == null) {
            fetch = new Fetch(config);
        }
        return fetch;
    }
}
