/*
 * Reads and writes long values in the app's private shared preferences file, reached through the
 * stored application context.
 */
package app.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesHelper {
    private static final PreferencesHelper INSTANCE = new PreferencesHelper();

    public static PreferencesHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return ContextUtils.getContext().getSharedPreferences("leyun_sdk", Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defValue) {
        return preferences().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        // apply writes to disk in the background, but getLong sees the new value at once.
        preferences().edit().putLong(key, value).apply();
    }
}
