/* Part of the billing stand-in (the store's billing service is not rebuilt here). */
package callbacks;

import results.QueryResult;

public interface ResultCallback<T> {
    void onResult(QueryResult result, T value);
}
