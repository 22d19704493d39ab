package app.core.data;

import app.ads.source.model.AdPlacement;

import java.util.List;

public final class AdPlacements {
    /**
     * The config's first placement, or null when it has none.
     */
    public static AdPlacement pickPlacement(Object config) {
        List<?> placements = (List<?>) config;
        return placements.isEmpty() ? null : (AdPlacement) placements.get(0);
    }
}
