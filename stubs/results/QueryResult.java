/* Part of the billing stand-in (the store's billing service is not rebuilt here): whether a
 * billing call succeeded. */
package results;

public class QueryResult {
    public final boolean success;

    public QueryResult(boolean success) {
        this.success = success;
    }
}
