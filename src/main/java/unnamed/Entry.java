package unnamed;

import android.os.Handler;
import android.os.Looper;

/** A channel as the lists show it; data is a JSON array of its links. */
final class Entry {
    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    String name;
    String logo;
    String data;
    String type;
    boolean userAdded;
}
