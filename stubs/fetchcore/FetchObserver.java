/* Stand-in for the download library's FetchObserver (not available here): watches one download. */
package fetchcore;

public interface FetchObserver<T> {
    /** Called on the main thread with the current state and why it was sent. */
    void onChanged(T data, Reason reason);
}
