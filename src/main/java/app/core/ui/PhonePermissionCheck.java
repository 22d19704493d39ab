/*
 * Permission callback that tells the game activity's handler whether READ_PHONE_STATE is usable;
 * the argument it receives is not read.
 */
package app.core.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.core.permission.PermissionCallback;

public final class PhonePermissionCheck implements PermissionCallback {

  public final BaseGameActivity activity;

  public PhonePermissionCheck(BaseGameActivity activity) {
    this.activity = activity;
  }

  /**
   * Below Android Q, READ_PHONE_STATE not comparing equal to PERMISSION_GRANTED posts
   * FAILED_REQUEST_PERMISSION.
   */
  @Override
  public void accept(Object t) {
    // 判断是否需要获取读取手机状态权限
    // 系统版本大于 28 时，不需要再获取读取状态权限
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
      //申请 READ_PHONE_STATE 权限失败
      activity.mGameHandler.sendEmptyMessage(BaseGameActivity.FAILED_REQUEST_PERMISSION);
    } else{
      // Reached on Android Q and above whatever the grant state, or below Q when the permission is
      // granted. For example, API 28 with the permission denied takes the failure branch, while
      // API 29 with it denied still lands here.
      activity.mGameHandler.sendEmptyMessage(BaseGameActivity.SUCCESS_REQUEST_PERMISSION);
    }
  }
}
