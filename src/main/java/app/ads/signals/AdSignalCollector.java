/*
 * Gathers query strings for interstitial and rewarded ad units and reports them as one JSON
 * object. collectSignals makes a fresh AdSignal for each ad unit, puts it in the static registry,
 * starts an asynchronous QueryInfo.generate for it and counts the request on a shared SignalBatch.
 * When the batch reports completion, SignalCollectionTask reads the registry and calls the
 * SignalCallback. The registry is static and is set only by the constructor, so a collector must
 * be built before any collection runs, and a later construction replaces the registry for every
 * instance.
 */
package app.ads.signals;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.v1920.signals.QueryInfoCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import x6.SignalBatch;
import z6.SignalCallback;
import z6.SignalProvider;

public class AdSignalCollector implements SignalProvider {
    public static AdSignalRegistry registry;

    public AdSignalCollector(AdSignalRegistry registry) {
        // Writes the shared static field, so a new collector redirects every existing instance and
        // every pending task to this registry.
        AdSignalCollector.registry = registry;
    }

    public static AdSignalRegistry getRegistry() {
        return registry;
    }

    @Override // z6.SignalProvider
    public void collectSignals(Context context, String[] interstitialAdUnitIds, String[] rewardedAdUnitIds, SignalCallback signalCallback) {
        SignalBatch signalBatch = new SignalBatch();
        for (String adUnitId : interstitialAdUnitIds) {
            signalBatch.enter();
            requestQueryInfo(context, adUnitId, AdFormat.INTERSTITIAL, signalBatch);
        }
        for (String adUnitId : rewardedAdUnitIds) {
            signalBatch.enter();
            requestQueryInfo(context, adUnitId, AdFormat.REWARDED, signalBatch);
        }
        signalBatch.notifyWhenDone(new SignalCollectionTask(signalCallback));
    }

    public final void requestQueryInfo(Context context, String adUnitId, AdFormat adFormat, SignalBatch signalBatch) {
        AdSignal adSignal = new AdSignal(adUnitId);
        QueryInfoCallback queryInfoCallback = new QueryInfoCallback(adSignal, signalBatch);
        // The signal is registered before generate starts, so it is already in the map whenever
        // its callback fires. A repeated ad unit id replaces the earlier entry, so that unit
        // appears only once in the result.
        registry.putSignal(adUnitId, adSignal);
        QueryInfo.generate(context, adFormat, new AdRequest.Builder().build(), queryInfoCallback);
    }

    public class SignalCollectionTask implements Runnable {
        public SignalCallback callback;

        public SignalCollectionTask(SignalCallback signalCallback) {
            this.callback = signalCallback;
        }

        @Override // java.lang.Runnable
        public void run() {
            Map<String, String> queriesByAdUnit = new HashMap<>();
            String signalValue = null;
            // Walks every entry in the registry, including any left from earlier collections,
            // because nothing here clears it.
            for (Map.Entry<String, AdSignal> entry : AdSignalCollector.getRegistry().getSignalsByAdUnit().entrySet()) {
                AdSignal value = entry.getValue();
                // Example: units u1 and u2 with queries q1 and q2 give {"u1":"q1","u2":"q2"}; key
                // order follows the HashMap.
                queriesByAdUnit.put(value.getAdUnitId(), value.getQueryString());
                // When several entries carry a signal value, the one met last in the registry's
                // iteration order is kept.
                if (value.getSignalValue() != null) {
                    signalValue = value.getSignalValue();
                }
            }
            // An empty registry means the loop never ran, so the callback receives an empty
            // string.
            if (queriesByAdUnit.size() <= 0) {
                if (signalValue == null) {
                    this.callback.onSignalsCollected("");
                    return;
                } else {
                    this.callback.onSignalsCollectionFailed(signalValue);
                    return;
                }
            }
            this.callback.onSignalsCollected(new JSONObject(queriesByAdUnit).toString());
        }
    }
}
