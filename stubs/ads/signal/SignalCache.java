package ads.signal;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Unity's SCAR signals storage (the Unity ads SDK is not served). */
public class SignalCache {
    private final Map<String, SignalData> signals = new HashMap<>();

    public void put(String adUnitId, SignalData data) {
        signals.put(adUnitId, data);
    }

    public Map<String, SignalData> getSignals() {
        return signals;
    }
}
