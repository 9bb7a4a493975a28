/*
 * A LinearLayoutManager whose vertical scrolling can be switched off at runtime, and whose layout
 * pass catches any Exception from the base layout and prints its stack trace.
 */
package com.pellania.vectorassetcreator;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class MyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Set to true in the constructor, so a new manager scrolls like a plain LinearLayoutManager;
     * horizontal scrolling never reads it.
     */
    private boolean scrollingEnabled;

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.scrollingEnabled = true;
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    // Scrolling is only allowed while it is enabled.
    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled && super.canScrollVertically();
    }

    /**
     * Read on every canScrollVertically query, so the change applies to the next vertical scroll
     * attempt.
     */
    public final void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

    // Layout errors are printed instead of crashing the list.
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
