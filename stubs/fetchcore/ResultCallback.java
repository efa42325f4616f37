/* Stand-in for the download library's ResultCallback (not available here). */
package fetchcore;

public interface ResultCallback<T> {
    /** Called on the main thread; result is never null. */
    void onResult(T result);
}
