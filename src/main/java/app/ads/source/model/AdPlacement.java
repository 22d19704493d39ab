package app.ads.source.model;

/**
 * One placement of the ad configuration: its ad type's value and the ad platform's placement id.
 */
public class AdPlacement {
    private String type;
    private String placementId;

    public String getType() {
        return type;
    }

    public String getPlacementId() {
        return placementId;
    }
}
