/*
 * Only passes the context to LinearLayoutManager's one-argument constructor, which gives a
 * vertical, non-reversed layout and leaves measuring and scrolling unchanged.
 */
package com.wellero.trueir.components;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical layout manager for lists laid out at wrap_content inside other views (dialog bodies,
 * cards, setting sub-menus); LinearLayoutManager measures all its rows for that itself.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}
