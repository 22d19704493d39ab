/*
 * Takes one untyped value; subtypes fix what that value is.
 */
package app.core.util.function;

public interface Consumer {
    void accept(Object o);
}
