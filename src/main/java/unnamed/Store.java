/*
 * Thread-safe map from string keys to Boolean flags, refusing null keys and values.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

final class Store extends ConcurrentHashMap<String, Boolean> {
}
