/*
 * Fragment counterpart of LifeCycleActivity: it forwards its callbacks to a LifeCycle it owns and
 * delegates observer registration to it. It has no restart callback, so observers of a fragment
 * never receive onRestart.
 */
package com.garvora.android.architecture.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.garvora.android.architecture.lifecycle.LifeCycle;
import com.garvora.android.architecture.lifecycle.LifeCycleObserver;
import com.garvora.android.architecture.lifecycle.LifeCycleOwner;

//<editor-fold desc="通用 LifeCycleFragment">
public class LifeCycleFragment extends Fragment implements LifeCycleOwner {

    private LifeCycle mLifeCycle_Lazy = new LifeCycle();

    protected void registerObserver(LifeCycleObserver mLifeCycleObserver) {
        getLifeCycle().registerObserver(mLifeCycleObserver);
    }

    protected void unRegisterObserver(LifeCycleObserver mLifeCycleObserver) {
        getLifeCycle().unRegisterObserver(mLifeCycleObserver);
    }

    protected void clearObserver() {
        getLifeCycle().clearObserver();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restore is delivered here with the fragment's saved state, which is null on first
        // creation. Observers therefore get onRestoreInstanceState on every creation and must
        // handle a null bundle.
        getLifeCycle().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getLifeCycle().onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getLifeCycle().onStart();
    }

    @Override
    public void onStop() {
        // Stop, pause and destroy notify observers before super; the start and resume callbacks
        // call super first.
        getLifeCycle().onStop();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        getLifeCycle().onResume();
    }

    @Override
    public void onPause() {
        getLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // After these destroy calls, the LifeCycle empties its observer list.
        getLifeCycle().onDestroy();
        super.onDestroy();
    }

    /**
     * Final so that registration and dispatch always use this single instance.
     */
    @Override
    public final LifeCycle getLifeCycle() {
        return mLifeCycle_Lazy;
    }
}
//</editor-fold>
