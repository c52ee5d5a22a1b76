/*
 * Gson fills items from the items array inside the control's button object.
 */
package com.selromex.vas.access_blocking.api.model;

/**
 * The buttons of a denial dialog, in slot order (positive, negative, neutral).
 */
public class AccessBlockingButtonModel {
    public AccessBlockingItemModel[] items;
}
