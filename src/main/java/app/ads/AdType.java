/*
 * Maps each splash ad kind to its configuration string; fromValue returns the constant with an
 * equal string, else the fallback, also for null.
 */
package app.ads;

public enum AdType {
    SPLASH_AD("splash_ad"),
    NATIVE_SPLASH_AD("native_splash_ad");

    public final String value;

    AdType(String value) {
        this.value = value;
    }

    public static AdType fromValue(String value, AdType fallback) {
        for (AdType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return fallback;
    }
}
