/*
 * Holds download configs, callbacks and an id-keyed map of active tasks guarded by lock;
 * createTask builds a task for a request and release drops its entry.
 */
package unnamed;

import java.util.HashMap;

/** Runs the downloads whose ids are in activeTasks. */
final class RequestManager {
    RequestConfig defaultConfig;
    RequestConfig alternateConfig;
    final Object lock = new Object();
    final HashMap<Integer, RequestTask> activeTasks = new HashMap<Integer, RequestTask>();
    Callbacks client;
    AppSettings settings;
    final TaskRegistry taskRegistry = new TaskRegistry();
    /**
     * The same object as taskRegistry, reached under a second name.
     */
    final TaskRegistry tracker = taskRegistry;
    CallbackHolder callbackHolder;

    final RequestTask createTask(final FetchRequest request, final RequestConfig config) {
        return new RequestTask(request, config);
    }

    final void release(final FetchRequest request) {
        // Removing an id that is not present does nothing.
        synchronized (lock) {
            activeTasks.remove(request.id);
        }
    }
}
