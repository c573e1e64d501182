package unnamed;

/** Hands the events that opcode 22 reads to the events screen, and its tab clicks too. */
final class Notifier implements CategoryTabAdapter.TabListener {
    final EventsFragment fragment;
    final int kind;

    Notifier(final EventsFragment fragment, final int kind) {
        super();
        this.fragment = fragment;
        this.kind = kind;
    }

    public final void onTab(final CategoryTab tab) {
        fragment.selectTab(tab.name);
    }
}
