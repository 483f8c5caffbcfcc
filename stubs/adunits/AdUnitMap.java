package adunits;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Unity's SCAR store of ad units by placement (the Unity ads SDK is not served). */
public class AdUnitMap {
    private final Map<String, String> adUnits = new HashMap<>();

    public String getAdUnitId(String placementId) {
        return adUnits.get(placementId);
    }
}
