/*
 * Anything that can hand out its LifeCycle implements this single getter.
 */
package com.garvora.android.architecture.lifecycle;

//<editor-fold desc="生命周期拥有者">
public interface LifeCycleOwner {

    LifeCycle getLifeCycle();
}
//</editor-fold>
