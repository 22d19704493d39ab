/*
 * A unit of work with no argument and no result.
 */
package app.core.util;

public interface Task {
    void run();
}
