/* Stand-in for the download library's NullableResultCallback (not available here). */
package fetchcore;

public interface NullableResultCallback<T> {
    /** Called on the main thread; result may be null. */
    void onResult(T result);
}
