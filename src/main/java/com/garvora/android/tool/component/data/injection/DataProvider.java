/*
 * Wraps a list for access by position and keeps the given list itself; with no list set, the count
 * is 0 and each item is null.
 */
package com.garvora.android.tool.component.data.injection;

import java.util.List;

public class DataProvider<T> implements IDataProvider<T> {
    private List<T> mData;

    @Override
    public IDataProvider data(List<T> data){
        this.mData = data;
        return this;
    }

    @Override
    public T getItem(int position) {
        if (mData != null){
            return mData.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }
}
