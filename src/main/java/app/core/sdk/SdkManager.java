package app.core.sdk;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import app.core.screen.CutoutHelper;

public final class SdkManager {
    public static final SdkManager INSTANCE = new SdkManager();

    /**
     * The channel SDK; null until a channel build sets it.
     */
    public SdkProxy sdk;

    /**
     * Reports the display cutout of the activity's window: from API 28, the first bounding rect of
     * the root window insets' cutout; otherwise no cutout.
     */
    public void attach(Activity activity, CutoutHelper.Callback callback) {
        Rect rect = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null && !cutout.getBoundingRects().isEmpty()) {
                rect = cutout.getBoundingRects().get(0);
            }
        }
        callback.onResult(new CutoutHelper.Result(rect != null, rect));
    }
}
