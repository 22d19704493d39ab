/*
 * Mutable bag of values keyed by string, which callers look up and cast.
 */
package app.core.util;

import java.util.HashMap;
import java.util.Map;

public class Params {
    public final Map<String, Object> values = new HashMap<>();
}
