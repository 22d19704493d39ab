/*
 * Consumer that sets a View to GONE, which hides it and also removes it from layout.
 */
package app.core.ui;

import android.view.View;

import app.core.util.function.Consumer;

public final class ViewHider implements Consumer {

  public static final ViewHider INSTANCE = new ViewHider();

  @Override
  public void accept(Object o) {
    ((View)o).setVisibility(View.GONE);
  }
}
