/*
 * Keeps one AdSignal per ad unit id in a ConcurrentHashMap that the collector and its completion
 * task share. Putting an id again replaces the old signal, and a null id or signal throws.
 */
package app.ads.signals;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdSignalRegistry {
    public final Map<String, AdSignal> signalsByAdUnit = new ConcurrentHashMap<>();

    public Map<String, AdSignal> getSignalsByAdUnit() {
        return this.signalsByAdUnit;
    }

    public AdSignal getSignal(String adUnitId) {
        return this.signalsByAdUnit.get(adUnitId);
    }

    public void putSignal(String adUnitId, AdSignal adSignal) {
        this.signalsByAdUnit.put(adUnitId, adSignal);
    }
}
