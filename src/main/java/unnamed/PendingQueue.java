package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Values that are queued unresolved until values exists. */
final class PendingQueue {
    List<Object> values;
    final List<ResultValue> pendingValues = new ArrayList<ResultValue>();
}
