package app.core.sdk;

import android.app.Activity;

/**
 * Hooks of a channel SDK, which a channel build hands in through SdkManager.INSTANCE.sdk.
 */
public interface SdkProxy {
    void onSplashCreate(Activity activity);
}
