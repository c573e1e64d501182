package unnamed;

/** Hands the channels that opcode 8 makes to the channels screen. */
final class Sink {
    final ChannelListFragment fragment;

    Sink(final ChannelListFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
