package app.core.util;

import android.content.Context;

/**
 * Keeps the application context for the parts of the SDK that have no activity at hand.
 */
public final class ContextUtils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
