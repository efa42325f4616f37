/* Stand-in for the download library's ThreadPoolConfig (not available here): the stand-in always
 * runs downloads on its own thread pool, whatever the kind. */
package downloader;

import fetchcore.Dispatcher;

public class ThreadPoolConfig {
    public ThreadPoolConfig(Dispatcher.Kind kind) {
    }
}
