/*
 * Mapper that passes an Intent through only when its action is ACTION_CLOSE_SYSTEM_DIALOGS and
 * returns null otherwise. Input that is not an Intent fails the cast.
 */
package app.core.ui;

import android.content.Intent;

import app.core.util.function.Mapper;

public final class CloseDialogFilter implements Mapper {

  public static final CloseDialogFilter INSTANCE = new CloseDialogFilter();

  @Override
  public Object apply(Object o) {
    Object out = null;
    if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(((Intent) o).getAction())) {
      out = o;
    }
    return out;
  }
}
