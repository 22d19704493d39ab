/*
 * Fades a View to fully transparent over 1000 ms with an accelerating curve, and attaches
 * ViewHideOnAnimationEnd to react when the fade ends. The target must be a View, or the cast
 * throws.
 */
package app.core.ui;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import app.core.util.function.Consumer;

public final class FadeOutAnimator implements Consumer {

  public final BaseGameActivity activity;

  public FadeOutAnimator(BaseGameActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object animTarget) {
    View view = (View) animTarget;
    view.animate()
        .alpha(0f)
        .setInterpolator(new AccelerateInterpolator())
        .setDuration(1000L)
        .setListener(new ViewHideOnAnimationEnd(activity, view));
  }
}
