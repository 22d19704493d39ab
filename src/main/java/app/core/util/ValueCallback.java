/*
 * A consumer that receives a single value as an Object.
 */
package app.core.util;

import app.core.util.function.Consumer;

public interface ValueCallback extends Consumer {
}
