/*
 * Base activity that forwards its own lifecycle callbacks to a LifeCycle it owns, so helper
 * objects can register as observers instead of being called by hand. The register, unregister and
 * clear methods delegate to that same instance.
 */
package com.garvora.android.architecture.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garvora.android.architecture.lifecycle.LifeCycle;
import com.garvora.android.architecture.lifecycle.LifeCycleObserver;
import com.garvora.android.architecture.lifecycle.LifeCycleOwner;

//<editor-fold desc="通用 LifeCycleActivity">
public class LifeCycleActivity extends AppCompatActivity implements LifeCycleOwner {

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
    protected void onSaveInstanceState(Bundle outState) {
        // For save, restore, start, restart and resume, super runs first, so observers see the
        // activity already in the new state.
        super.onSaveInstanceState(outState);
        getLifeCycle().onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        getLifeCycle().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getLifeCycle().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getLifeCycle().onRestart();
    }

    @Override
    protected void onStop() {
        // For stop, pause and destroy, observers run before super, while the activity is still in
        // its earlier state.
        getLifeCycle().onStop();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLifeCycle().onResume();
    }

    @Override
    protected void onPause() {
        getLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // LifeCycle.onDestroy also removes every observer after notifying them.
        getLifeCycle().onDestroy();
        super.onDestroy();
    }

    /**
     * Final so subclasses and observers always reach the one instance that these callbacks drive.
     */
    @Override
    public final LifeCycle getLifeCycle() {
        return mLifeCycle_Lazy;
    }
}
//</editor-fold>
