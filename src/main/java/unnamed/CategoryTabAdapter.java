/*
 * Shows category tabs as text rows coloured with tab_background and item_text, and hands each
 * clicked tab to the listener given at construction.
 */
package unnamed;

import android.content.Context;

import com.crexify.tv.R;

import java.util.ArrayList;

final class CategoryTabAdapter extends TextRowAdapter {
    /**
     * Implemented by HighlightController and Notifier, which filter their screens by the clicked
     * tab's name.
     */
    interface TabListener {
        void onTab(CategoryTab tab);
    }

    final TabListener listener;

    CategoryTabAdapter(final Context context, final ArrayList<CategoryTab> tabs, final TabListener listener) {
        super(tabs, context.getColor(R.color.tab_background), context.getColor(R.color.item_text));
        this.listener = listener;
    }

    final String label(final Object item) {
        return ((CategoryTab)item).name;
    }

    final void onClick(final Object item) {
        listener.onTab((CategoryTab)item);
    }
}
