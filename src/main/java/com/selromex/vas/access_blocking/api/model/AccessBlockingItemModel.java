/*
 * Gson fills each field from the same-named key of one entry in the button items array; absent
 * keys stay null.
 */
package com.selromex.vas.access_blocking.api.model;

/**
 * One dialog button: its caption, its action type (terminate, browser, close, anything else opens
 * the app) and the action's parameter (the browser URL, possibly after "url=").
 */
public class AccessBlockingItemModel {
    public String caption;
    public String type;
    public String param;
}
