/*
 * Looks up each known view id under one root when built, so screens reach their views through
 * fields instead of calling findViewById again.
 */
package unnamed;

import android.view.View;

import com.crexify.tv.R;

/** The views of a screen's layout, each null where that layout lacks it. */
final class Binding {
    final View tabList;
    final View list;
    final View refreshLayout;
    final View emptyText;
    final View emptyView;
    final View eventList;
    final View label;
    final View content;
    final View recyclerView;
    final View chipScroller;

    /**
     * Each layout runs all ten lookups, so a caller must check a field for null before using it on
     * a layout that may lack that view.
     */
    Binding(final View root) {
        super();
        tabList = root.findViewById(R.id.tabList);
        list = root.findViewById(R.id.list);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        emptyText = root.findViewById(R.id.emptyText);
        emptyView = root.findViewById(R.id.emptyView);
        eventList = root.findViewById(R.id.eventList);
        label = root.findViewById(R.id.label);
        content = root.findViewById(R.id.content);
        recyclerView = root.findViewById(R.id.recyclerView);
        chipScroller = root.findViewById(R.id.chipScroller);
    }
}
