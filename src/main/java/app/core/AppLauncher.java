/*
 * Prepares shared context, gives each non-main process its own WebView data directory on Android P
 * and above, then starts the core manager. Static fields hold an application reference and an init
 * state, and the state is read through a synchronized getter.
 */
package app.core;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import app.core.manager.CoreManager;
import app.core.util.ContextUtils;
import app.core.util.ProcessUtils;
import app.state.InitState;

public class AppLauncher extends BaseApplication {

    public static Application application;

    public static boolean initialized = false;
    public static InitState status = InitState.NOTHING;

    public synchronized static InitState getStatus() {
        return status;
    }

    @Override
    public void init() {
        ContextUtils.init(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 非主进程使用独立的 WebView 数据目录
            String suffix = ProcessUtils.getProcessName(this);
            // The main process, whose name equals the package name, keeps the default directory.
            // setDataDirectorySuffix throws if this process has already used WebView, so a failure
            // is swallowed and startup continues.
            if (!TextUtils.isEmpty(suffix)) {
                if (!suffix.equals(getPackageName())) {
                    try {
                        WebView.setDataDirectorySuffix(suffix);
                    } catch (Throwable ignore){}
                }
            }
        }

        CoreManager.getInstance().start();
    }

}
