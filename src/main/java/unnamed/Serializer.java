package unnamed;

import android.os.ConditionVariable;

/** Opened once the audio manager is set, so that a waiter may use it. */
final class Serializer extends ConditionVariable {
    final void init() {
        open();
    }
}
