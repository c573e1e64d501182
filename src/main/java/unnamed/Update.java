package unnamed;

/** A playback state with the number of pending updates that it acknowledges. */
final class Update {
    int acks;
    boolean discontinuity;
    int reason;
    PlaybackState state;
}
