/*
 * Stores the Context from initial in one field that getContext returns to subclasses; until
 * initial is called, getContext returns null. Every observer callback has an empty body, so a
 * subclass overrides only the events it needs.
 */
package com.garvora.android.architecture.logic;

import android.content.Context;
import android.os.Bundle;

import com.garvora.android.architecture.lifecycle.LifeCycleObserver;

//<editor-fold desc="逻辑">

/**
 * Base of the logic objects kept by {@link MyLogicProvider}. The provider builds them with the
 * no-argument constructor, so the owner hands the context in through initial each time it is
 * (re)created; the lifecycle callbacks do nothing unless a subclass overrides them.
 */
public class MyLogic implements LifeCycleObserver {

    private Context mContext;

    public void initial(Context context) {
        // Each call replaces the earlier context, so the newest one passed in is what getContext
        // returns.
        mContext = context;
    }

    protected Context getContext() {
        return mContext;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }
}
//</editor-fold>
