/*
 * Stand-in for the ad platform's SDK, which is not rebuilt here: it shows no ads and answers
 * every splash-ad load with "no ad".
 */
package adplatform;

import android.app.Activity;

public final class AdPlatform {

    public interface SplashListener {
        void onAdDismissed();

        void onNoAd(String reason);
    }

    public static void loadSplash(Activity activity, String placementId, int timeoutMillis,
                                  String title, String description, SplashListener listener) {
        listener.onNoAd("no ad for placement " + placementId);
    }
}
