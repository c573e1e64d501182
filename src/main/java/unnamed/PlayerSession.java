package unnamed;

/** A playback session for one source format. */
class PlayerSession {
    final SourceFormat format;

    PlayerSession(final SourceFormat format) {
        super();
        this.format = format;
    }
}
