/*
 * Tab calls getCount and then getView once per position on each setTabAdapter. On every change of
 * selection it calls onViewUnSelected for the old view before onViewSelected for the new one.
 */
package com.cyneno.android.tool.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the views of a {@link Tab} row and restyles them when the selection moves.
 */
public interface TabAdapter {

    int getCount();

    /**
     * parent is the Tab itself (a LinearLayout), so inflate against it without attaching.
     */
    View getView( ViewGroup parent, int position );

    void onViewSelected( View view, int position );

    void onViewUnSelected( View view, int position );
}
