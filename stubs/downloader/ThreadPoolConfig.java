/* Stand-in for the download library's ThreadPoolConfig (not available here): holds the dispatch kind. */
package downloader;

import fetchcore.Dispatcher;

public class ThreadPoolConfig {
    private final Dispatcher.Kind kind;

    public ThreadPoolConfig(Dispatcher.Kind kind) {
        this.kind = kind;
    }

    public Dispatcher.Kind getKind() {
        return kind;
    }
}
