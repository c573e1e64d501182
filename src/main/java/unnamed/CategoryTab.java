package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** A tab of the category row. */
final class CategoryTab {
    final String name;

    CategoryTab(final String name) {
        super();
        this.name = name;
    }

    // The leading tab, named tabConfig, shows every item; then one tab per category, first seen first.
    static ArrayList<CategoryTab> build(final List<? extends Highlight> items, final String tabConfig) {
        final ArrayList<CategoryTab> tabs = new ArrayList<CategoryTab>();
        tabs.add(new CategoryTab(tabConfig));
        final HashSet<String> seen = new HashSet<String>();
        for (final Highlight item : items) {
            if (seen.add(item.category)) {
                tabs.add(new CategoryTab(item.category));
            }
        }
        return tabs;
    }
}
