/*
 * Cutout callback that does nothing when no cutout is reported. Otherwise it posts
 * TitleStubRunnable with the result to the UI thread, because that runnable changes view layout.
 */
package app.core.ui;

import app.core.screen.CutoutHelper;

public final class ResultListener implements CutoutHelper.Callback {

  public final BaseGameActivity activity;

  public ResultListener(BaseGameActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(CutoutHelper.Result info) {
    if (info.hasCutout) { // 需要显示
      activity.runOnUiThread(new TitleStubRunnable(activity, info));
    }
  }
}
