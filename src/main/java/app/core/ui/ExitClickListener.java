/*
 * Click listener that sends empty message 1005 to the agreement activity's handler; the view that
 * was clicked does not change the message.
 */
package app.core.ui;

import android.view.View;

import com.leyun.core.component.AgreementAuthActivity;

public final class ExitClickListener implements View.OnClickListener {

  public final AgreementAuthActivity activity;

  public ExitClickListener(AgreementAuthActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.handler.sendEmptyMessage(1005);
  }
}
