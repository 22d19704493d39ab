/*
 * Pushes a view down by adding a Rect's bottom edge to the view's top margin, but only when the
 * view has ConstraintLayout params. The margin grows on every call: a bottom of 80 added to a
 * margin of 16 gives 96, and a second call gives 176.
 */
package app.core.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.util.Holder;
import app.core.util.ValueCallback;

public final class MarginAdjuster implements ValueCallback {

  public final View view;

  public MarginAdjuster(View view) {
    this.view = view;
  }

  @Override
  public void accept(Object tVal) {
    Rect rect = (Rect) tVal;
    Object param = Holder.ofNullable(view.getLayoutParams())
        .map(ConstraintParamsCaster.INSTANCE).value;
    if (param != null) {
      ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) param;
      params.topMargin += rect.bottom;
      // Reassigning the params requests a new layout, so the changed margin takes effect.
      view.setLayoutParams(params);
    }
  }
}
