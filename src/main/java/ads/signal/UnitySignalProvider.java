/*
 * Gathers Google ad query signals for lists of interstitial and rewarded ad unit ids and reports
 * them to a SignalCallback as one JSON string. collectSignals enters a shared DispatchGroup once
 * per id and starts a query. Before that query starts, its SignalData is stored in the static
 * cache and handed to the QueryCallback with the group. SignalNotifier, registered last through
 * notify, builds the result from every entry in the cache, not only the ids of the current call.
 */
package ads.signal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import com.unity3d.scar.adapter.common.DispatchGroup;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import signals.SignalCallback;
import signals.SignalProvider;

public class UnitySignalProvider implements SignalProvider {
    /**
     * Static, so each new provider replaces the cache that all instances and every pending
     * SignalNotifier read.
     */
    private static SignalCache cache;

    public UnitySignalProvider(SignalCache signalCache) {
        cache = signalCache;
    }

    private void generateQuery(
            Context context, String adUnitId, AdFormat adFormat, final DispatchGroup signalCollector
    ) {
        SignalData signalData;
        AdRequest adRequest = new AdRequest.Builder().build();
        signalData = new SignalData(adUnitId);
        QueryCallback queryCallback = new QueryCallback(signalData, signalCollector);
        // Put into the cache before QueryInfo.generate starts, so the entry already exists for the
        // notifier, which reads only the cache.
        cache.put(adUnitId, signalData);
        QueryInfo.generate(context, adFormat, adRequest, queryCallback);
    }

    @Override
    public void collectSignals(
            @NonNull Context context,
            @NonNull String[] strArr,
            @NonNull String[] strArr2,
            @NonNull SignalCallback callback
    ) {
        // One instance serves every query. enter() is called once per ad unit before its query starts,
        // and notify() gets the notifier only after every query has started.
        DispatchGroup signalCollector = new DispatchGroup();
        // Interstitial ids are entered first, then rewarded ids; two empty arrays enter the group
        // zero times.
        for (String str : strArr) {
            signalCollector.enter();
            generateQuery(context, str, AdFormat.INTERSTITIAL, signalCollector);
        }
        for (String str2 : strArr2) {
            signalCollector.enter();
            generateQuery(context, str2, AdFormat.REWARDED, signalCollector);
        }
        signalCollector.notify(new SignalNotifier(callback));
    }

    private class SignalNotifier implements Runnable {
        private SignalCallback callback;

        public SignalNotifier(SignalCallback signalCallback) {
            this.callback = signalCallback;
        }

        @Override
        public void run() {
            HashMap map = new HashMap();
            String str = null;
            // Each cached entry adds its key and signal to the map; when several entries carry an
            // error, the last one met in iteration order is kept.
            for (Map.Entry<String, SignalData> entry : cache.getSignals().entrySet()) {
                SignalData value = entry.getValue();
                map.put(value.getKey(), value.getSignal());
                if (value.getError() != null) {
                    str = value.getError();
                }
            }
            if (map.size() > 0) {
                JSONObject jSONObject = new JSONObject(map);
                this.callback.onSignalsCollected(jSONObject.toString());
            } else if (str == null) {
                this.callback.onSignalsCollected("");
            } else {
                this.callback.onSignalsCollectionFailed(str);
            }
        }
    }
}
