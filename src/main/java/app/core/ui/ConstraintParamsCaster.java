/*
 * Mapper that returns its input as ConstraintLayout.LayoutParams when it is of that type. For null
 * or any other params type it returns null, which MarginAdjuster checks before changing a margin.
 */
package app.core.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.util.function.Mapper;

public final class ConstraintParamsCaster implements Mapper {

  public static final ConstraintParamsCaster INSTANCE = new ConstraintParamsCaster();

  @Override
  public Object apply(Object o) {
    ConstraintLayout.LayoutParams casted = null;
    if (o instanceof ConstraintLayout.LayoutParams) {
      casted = (ConstraintLayout.LayoutParams) o;
    }
    return casted;
  }
}
