package app.ads.support;

import app.core.util.function.Mapper;

import java.util.List;

public final class AdConfigMapper implements Mapper {

    public static final AdConfigMapper INSTANCE = new AdConfigMapper();

    /**
     * Passes a config on only when it has placements.
     */
    @Override
    public Object apply(Object o) {
        return ((List<?>) o).isEmpty() ? null : o;
    }
}
