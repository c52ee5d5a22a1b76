/*
 * Extends Spinner so that setSelection also reports a selection that leaves the position
 * unchanged, through the listener given to setOnItemSelectedEvenIfUnchangedListener.
 */
package com.wellero.trueir.presentation.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner that can also report a pick of the item already selected (a plain Spinner stays silent
 * then), so a hidden spinner can serve as a chooser that is opened again and again.
 */
public class MySpinner extends Spinner {

    /**
     * Stays null until the even-if-unchanged setter runs. A plain setOnItemSelectedListener call
     * leaves it as it was.
     */
    private OnItemSelectedListener mEvenIfUnchangedListener;

    public MySpinner(Context context) {
        super(context);
    }

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Also becomes the ordinary item-selected listener, so a changed pick is reported once and an
     * unchanged pick is reported too.
     */
    public void setOnItemSelectedEvenIfUnchangedListener(OnItemSelectedListener listener) {
        mEvenIfUnchangedListener = listener;
        setOnItemSelectedListener(listener);
    }

    @Override
    public void setSelection(int position) {
        // Compared before super.setSelection, because afterwards the position always equals the
        // requested one.
        boolean unchanged = position == getSelectedItemPosition();
        super.setSelection(position);
        notifyUnchanged(unchanged, position);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        boolean unchanged = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        notifyUnchanged(unchanged, position);
    }

    private void notifyUnchanged(boolean unchanged, int position) {
        if (unchanged && mEvenIfUnchangedListener != null) {
            // Called synchronously inside setSelection with the current selection's view and id.
            // For an unchanged position the Spinner fires no listener of its own, so this is the
            // only report.
            mEvenIfUnchangedListener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
