/*
 * Provides one shared Consumer that makes the object it receives visible; that object must be a
 * View, or the cast throws.
 */
package app.core.ui;

import android.view.View;

import app.core.util.function.Consumer;

public final class ShowViewCallback implements Consumer {
    public static final ShowViewCallback INSTANCE = new ShowViewCallback();

    @Override
    public final void accept(Object object) {
        ((View) object).setVisibility(View.VISIBLE);
    }
}
