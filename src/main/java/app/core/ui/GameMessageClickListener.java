package app.core.ui;

import android.view.View;

public final class GameMessageClickListener implements View.OnClickListener {

  public final BaseGameActivity activity;

  public GameMessageClickListener(BaseGameActivity activity) {
    this.activity = activity;
  }

  /**
   * Every click posts message 1011 to the game handler.
   */
  @Override
  public void onClick(View v) {
    activity.mGameHandler.sendEmptyMessage(1011);
  }
}
