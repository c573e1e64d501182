package com.crexify.tv.manager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A horizontal row of tabs whose D-pad down moves the focus to the list below it. */
public final class CustomLinearLayoutManager extends LinearLayoutManager {
    final RecyclerView next;

    public CustomLinearLayoutManager(final RecyclerView next) {
        super(next.getContext(), HORIZONTAL, false);
        this.next = next;
    }

    public final View onInterceptFocusSearch(final View focused, final int direction) {
        if (direction == View.FOCUS_DOWN) {
            return next;
        }
        return super.onInterceptFocusSearch(focused, direction);
    }
}
