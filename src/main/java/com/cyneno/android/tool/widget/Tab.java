/*
 * setTabAdapter fills the LinearLayout with one child per adapter position and sets itself as
 * every child's click listener, so a child's index in the layout is its tab index. Every
 * selection, whether from setup or a click, goes through selectTab. selectTab calls the adapter's
 * unselect hook for the old tab, then the select hook for the new one, then the listener.
 */
package com.cyneno.android.tool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tab views built by a {@link TabAdapter}; a click on a tab selects it. Only a change of
 * selection restyles the views and reaches the listener.
 */
public class Tab extends LinearLayout implements View.OnClickListener {

    public interface OnTabChangeListener {
        void onTabChanged( int index );
    }

    private TabAdapter			mTabAdapter;
    private OnTabChangeListener	mOnTabChangeListener;
    private int					mCurrentIndex	= -1;

    public Tab( Context context ) {
        super( context );
    }

    public Tab( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }

    public void setOnTabChangedListener( OnTabChangeListener listener ) {
        mOnTabChangeListener = listener;
    }

    /**
     * Rebuilds the row from the adapter and selects index, which reaches the listener.
     */
    public void setTabAdapter( TabAdapter adapter, int index ) {
        mTabAdapter = adapter;
        // The index is reset before rebuilding so that selectTab never calls onViewUnSelected on a
        // view removeAllViews drops, and so that reselecting the previous index still styles the
        // new views and notifies the listener.
        mCurrentIndex = -1;
        removeAllViews();
        for ( int i = 0; i < adapter.getCount(); i++ ) {
            View view = adapter.getView( this, i );
            view.setOnClickListener( this );
            addView( view );
        }
        // An index outside 0 to count-1 is ignored, leaving getCurrentTab at -1 and no tab styled
        // as selected.
        selectTab( index );
    }

    /**
     * Index of the selected tab, or -1 before an adapter is set.
     */
    public int getCurrentTab() {
        return mCurrentIndex;
    }

    @Override
    public void onClick( View view ) {
        // Clicking the tab that is already selected does nothing, since selectTab ignores an
        // unchanged index.
        selectTab( indexOfChild( view ) );
    }

    private void selectTab( int index ) {
        if ( index == mCurrentIndex || index < 0 || index >= getChildCount() ) {
            return;
        }
        if ( mCurrentIndex >= 0 ) {
            mTabAdapter.onViewUnSelected( getChildAt( mCurrentIndex ), mCurrentIndex );
        }
        mCurrentIndex = index;
        mTabAdapter.onViewSelected( getChildAt( index ), index );
        if ( mOnTabChangeListener != null ) {
            mOnTabChangeListener.onTabChanged( index );
        }
    }
}
