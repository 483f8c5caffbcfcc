package adunits;

/** Stand-in for Unity's SCAR signals collector (the Unity ads SDK is not served), over its ad units. */
public class AdRegistry {
    private final AdUnitMap adUnits;

    public AdRegistry(AdUnitMap adUnits) {
        this.adUnits = adUnits;
    }
}
