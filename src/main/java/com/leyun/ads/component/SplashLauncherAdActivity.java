package com.leyun.ads.component;

import app.ads.SplashAd;
import app.core.ui.SplashActivity;
import app.core.util.Holder;

/**
 * The splash screen the manifest declares; each way out of the splash ad goes on to the game.
 */
public class SplashLauncherAdActivity extends SplashActivity {
    public final Holder<SplashAd> splashAdHolder = new Holder<>();

    /**
     * Called with no placement to show, and when the ad ends or none comes.
     */
    public void skipSplashAd() {
        launchGameContent();
    }

    public void onSplashAdTimeout() {
        launchGameContent();
    }
}
