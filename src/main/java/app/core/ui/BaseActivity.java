/*
 * Base activity that reads the app's version name, checks screen rotation, and rebroadcasts
 * activity results and permission results through LocalBroadcastManager. Other components
 * registered for the two actions can then observe those results without owning the activity.
 */
package app.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.Display;
import android.view.Surface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class BaseActivity extends Activity {
    public String getVersionName() {
        // Stays the empty string if the package lookup throws.
        String version = "";
        try {
            PackageInfo pm = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pm.versionName;
        } catch (Throwable ignore) {
        }
        return version;
    }

    public boolean isHorizontalScreen() {
      Display display = getDisplay();
      int rotation = display.getRotation();
      // Rotation is measured from the device's natural orientation, so on a device that is
      // naturally landscape, "horizontal" here means turned sideways from landscape.
      return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }

    public boolean isPortraitScreen() {
      Display display = getDisplay();
      int rotation = display.getRotation();
      return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Listeners must read the request code, the result code and the original data Intent,
        // which may be null, back from these fixed extra keys.
        Intent intent = new Intent("listen_on_activity_result");
        intent.putExtra("request_code", requestCode);
        intent.putExtra("result_code", resultCode);
        intent.putExtra("data", data);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission names and grant results go out as parallel arrays: grantResults[i] belongs to
        // permissions[i].
        Intent intent = new Intent("listen_on_request_permissions_result");
        intent.putExtra("request_code", requestCode);
        intent.putExtra("permissions", permissions);
        intent.putExtra("grantResults", grantResults);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
