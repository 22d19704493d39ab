/*
 * Carries a display-cutout result to a callback: whether a cutout was found, and its rect, which
 * is null when there is none.
 */
package app.core.screen;

import android.graphics.Rect;

public final class CutoutHelper {

    public interface Callback {
        void onResult(Result result);
    }

    public static final class Result {
        public final boolean hasCutout;
        public final Rect rect;

        public Result(boolean hasCutout, Rect rect) {
            this.hasCutout = hasCutout;
            this.rect = rect;
        }
    }
}
