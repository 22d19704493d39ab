/*
 * Animator listener that sets the view it holds to GONE when the animation ends; launchGameContent
 * uses it for the splash fade, and the activity argument is not kept.
 */
package app.core.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class SplashViewHideListener extends AnimatorListenerAdapter {
    public final View view;

    public SplashViewHideListener(SplashActivity activity, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
