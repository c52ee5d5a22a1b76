/*
 * Contract for a paged data source: start or cancel loads, read the full list or the last
 * delivered batch, and receive results or failures through a listener.
 */
package com.garvora.android.tool.component.dao;

import java.util.List;

public interface IBaseDAO<M> {
    void clearData();
    void getData();
    boolean hasMore();
    boolean isLoading();
    void cancel();
    List<M> data();
    M getData(int index);
    List<M> updateData();
    int getUpdateStartIndex();
    int getUpdateCount();
    void setOnGetDataListener(OnGetDataListener<M> onGetDataListener);

    interface OnGetDataListener<M>{
        void onGetData(IBaseDAO dao, List<M> data);
        void onGetDataFailed(int errorCode, String error);
    }
}
