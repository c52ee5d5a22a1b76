/*
 * Binds the check rate screen's list of view models to row view holders, choosing the row kind
 * from each model's viewType(). onGetItemViewType reports that number. onCreateRealViewHolder
 * inflates the layout for that number and constructs the matching holder. Every holder receives
 * the event bus id given to the constructor, so all rows report to the same bus. Types 6 and 7
 * inflate through generated data binding classes and hand the binding to the holder; the other
 * types inflate a plain layout and pass the View.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.android.tool.component.view.injection.BindItemDataAdapter;
import com.wellero.trueir.R;
import com.wellero.trueir.databinding.CheckRateBestPackageElementBinding;
import com.wellero.trueir.databinding.CheckRateNetworkListElementBinding;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewholder.CheckRateBannerViewHolder;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewholder.CheckRateBestPackageViewHolder;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewholder.CheckRateLastUpdateViewHolder;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewholder.CheckRateNetworkListViewHolder;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewholder.CheckRatePackageViewHolder;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewholder.CheckRateSubTitleViewHolder;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewholder.CheckRateTitleViewHolder;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewholder.CheckRateViewAllNetworkViewHolder;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewholder.CheckRateViewHolder;

public class CheckRateAdapter extends BindItemDataAdapter<CheckRateViewHolder<CheckRateContract2.ICheckRateViewModel>, CheckRateContract2.ICheckRateViewModel> {

    /**
     * The same id is handed to every view holder this adapter creates.
     */
    private int mCheckRateEventBusId;

    public CheckRateAdapter(int checkRateEventBusId) {
        mCheckRateEventBusId = checkRateEventBusId;
    }

    @Override
    protected int onGetItemViewType(int position) {
        // The number a model returns must match one of the cases below; for example, CheckRateDAO
        // builds its banner row with 1 and its last-update row with 2.
        CheckRateContract2.ICheckRateViewModel model = getItem(position);
        return model.viewType();
    }

    @Override
    protected CheckRateViewHolder<CheckRateContract2.ICheckRateViewModel> onCreateRealViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The raw type lets any holder subclass be assigned regardless of its generic parameter.
        CheckRateViewHolder viewHolder = null;
        View view;

        // Any viewType outside 1 to 8 matches no case, so null is returned.
        switch(viewType) {
            case 1:
                view = inflater.inflate(R.layout.check_rate_banner_element, parent, false);
                viewHolder = new CheckRateBannerViewHolder(view, mCheckRateEventBusId);
                break;
            case 2:
                view = inflater.inflate(R.layout.check_rate_last_update_element, parent, false);
                viewHolder = new CheckRateLastUpdateViewHolder(view, mCheckRateEventBusId);
                break;
            case 3:
                view = inflater.inflate(R.layout.check_rate_package_layout, parent, false);
                viewHolder = new CheckRatePackageViewHolder(view, mCheckRateEventBusId);
                break;
            case 4:
                view = inflater.inflate(R.layout.check_rate_title_view_element, parent, false);
                viewHolder = new CheckRateTitleViewHolder(view, mCheckRateEventBusId);
                break;
            case 5:
                view = inflater.inflate(R.layout.check_rate_sub_title_element, parent, false);
                viewHolder = new CheckRateSubTitleViewHolder(view, mCheckRateEventBusId);
                break;
            case 6:
                // The binding is passed to the holder instead of a View, so that holder can use
                // the generated binding fields.
                CheckRateNetworkListElementBinding networkListElementBinding = CheckRateNetworkListElementBinding.inflate(inflater, parent, false);
                viewHolder = new CheckRateNetworkListViewHolder(networkListElementBinding, mCheckRateEventBusId);
                break;
            case 7:
                CheckRateBestPackageElementBinding checkRateBestPackageElementBinding = CheckRateBestPackageElementBinding.inflate(inflater, parent, false);
                viewHolder = new CheckRateBestPackageViewHolder(checkRateBestPackageElementBinding, mCheckRateEventBusId);
                break;
            case 8:
                view = inflater.inflate(R.layout.check_rate_view_all_network_element, parent, false);
                viewHolder = new CheckRateViewAllNetworkViewHolder(view, mCheckRateEventBusId);
                break;
        }

        return viewHolder;
    }
}
