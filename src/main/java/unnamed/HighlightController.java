/*
 * Filters the fragment's full highlight list by the clicked tab, stores the result in the
 * fragment, and refreshes the adapter when one exists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Hands the highlights that opcode 27 reads to the highlights screen, and its tab clicks too. */
final class HighlightController implements CategoryTabAdapter.TabListener {
    final HighlightsFragment fragment;
    final int kind;

    HighlightController(final HighlightsFragment fragment, final int kind) {
        super();
        this.fragment = fragment;
        this.kind = kind;
    }

    public final void onTab(final CategoryTab tab) {
        final List<Highlight> filtered = new ArrayList<Highlight>();
        for (final Highlight highlight : fragment.highlights) {
            // The tab named like tabConfig keeps every highlight; any other tab keeps only exact,
            // case-sensitive category matches.
            if (tab.name.equals(fragment.tabConfig) || tab.name.equals(highlight.category)) {
                filtered.add(highlight);
            }
        }
        // Stored before the adapter check, so the fragment keeps the filtered list even while it
        // has no adapter.
        fragment.filteredHighlights = filtered;
        if (fragment.adapter != null) {
            fragment.adapter.updateItems(filtered);
        }
    }
}
