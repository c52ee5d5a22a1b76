/*
 * Plain holder for one dialog row: a label and its detail text.
 */
package com.wellero.trueir.presentation2.page.checkrate.networkinfo;

public class NetworkInfo {
    public CharSequence title;
    public CharSequence detail;
}
