/*
 * Fans Android lifecycle events out to a set of registered observers. An owner calls the on*
 * methods from its own callbacks. Each one maps to a private state code and goes through
 * updateState, which calls the matching observer method on every registered observer. The observer
 * list is created on first registration and is shared by all dispatches. onDestroy dispatches and
 * then empties it, so observers must register again to hear anything more from a reused instance.
 */
package com.garvora.android.architecture.lifecycle;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

//<editor-fold desc="抽象生命周期控制">
public final class LifeCycle {
    private List<LifeCycleObserver> mLifeCycleObserverList;

    /**
     * Null is ignored, and an observer already in the list by equals is not added twice, so each
     * observer gets one call per event; returns this so calls can be chained.
     */
    public LifeCycle registerObserver(LifeCycleObserver lifeCycleObserver) {
        if (null != lifeCycleObserver) {
            if (mLifeCycleObserverList == null) {
                mLifeCycleObserverList = new ArrayList<>();
            }
            if (!mLifeCycleObserverList.contains(lifeCycleObserver)) {
                mLifeCycleObserverList.add(lifeCycleObserver);
            }
        }
        return this;
    }

    /**
     * Does nothing for null or before any observer was ever registered; returns this so calls can
     * be chained.
     */
    public LifeCycle unRegisterObserver(LifeCycleObserver lifeCycleObserver) {
        if (null != lifeCycleObserver && mLifeCycleObserverList != null) {
            mLifeCycleObserverList.remove(lifeCycleObserver);
        }
        return this;
    }

    public LifeCycle clearObserver() {
        if (mLifeCycleObserverList != null) {
            mLifeCycleObserverList.clear();
        }
        return this;
    }

    public void onSaveInstanceState(Bundle outState) {
        updateState(STATE_SAVE_STATE, outState);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        updateState(STATE_RESTORE_STATE, savedInstanceState);
    }

    public void onStart() {
        updateState(STATE_START);
    }

    public void onRestart() {
        updateState(STATE_RESTART);
    }

    public void onStop() {
        updateState(STATE_STOP);
    }

    public void onResume() {
        updateState(STATE_RESUME);
    }

    public void onPause() {
        updateState(STATE_PAUSE);
    }

    public void onDestroy() {
        updateState(STATE_DESTROY);
        // Clearing only after the destroy callbacks have run lets every observer see onDestroy,
        // then drops this object's references to them.
        clearObserver();
    }

    private void updateState(int state) {
        updateState(state, null);
    }

    /**
     * Only save and restore use the bundle; every other event arrives through the one-argument
     * overload with a null bundle.
     */
    private void updateState(int state, Bundle bundle) {
        if (null != mLifeCycleObserverList && mLifeCycleObserverList.size() > 0) {
            // Iterating over a copy lets an observer register or unregister during its own
            // callback without disturbing the loop; such changes take effect from the next event.
            List<LifeCycleObserver> lifeCycleObserverLists = new ArrayList<>();
            lifeCycleObserverLists.addAll(mLifeCycleObserverList);
            for (LifeCycleObserver lifeCycleObserver : lifeCycleObserverLists) {
                switch (state) {
                    case STATE_START:
                        lifeCycleObserver.onStart();
                        break;
                    case STATE_RESTART:
                        lifeCycleObserver.onRestart();
                        break;
                    case STATE_STOP:
                        lifeCycleObserver.onStop();
                        break;
                    case STATE_RESUME:
                        lifeCycleObserver.onResume();
                        break;
                    case STATE_PAUSE:
                        lifeCycleObserver.onPause();
                        break;
                    case STATE_DESTROY:
                        lifeCycleObserver.onDestroy();
                        break;
                    case STATE_SAVE_STATE:
                        lifeCycleObserver.onSaveInstanceState(bundle);
                        break;
                    case STATE_RESTORE_STATE:
                        lifeCycleObserver.onRestoreInstanceState(bundle);
                        break;
                }
            }
        }
    }

    /**
     * Internal codes chosen by the on* methods; a code missing from the switch would fall through
     * and call no observer.
     */
    private static final int STATE_SAVE_STATE = 0;
    private static final int STATE_RESTORE_STATE = 1;
    private static final int STATE_START = 2;
    private static final int STATE_RESTART = 3;
    private static final int STATE_STOP = 4;
    private static final int STATE_RESUME = 5;
    private static final int STATE_PAUSE = 6;
    private static final int STATE_DESTROY = 7;
}
//</editor-fold>
