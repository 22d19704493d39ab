/*
 * Receives a failure as a Throwable for the caller to handle.
 */
package app.core.util;

public interface ErrorCallback {
    void onError(Throwable throwable);
}
