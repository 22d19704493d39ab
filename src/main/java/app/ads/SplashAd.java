/*
 * Wraps one splash placement's parameters and the splash activity that will show it. A caller gets
 * an OptionsBuilder from the delegate, builds LoadOptions, and passes them to loadAd. loadAd hands
 * the activity, placement id, timeout, title and description from params to the ad platform, with
 * the delegate as listener. Both the dismissed and the no-ad callbacks skip the splash, so the
 * activity moves on either way.
 */
package app.ads;

import android.app.Activity;

import com.leyun.ads.component.SplashLauncherAdActivity;

import adplatform.AdPlatform;
import app.core.util.Params;

/**
 * A splash ad of one placement; its delegate asks the ad platform for it and moves the activity
 * on when the ad ends or none comes.
 */
public class SplashAd {
    public final SplashLauncherAdActivity activity;
    public final Params params;
    public final Delegate delegate = new Delegate();

    public SplashAd(SplashLauncherAdActivity activity, Params params) {
        this.activity = activity;
        this.params = params;
    }

    public String getPlacementId() {
        // Unchecked cast: a non-String value under this key throws ClassCastException, and a
        // missing key gives null.
        return (String) params.values.get("ad_placement_id");
    }

    public static final class LoadOptions {
        public final Activity activity;

        LoadOptions(Activity activity) {
            this.activity = activity;
        }
    }

    public static final class OptionsBuilder {
        private Activity activity;

        public OptionsBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public LoadOptions build() {
            return new LoadOptions(activity);
        }
    }

    public final class Delegate implements AdPlatform.SplashListener {

        public OptionsBuilder newOptionsBuilder() {
            return new OptionsBuilder();
        }

        public void loadAd(LoadOptions options) {
            AdPlatform.loadSplash(options.activity, getPlacementId(),
                    (Integer) params.values.get("ad_time_out_key"),
                    (String) params.values.get("splash_ad_title_key"),
                    (String) params.values.get("splash_ad_desc_key"), this);
        }

        @Override
        public void onAdDismissed() {
            activity.skipSplashAd();
        }

        @Override
        public void onNoAd(String reason) {
            // The reason is not used; a failed load ends the splash just as a finished ad does.
            activity.skipSplashAd();
        }
    }
}
