/*
 * Consumer for the reason string of a system-dialog broadcast. When the reason is homekey, it
 * moves the agreement flow on to the next activity if isFirstRun is true, and otherwise shows a
 * retry toast. Any other reason, including null, is ignored.
 */
package app.core.ui;

import android.widget.Toast;

import com.leyun.core.component.AgreementAuthActivity;

import app.core.util.function.Consumer;

public final class HomeKeyReceiver implements Consumer {

  public final AgreementAuthActivity.SystemDialogReceiver callback;

  public HomeKeyReceiver(AgreementAuthActivity.SystemDialogReceiver callback) {
    this.callback = callback;
  }

  @Override
  public void accept(Object o) {
    AgreementAuthActivity host = callback.activity;
    // The constant is the receiver of equals, so a null reason simply fails the match instead of
    // throwing.
    if ("homekey".equals(o)) {
      //表示按了home键,程序到了后台
      boolean firstRun = AgreementAuthActivity.isFirstRun(host);
      if (firstRun) {
        AgreementAuthActivity.gotoNextActivity(host);
      } else {
        Toast.makeText(host, "Please try again later !!", Toast.LENGTH_SHORT).show();
      }
    }
  }
}
