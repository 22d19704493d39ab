/*
 * Click listener that sends empty message 1003 to the agreement activity's handler on every tap.
 */
package app.core.ui;

import android.view.View;

import com.leyun.core.component.AgreementAuthActivity;

public final class MessageClickListener implements View.OnClickListener {

  public final AgreementAuthActivity activity;

  public MessageClickListener(AgreementAuthActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.handler.sendEmptyMessage(1003);
  }
}
