package com.wellero.trueir.data.item;

/**
 * Marker interface for data items
 *
 */
public interface DataItem {
}
