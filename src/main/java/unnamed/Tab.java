package unnamed;

/** Hands the channels of one group to its Section. */
final class Tab {
    final Section section;

    Tab(final Section section) {
        super();
        this.section = section;
    }
}
