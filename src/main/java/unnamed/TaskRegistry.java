package unnamed;

import java.util.HashMap;

/** The tasks that have run, under their ids, and how many have finished. */
final class TaskRegistry {
    final HashMap<Integer, RequestTask> tasks = new HashMap<Integer, RequestTask>();
    int finished;

    final synchronized void register(final int id, final RequestTask task) {
        tasks.put(id, task);
    }

    final synchronized void onTaskFinished() {
        finished++;
    }
}
