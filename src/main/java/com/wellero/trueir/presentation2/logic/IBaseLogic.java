/*
 * Base contract for logic objects: lifecycle observer plus a loading flag.
 */
package com.wellero.trueir.presentation2.logic;

import com.garvora.android.architecture.lifecycle.LifeCycleObserver;

public interface IBaseLogic extends LifeCycleObserver {

    boolean isLoading();
}
