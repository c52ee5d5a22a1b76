/*
 * Adds a refresh operation and a flag telling whether one is running.
 */
package com.garvora.android.tool.component.dao;

public interface IRequestVMDAO<M, VM> extends IViewModelDAO<M, VM> {
    void refresh();
    boolean isRefresh();
}
