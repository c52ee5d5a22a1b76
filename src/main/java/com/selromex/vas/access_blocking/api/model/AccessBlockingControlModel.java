/*
 * Gson maps the keys title, url and button onto these public fields by name; keys that are missing
 * stay null.
 */
package com.selromex.vas.access_blocking.api.model;

/**
 * What the server sends with a denial: the dialog title, its message (named url by the server)
 * and the buttons.
 */
public class AccessBlockingControlModel {
    public String title;
    public String url;
    public AccessBlockingButtonModel button;
}
