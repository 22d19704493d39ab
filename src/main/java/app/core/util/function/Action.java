package app.core.util.function;

/**
 * Marks a shared instance that fills a slot; it declares no members.
 */
public interface Action {
}
