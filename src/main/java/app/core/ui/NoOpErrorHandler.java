/*
 * Provides one shared ErrorCallback whose onError discards the throwable, for callers that need a
 * callback but take no action on errors.
 */
package app.core.ui;

import app.core.util.ErrorCallback;

public final class NoOpErrorHandler implements ErrorCallback {
    public static final NoOpErrorHandler
            INSTANCE = new NoOpErrorHandler();

    @Override
    public final void onError(Throwable throwable) {
        // errors are ignored
    }
}
