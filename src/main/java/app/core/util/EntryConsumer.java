package app.core.util;

import app.core.util.function.Consumer;

/**
 * Takes one Map.Entry at a time.
 */
public interface EntryConsumer extends Consumer {
}
