/*
 * Task that unregisters the agreement activity's systemDialogReceiver. It must run only after that
 * receiver was registered, or unregisterReceiver throws IllegalArgumentException.
 */
package app.core.ui;

import com.leyun.core.component.AgreementAuthActivity;

import app.core.util.Task;

public final class ReceiverUnregisterer implements Task {

  public final AgreementAuthActivity activity;

  public ReceiverUnregisterer(AgreementAuthActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.unregisterReceiver(activity.systemDialogReceiver);
  }
}
