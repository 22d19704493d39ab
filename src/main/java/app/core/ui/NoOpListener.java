/*
 * Shared Action whose handle does nothing, for places that require a callback.
 */
package app.core.ui;

import app.core.util.function.Action;

public final class NoOpListener implements Action {

  public static final NoOpListener INSTANCE = new NoOpListener();

  public void handle() {
    // 空实现
  }
}
