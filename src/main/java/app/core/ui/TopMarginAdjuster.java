/*
 * Adds a Rect's bottom to a view's top margin when its params are ConstraintLayout params, then
 * reassigns them so that layout applies the change. For example, a rect bottom of 100 on a margin
 * of 20 gives 120, and the margin keeps growing on each call.
 */
package app.core.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.util.Holder;
import app.core.util.ValueCallback;

public final class TopMarginAdjuster implements ValueCallback {
	
	public final View view;

	public TopMarginAdjuster(View view) {
		this.view = view;
	}

	@Override
	public void accept(Object rect) {
		Rect bounds = (Rect) rect;
		Object param = Holder.ofNullable(view.getLayoutParams()).map(LayoutParamsCaster.INSTANCE).value;
		if(param != null) {
			((ConstraintLayout.LayoutParams)param).topMargin += bounds.bottom;
			view.setLayoutParams(((ConstraintLayout.LayoutParams)param));
		}
	}
}
