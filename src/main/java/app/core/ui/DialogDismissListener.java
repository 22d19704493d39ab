/*
 * Shared, stateless dialog button handler that only dismisses the dialog it is given and ignores
 * the clicked view.
 */
package app.core.ui;

import android.app.AlertDialog;
import android.view.View;

import app.core.common.CommonUtils;

public final class DialogDismissListener implements CommonUtils.OnDialogClickListener {

  public static final DialogDismissListener INSTANCE = new DialogDismissListener();

  @Override
  public void onClick(AlertDialog dialog, View confirmView) {
    dialog.dismiss();
  }
}
