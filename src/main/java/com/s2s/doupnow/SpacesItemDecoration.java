/*
 * Adds a fixed top offset, in pixels, to every list item except the first, so gaps fall only
 * between cards.
 */
package com.s2s.doupnow;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the given space between the cards of a list.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no gap, and neither does NO_POSITION (-1).
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space;
        }
    }
}
