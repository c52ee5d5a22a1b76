/*
 * Contract for an item that pairs an integer view type with a model.
 */
package com.wellero.trueir.presentation2.viewmodel;

public interface IViewTypeViewModel<VM> {
    int viewType();
    VM model();
}
