/*
 * Runs the SDK's start-up once the application context is known. It resolves the channel from the
 * manifest meta-data and stores it in AppLauncher.status. It then loads the ad placements from
 * assets, and only after that sets AppLauncher.initialized.
 */
package app.core.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.ads.config.AdConfigManager;
import app.core.AppLauncher;
import app.core.util.ContextUtils;
import app.state.InitState;

public final class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the channel from the application's "app_channel" meta-data (NOTHING when absent or
     * unknown) and loads the ad configuration that ships with the app.
     */
    public void start() {
        // Needs ContextUtils.init to have run first; otherwise context is null and
        // getPackageManager throws.
        Context context = ContextUtils.getContext();
        String channel = null;
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                channel = metaData.getString("app_channel");
            }
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        InitState status = InitState.NOTHING;
        for (InitState state : InitState.values()) {
            // The match ignores case, so a lower-case meta-data value finds its upper-case
            // constant. A null channel matches none and leaves NOTHING.
            if (state.name().equalsIgnoreCase(channel)) {
                status = state;
            }
        }
        AppLauncher.status = status;
        AdConfigManager.getInstance().load(context);
        AppLauncher.initialized = true;
    }
}
