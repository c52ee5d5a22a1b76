/*
 * A LinearLayoutManager that can size its RecyclerView to fit the content. onMeasure measures
 * every item through the recycler and sums their sizes along the orientation, taking the first
 * item's size across it. If both totals fit below the given spec sizes, it uses them, or the spec
 * size where the mode is EXACTLY. Otherwise it falls back to the normal LinearLayoutManager
 * measurement.
 */
package com.wellero.trueir.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class DialogCheckRateDetailLayoutManager extends LinearLayoutManager {
    /**
     * A scratch array reused for each child: index 0 holds the width and index 1 the height, both
     * including margins.
     */
    private int[] mMeasuredDimension = new int[2];

    public DialogCheckRateDetailLayoutManager(Context context) {
        super(context);
    }

    public DialogCheckRateDetailLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    @Override
    public void onMeasure(final RecyclerView.Recycler recycler, final RecyclerView.State state, final int widthSpec, final int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Every adapter item is bound and measured, so the cost grows with the item count.
        for (int i = 0; i < state.getItemCount(); i++) {
            // Both specs use UNSPECIFIED mode, so each child is measured at the size it asks for
            // rather than being capped.
            measureScrapChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), mMeasuredDimension);


            // For example, a vertical list with children 40, 60 and 50 px tall gives a height of
            // 150, with the width taken from item 0.
            if (getOrientation() == HORIZONTAL) {
                width = width + mMeasuredDimension[0];
                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            } else {
                height = height + mMeasuredDimension[1];
                if (i == 0) {
                    width = mMeasuredDimension[0];
                }
            }
        }

        // Both totals must be strictly below the spec sizes. An UNSPECIFIED spec usually carries
        // size 0, which forces the fallback.
        if (height < heightSize && width < widthSize) {
            setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? widthSize : width,
                    heightMode == View.MeasureSpec.EXACTLY ? heightSize : height);
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

    private void measureScrapChild(final RecyclerView.Recycler recycler, final int position, final int widthSpec, final int heightSpec, final int[] measuredDimension) {
        final View child = recycler.getViewForPosition(position);
        super.measureChildWithMargins(child,0,0);
        if (child != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(
                    widthSpec,
                    getPaddingLeft() + getPaddingRight() + getDecoratedLeft(child) + getDecoratedRight(child),
                    p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(
                    heightSpec,
                    getPaddingTop() + getPaddingBottom() + getPaddingBottom() + getDecoratedBottom(child),
                    p.height);
            child.measure(childWidthSpec, childHeightSpec);
            // Margins are added so that the sums include the spacing between items.
            measuredDimension[0] = getDecoratedMeasuredWidth(child) + p.leftMargin + p.rightMargin;
            measuredDimension[1] = getDecoratedMeasuredHeight(child) + p.bottomMargin + p.topMargin;
            // The view is handed back to the recycler so that the real layout pass can reuse it.
            recycler.recycleView(child);
        }
    }
}
