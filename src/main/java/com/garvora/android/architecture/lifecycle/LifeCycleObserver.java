/*
 * Declares one callback per lifecycle event; only the save and restore callbacks take a Bundle.
 * MyLogic implements every one as an empty body.
 */
package com.garvora.android.architecture.lifecycle;

import android.os.Bundle;

//<editor-fold desc="生命周期观察者">

/**
 * Receives the lifecycle events that a {@link LifeCycle} forwards from its owner.
 */
public interface LifeCycleObserver {

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onStop();

    void onResume();

    void onPause();

    void onDestroy();
}
//</editor-fold>
