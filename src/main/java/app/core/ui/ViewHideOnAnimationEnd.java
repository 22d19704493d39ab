/*
 * Animator listener that sets the view it holds to GONE when the animation ends; the
 * BaseGameActivity argument is accepted but not stored.
 */
package app.core.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ViewHideOnAnimationEnd extends AnimatorListenerAdapter {
    public final View view;

    public ViewHideOnAnimationEnd(BaseGameActivity activity, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
