/*
 * Category screen on fragment_categories that narrows its categories to those whose name contains
 * a search query.
 */
package unnamed;

import com.crexify.tv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CategoryListFragment extends ScreenFragment {
    List<Item> categories;
    ItemListAdapter adapter;
    String pendingQuery = "";

    public CategoryListFragment() {
        super(R.layout.fragment_categories);
    }

    // Shows the categories whose name holds the query; before they arrive the query waits.
    final void applyQuery(final String query) {
        // Stored first, so a query given before the adapter exists is kept.
        pendingQuery = query;
        if (adapter != null) {
            final ArrayList<Item> matching = new ArrayList<Item>();
            for (final Item category : categories) {
                // Both sides are lowercased with Locale.ROOT, so "foot" matches "Football", and an
                // empty query matches every category.
                if (category.name.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                    matching.add(category);
                }
            }
            adapter.updateItems(matching);
        }
    }
}
