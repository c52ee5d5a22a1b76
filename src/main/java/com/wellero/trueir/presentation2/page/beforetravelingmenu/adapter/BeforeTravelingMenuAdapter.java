/*
 * Turns each menu view model into a row holder. The value from onGetItemViewType is the key that
 * onCreateRealViewHolder switches on: 0 inflates the expandable layout with an ExpandViewHolder,
 * and 1 inflates the goto layout with the plain holder.
 */
package com.wellero.trueir.presentation2.page.beforetravelingmenu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.android.tool.component.view.injection.BindItemDataAdapter;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.beforetravelingmenu.viewholder.BeforeTravelingMenuViewHolder;
import com.wellero.trueir.presentation2.page.beforetravelingmenu.viewholder.ExpandViewHolder;
import com.wellero.trueir.presentation2.page.beforetravelingmenu.viewmodel.BeforeTravelingMenuViewModel;

public class BeforeTravelingMenuAdapter extends BindItemDataAdapter<BeforeTravelingMenuViewHolder<BeforeTravelingMenuViewModel>,
                                BeforeTravelingMenuViewModel> {


    @Override
    protected int onGetItemViewType(int position) {
        // The view type is fixed when the view model is built: ExpandMenuViewModel always passes
        // 0, and goto rows are built with 1.
        return getItem(position).viewType();
    }

    @Override
    protected BeforeTravelingMenuViewHolder onCreateRealViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int i) {
        View view;
        BeforeTravelingMenuViewHolder viewHolder;
        // 0 = expandable menu item, 1 = goto menu item
        switch (i) {
            case 0 :
                view = inflater.inflate(R.layout.before_traveling_menu_expand_element, viewGroup, false);
                viewHolder = new ExpandViewHolder(view);
                break;
            case 1 :
                view = inflater.inflate(R.layout.before_traveling_menu_goto_element, viewGroup, false);
                viewHolder = new BeforeTravelingMenuViewHolder<BeforeTravelingMenuViewModel>(view);
                break;
            // Any view type other than 0 or 1 returns null here, so view models must only carry
            // these two values.
            default :
                return null;
        }

        return viewHolder;
    }
}
