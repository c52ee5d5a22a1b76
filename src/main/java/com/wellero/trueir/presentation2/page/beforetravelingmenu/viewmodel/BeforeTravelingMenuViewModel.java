/*
 * Base view model for a menu row, holding the title and the view type that the adapter uses to
 * choose a layout.
 */
package com.wellero.trueir.presentation2.page.beforetravelingmenu.viewmodel;

import com.wellero.trueir.presentation2.page.beforetravelingmenu.model.BeforeTravelingMenuModel;
import com.wellero.trueir.presentation2.viewmodel.ViewTypeViewModel;

public class BeforeTravelingMenuViewModel extends ViewTypeViewModel<BeforeTravelingMenuModel> {

    public CharSequence title;

    public BeforeTravelingMenuViewModel(int viewType) {
        super(viewType);
    }
}
