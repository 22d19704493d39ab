/*
 * Mapper that passes a RequirementResponse through only when its code is 0, and returns null for
 * any other code.
 */
package app.core.ui;

import app.core.http.model.RequirementResponse;
import app.core.util.function.Mapper;

public final class ZeroStatusFilter implements Mapper {

  public static final ZeroStatusFilter INSTANCE = new ZeroStatusFilter();

  @Override
  public Object apply(Object o) {
    Object out = null;
    if (((RequirementResponse) o).getCode() == 0) {
      out = o;
    }
    return out;
  }
}
