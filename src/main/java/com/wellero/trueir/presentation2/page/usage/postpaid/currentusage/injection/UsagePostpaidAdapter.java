/*
 * Maps each usage row model to a view holder by the number its viewType returns, building phone
 * number, network, date picker, pay-per-use, package list, no-usage and loading rows.
 * BindItemDataAdapter supplies item access and the real item count, and positions past the real
 * items take their type from that base class.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.android.tool.component.view.injection.BindItemDataAdapter;
import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.R;
import com.wellero.trueir.databinding.UsagePostpaidDateDisplayElementBinding;
import com.wellero.trueir.databinding.UsagePostpaidMsisdnElementBinding;
import com.wellero.trueir.databinding.UsagePostpaidMyNetworkElementBinding;
import com.wellero.trueir.databinding.UsagePostpaidPackagesListElementBinding;
import com.wellero.trueir.databinding.UsagePostpaidPpuElementBinding;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.injection.viewholder.DatePickerViewHolder;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.injection.viewholder.LoadingViewHolder;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.injection.viewholder.NoUsageViewHolder;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewholder.MyNetworkViewHolder;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewholder.PackageListViewHolder;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewholder.PayPerUseViewHolder;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewholder.PhoneNumberViewHolder;
import com.wellero.trueir.presentation2.viewmodel.IViewTypeModel;

public class UsagePostpaidAdapter extends BindItemDataAdapter<BindItemViewHolder<IViewTypeModel>, IViewTypeModel> {

    @Override
    protected int onGetItemViewType(int position) {
        // Positions at or past getRealItemCount have no row model behind them, so their type comes
        // from the base adapter rather than getItem.
        if( position < getRealItemCount() ) {
            return getItem(position).viewType();
        }

        return super.onGetItemViewType(position);
    }

    @Override
    protected BindItemViewHolder<IViewTypeModel> onCreateRealViewHolder(LayoutInflater layoutInflater,
                                                                        ViewGroup viewGroup,
                                                                        int viewType) {
        // Stays null, and is returned as null, for a view type that has no case below.
        BindItemViewHolder viewHolder = null;
        // View types as returned by IViewTypeModel.viewType()
        switch (viewType) {
            case 1: {
                UsagePostpaidMsisdnElementBinding msisdnElementBinding = UsagePostpaidMsisdnElementBinding.inflate(layoutInflater, viewGroup, false);
                viewHolder = new PhoneNumberViewHolder(msisdnElementBinding);
            } break;
            case 2: {
                UsagePostpaidMyNetworkElementBinding myNetworkElementBinding = UsagePostpaidMyNetworkElementBinding.inflate(layoutInflater, viewGroup, false);
                viewHolder = new MyNetworkViewHolder(myNetworkElementBinding);
            } break;
            case 3: {
                UsagePostpaidDateDisplayElementBinding dateDisplayElementBinding = UsagePostpaidDateDisplayElementBinding.inflate(layoutInflater, viewGroup, false);
                viewHolder = new DatePickerViewHolder(dateDisplayElementBinding);
            } break;
            case 4:
            // Types 4 and 5 both inflate the pay-per-use element into a PayPerUseViewHolder.
            case 5: {
                UsagePostpaidPpuElementBinding usagePostpaidPpuElementBinding = UsagePostpaidPpuElementBinding.inflate(layoutInflater, viewGroup, false);
                viewHolder = new PayPerUseViewHolder(usagePostpaidPpuElementBinding);
            } break;
            case 6: {
                UsagePostpaidPackagesListElementBinding usagePostpaidPackagesListElementBinding = UsagePostpaidPackagesListElementBinding.inflate(layoutInflater, viewGroup, false);
                viewHolder = new PackageListViewHolder(usagePostpaidPackagesListElementBinding);
            } break;
            case 9: {
                // The no-usage and loading rows inflate plain layouts without data binding, so
                // their holders take the root view.
                final View view = layoutInflater.inflate(R.layout.usage_postpaid_no_usage_layout, viewGroup, false);
                viewHolder = new NoUsageViewHolder(view);
            } break;
            case 8: {
                final View view = layoutInflater.inflate(R.layout.usage_postpaid_loading_layout, viewGroup, false);
                viewHolder = new LoadingViewHolder(view);
            } break;
        }
        return viewHolder;
    }
}
