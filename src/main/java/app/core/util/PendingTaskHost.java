package app.core.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds tasks until runPendingTasks runs them in the order they were queued; an equal task is
 * queued once. After that, a queued task runs at once.
 */
public class PendingTaskHost {
    private final Set<Runnable> pendingTasks = new LinkedHashSet<>();
    private boolean ready;

    public void post(Runnable task) {
        synchronized (this) {
            if (!ready) {
                pendingTasks.add(task);
                return;
            }
        }
        task.run();
    }

    public void runPendingTasks() {
        ArrayList<Runnable> tasks;
        synchronized (this) {
            ready = true;
            tasks = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
