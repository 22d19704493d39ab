package app.ads.config;

import android.content.Context;

import com.google.gson.Gson;

import app.ads.AdType;
import app.ads.source.model.AdPlacement;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the ad configuration that ships as the asset ad_config.json: a list of placements.
 */
public final class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    public List<AdPlacement> placements = new ArrayList<>();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public void load(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("ad_config.json"), StandardCharsets.UTF_8)) {
            placements = Arrays.asList(new Gson().fromJson(reader, AdPlacement[].class));
        } catch (IOException e) {
            placements = new ArrayList<>();
        }
    }

    /**
     * The placements of one ad type, in the order of the configuration; empty when it has none.
     */
    public List<AdPlacement> getAdConfig(AdType type) {
        List<AdPlacement> config = new ArrayList<>();
        for (AdPlacement placement : placements) {
            if (AdType.fromValue(placement.getType(), null) == type) {
                config.add(placement);
            }
        }
        return config;
    }
}
