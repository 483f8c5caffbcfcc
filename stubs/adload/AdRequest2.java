package adload;

/** Stand-in for Unity's SCAR ad metadata (the Unity ads SDK is not served): the placement asked for. */
public class AdRequest2 {
    private final String placementId;

    public AdRequest2(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
