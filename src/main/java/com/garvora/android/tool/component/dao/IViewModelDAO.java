/*
 * Extends the paged data source with a parallel list of converted view models and its own
 * listener.
 */
package com.garvora.android.tool.component.dao;

import java.util.List;

public interface IViewModelDAO<M, VM> extends IBaseDAO<M> {
    List<VM> viewModels();
    List<VM> updateViewModels();
    VM getViewModel(int index);
    void setOnGetViewModelListener(OnGetDataListener<VM> onGetViewModelListener);
}
