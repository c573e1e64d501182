/*
 * Shares one adapter between categories and highlights and picks the label by runtime type; the
 * four-argument constructor sets no listener, so clicks then do nothing.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/** Rows of categories (Item) or of highlights. */
final class ItemListAdapter extends TextRowAdapter {
    final Listener listener;

    ItemListAdapter(final Context context, final List items, final int primary, final int secondary) {
        this(context, items, primary, secondary, null);
    }

    ItemListAdapter(final Context context, final List items, final int primary, final int secondary, final Listener listener) {
        super(items, primary, secondary);
        this.listener = listener;
    }

    /**
     * Swaps the list without notifying the adapter, so the caller must refresh the view.
     */
    final void setItems(final List items) {
        this.items = items;
    }

    final String label(final Object item) {
        if (item instanceof Item) {
            return ((Item)item).name;
        }
        final Highlight highlight = (Highlight)item;
        // Teams A and B with goals 2 and 1 read "A 2 - 1 B".
        return highlight.teamAName + " " + highlight.teamAGoals + " - " + highlight.teamBGoals + " " + highlight.teamBName;
    }

    final void onClick(final Object item) {
        if (listener != null) {
            // The item is cast to Item, so a listener works only on a list of categories.
            listener.onItem((Item)item);
        }
    }
}
