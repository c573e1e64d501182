/*
 * Grid layout for D-pad screens; its two constructors differ only in whether an adapter is known,
 * and the focus rule below needs one to count rows.
 */
package com.crexify.tv.manager;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class CustomLayoutManager extends GridLayoutManager {
    /**
     * Null when built with the one-argument constructor, and then D-pad down is never held back.
     */
    final RecyclerView.Adapter adapter;

    public CustomLayoutManager(final int spanCount) {
        this(spanCount, null);
    }

    public CustomLayoutManager(final int spanCount, final RecyclerView.Adapter adapter) {
        super(null, spanCount);
        this.adapter = adapter;
    }

    // D-pad down on the last row keeps the focus where it is instead of leaving the grid.
    public final View onInterceptFocusSearch(final View focused, final int direction) {
        // Rows are positions divided by span count: with 4 spans and 10 items the last row is (10
        // - 1) / 4 = 2, which holds positions 8 and 9.
        if (adapter != null && direction == View.FOCUS_DOWN
                && getPosition(focused) / getSpanCount() == (adapter.getItemCount() - 1) / getSpanCount()) {
            return focused;
        }
        return super.onInterceptFocusSearch(focused, direction);
    }
}
