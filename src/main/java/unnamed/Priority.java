package unnamed;

import android.os.StrictMode;

/** How a thread runs: its priority and, where set, its StrictMode policy. */
final class Priority {
    int threadPriority;
    StrictMode.ThreadPolicy threadPolicy;
}
