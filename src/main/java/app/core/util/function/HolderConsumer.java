/*
 * Takes a Holder, whose value may be null, in one call.
 */
package app.core.util.function;

import app.core.util.Holder;

public interface HolderConsumer {
    void accept(Holder holder);
}
