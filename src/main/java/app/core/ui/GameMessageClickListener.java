/*
 * Click listener bound to a game activity. All the work happens later in mGameHandler when it
 * receives the message, so the listener keeps no state beyond the activity reference.
 */
package app.core.ui;

import android.view.View;

public final class GameMessageClickListener implements View.OnClickListener {

  public final BaseGameActivity activity;

  public GameMessageClickListener(BaseGameActivity activity) {
    this.activity = activity;
  }

  /**
   * Every click posts REQUEST_HIDE_TERM_AND_CONDITIONS_DISPLAY_PAGE to the game handler.
   */
  @Override
  public void onClick(View v) {
    activity.mGameHandler.sendEmptyMessage(BaseGameActivity.REQUEST_HIDE_TERM_AND_CONDITIONS_DISPLAY_PAGE);
  }
}
