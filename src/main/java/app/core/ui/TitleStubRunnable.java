/*
 * ResultListener posts this to the UI thread to shift the title stub view down by the cutout
 * rectangle: it passes info.rect to a TopMarginAdjuster through CommonUtils.consume. Any failure,
 * such as a missing view, is swallowed.
 */
package app.core.ui;

import android.view.View;

import com.leyun.core.R;

import app.core.common.CommonUtils;
import app.core.screen.CutoutHelper;

public final class TitleStubRunnable implements Runnable {

  public final BaseGameActivity activity;
  public final CutoutHelper.Result info;

  public TitleStubRunnable(BaseGameActivity activity, CutoutHelper.Result info) {
    this.activity = activity;
    this.info = info;
  }

  @Override
  public void run() {
    try {
      // 显示title（插入的view）
      View titleStubView = activity.findViewById(R.id.title_stub);
      TopMarginAdjuster adjuster = new TopMarginAdjuster(titleStubView);
      CommonUtils.consume(info.rect, adjuster);

    }catch (Throwable e){
    }
  }
}
