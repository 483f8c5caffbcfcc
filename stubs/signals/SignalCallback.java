package signals;

/** Stand-in for Unity's SCAR signals listener (the Unity ads SDK is not served). */
public interface SignalCallback {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String error);
}
