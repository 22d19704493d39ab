/*
 * Holder consumer that passes the Holder unchanged to the game activity's
 * bindTermsAndConditionsView, so the activity decides what to do with its value.
 */
package app.core.ui;

import app.core.util.Holder;
import app.core.util.function.HolderConsumer;

public final class ResultHandler implements HolderConsumer {

  public final BaseGameActivity activity;

  public ResultHandler(BaseGameActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Holder holder) {
    activity.bindTermsAndConditionsView(holder);
  }
}
