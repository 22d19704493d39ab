/*
 * Runs the subclass's init right after the platform's own application setup.
 */
package app.core;

import android.app.Application;

public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    public abstract void init();
}
