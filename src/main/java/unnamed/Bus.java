package unnamed;

import android.os.Looper;

import java.util.ArrayList;

/** Hands out playback sessions while it has active users. */
final class Bus {
    int activeCount;
    Looper playbackLooper;
    final ArrayList<Subscriber> activeSessions = new ArrayList<Subscriber>();

    final PlayerSession acquire(final Looper looper, final Dispatcher dispatcher, final SourceFormat format, final boolean retain) {
        return new PlayerSession(format);
    }
}
