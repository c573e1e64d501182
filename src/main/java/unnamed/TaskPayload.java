/*
 * Work that runs against a HostActivity handed in by its caller.
 */
package unnamed;

interface TaskPayload {
    void run(HostActivity activity);
}
