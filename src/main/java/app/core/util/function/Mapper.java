/*
 * Turns one untyped value into another; Holder.map chains these.
 */
package app.core.util.function;

public interface Mapper {
    Object apply(Object o);
}
