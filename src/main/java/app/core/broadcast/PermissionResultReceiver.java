package app.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core.permission.PermissionCallback;

/**
 * Waits for the local permission-result broadcast of one request code, then unregisters itself
 * and hands the intent to the callback.
 */
public class PermissionResultReceiver extends BroadcastReceiver {
    public final int requestCode;
    public final PermissionCallback callback;

    public PermissionResultReceiver(int requestCode, PermissionCallback callback) {
        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra("request_code", -1) == requestCode) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            callback.accept(intent);
        }
    }
}
