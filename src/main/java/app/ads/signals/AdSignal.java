/*
 * Holds what is gathered for one ad unit during signal collection. The ad unit id is fixed at
 * construction. The QueryInfo and the signal value start as null and are filled in later through
 * the setters.
 */
package app.ads.signals;

import com.google.android.gms.ads.query.QueryInfo;

public class AdSignal {
    public String adUnitId;
    public QueryInfo queryInfo;
    public String signalValue;

    public AdSignal(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getSignalValue() {
        return this.signalValue;
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }

    public QueryInfo getQueryInfo() {
        return this.queryInfo;
    }

    /**
     * Returns null until setQueryInfo has stored a non-null QueryInfo; after that it returns that
     * object's query.
     */
    public String getQueryString() {
        QueryInfo queryInfo = this.queryInfo;
        if (queryInfo != null) {
            return queryInfo.getQuery();
        }
        return null;
    }

    public void setSignalValue(String signalValue) {
        this.signalValue = signalValue;
    }

    public void setQueryInfo(QueryInfo queryInfo) {
        this.queryInfo = queryInfo;
    }
}
