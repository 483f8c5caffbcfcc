package adload;

/** Stand-in for Unity's SCAR load listener (the Unity ads SDK is not served). */
public interface AdLoadListener {
    void onAdLoaded();
}
