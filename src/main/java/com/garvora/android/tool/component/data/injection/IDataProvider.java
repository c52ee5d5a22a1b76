/*
 * Contract for setting a list and reading its items by position.
 */
package com.garvora.android.tool.component.data.injection;

import java.util.List;

public interface IDataProvider<T> {
    IDataProvider data(List<T> data);
    T getItem(int position);
    int getCount();

}
