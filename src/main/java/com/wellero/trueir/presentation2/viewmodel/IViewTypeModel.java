/*
 * Contract for an item that reports only an integer view type.
 */
package com.wellero.trueir.presentation2.viewmodel;

public interface IViewTypeModel {
    int viewType();
}
