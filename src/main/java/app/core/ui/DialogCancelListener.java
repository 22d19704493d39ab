/*
 * Dialog button handler that dismisses the dialog before sending empty message 1004 to the
 * agreement activity's handler, so the dialog is already closing when that message is queued.
 */
package app.core.ui;

import android.app.AlertDialog;
import android.view.View;

import com.leyun.core.component.AgreementAuthActivity;

import app.core.common.CommonUtils;

public final class DialogCancelListener implements CommonUtils.OnDialogClickListener {

  public final AgreementAuthActivity activity;

  public DialogCancelListener(AgreementAuthActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(AlertDialog dialog, View cancelView) {
    dialog.dismiss();
    activity.handler.sendEmptyMessage(1004);
  }
}
