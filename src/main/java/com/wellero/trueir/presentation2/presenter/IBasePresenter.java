/*
 * Common contract of every presenter: lifecycle callbacks come through LifeCycleObserver, and the
 * connectivity and language listeners are switched on and off explicitly by the view.
 */
package com.wellero.trueir.presentation2.presenter;

import com.garvora.android.architecture.lifecycle.LifeCycleObserver;

/**
 * Presenter of a BaseActivity or BaseFragment: it follows the view's lifecycle and can listen for
 * connectivity and language changes; each register call must be paired with its unregister call.
 */
public interface IBasePresenter extends LifeCycleObserver {

    void registerConnectivity();

    void unregisterConnectivity();

    void registerLanguageChangeListener();

    void unregisterLanguageChangeListener();
}
