/*
 * View model for an expandable row, with view type 0, detail text and an expanded flag.
 */
package com.wellero.trueir.presentation2.page.beforetravelingmenu.viewmodel;

public class ExpandMenuViewModel extends BeforeTravelingMenuViewModel {

    public CharSequence detail;
    public boolean isExpand;

    public ExpandMenuViewModel() {
        // view type 0 = expandable menu item
        super(0);
    }
}
