package ads.signal;

/** Stand-in for Unity's SCAR query info of one ad unit (the Unity ads SDK is not served). */
public class SignalData {
    private final String key;
    private String signal;
    private String error;

    public SignalData(String adUnitId) {
        key = adUnitId;
    }

    public String getKey() { return key; }
    public String getSignal() { return signal; }
    public void setSignal(String signal) { this.signal = signal; }
    public String getError() { return error; }
    public void setError(String error) { this.error = error; }
}
