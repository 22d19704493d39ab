/*
 * Click listener that forwards each tap to the agreement activity's handler as empty message 1002,
 * and leaves the handling to that handler.
 */
package app.core.ui;

import android.view.View;

import com.leyun.core.component.AgreementAuthActivity;

public final class AgreeClickListener implements View.OnClickListener {

  public final AgreementAuthActivity activity;

  public AgreeClickListener(AgreementAuthActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.handler.sendEmptyMessage(1002);
  }
}
