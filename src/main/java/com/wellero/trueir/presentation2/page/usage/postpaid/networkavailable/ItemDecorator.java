/*
 * Computes item offsets for RecyclerView children by calling the default implementation after
 * looking up each child's adapter position.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.networkavailable;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemDecorator extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        if (position == 0) {

        }
    }
}
