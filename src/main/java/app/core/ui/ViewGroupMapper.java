/*
 * Mapper that yields its input as a ViewGroup, or null for null or any other type.
 */
package app.core.ui;

import android.view.ViewGroup;

import app.core.util.function.Mapper;

public final class ViewGroupMapper implements Mapper {

  public static final ViewGroupMapper INSTANCE = new ViewGroupMapper();

  @Override
  public Object apply(Object o) {
    ViewGroup viewGroup = null;
    if (o instanceof ViewGroup) {
      viewGroup = (ViewGroup) o;
    }
    return viewGroup;
  }
}
