/*
 * Mapper that reads the reason string extra from an Intent and yields null when that extra is
 * absent. Input that is not an Intent fails the cast.
 */
package app.core.ui;

import android.content.Intent;

import app.core.util.function.Mapper;

public final class ReasonExtractor implements Mapper {

  public static final ReasonExtractor INSTANCE = new ReasonExtractor();

  @Override
  public Object apply(Object o) {
    return ((Intent) o).getStringExtra("reason");
  }
}
