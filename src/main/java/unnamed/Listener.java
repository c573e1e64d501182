package unnamed;

import android.content.Intent;

/** Hands the categories that opcode 4 reads to their screen, and opens a clicked category's playlist. */
final class Listener {
    final CategoryListFragment fragment;

    Listener(final CategoryListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    final void onItem(final Item item) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, item.playlistUri));
    }
}
