package unnamed;

/** A session bound to a player. */
final class SessionExtensionPlayer extends PlayerSession {
    final Player player;

    SessionExtensionPlayer(final SourceFormat format, final Player player) {
        super(format);
        this.player = player;
    }
}
