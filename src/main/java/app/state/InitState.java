package app.state;

/**
 * The channel the SDK runs for, named by the application's "app_channel" meta-data.
 */
public enum InitState {
    NOTHING,
    VIVO
}
