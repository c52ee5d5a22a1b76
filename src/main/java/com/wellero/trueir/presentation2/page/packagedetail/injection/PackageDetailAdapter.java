/*
 * Draws the flat list of package detail view models, choosing a row layout per item from the view
 * type that item reports. onGetItemViewType reads viewType() from the item at that position, and
 * onCreateRealViewHolder maps the five contract constants to a data-binding layout and its
 * matching holder. The country/network tab row is the exception: it inflates a plain layout into
 * the base PackageDetailViewHolder.
 */
package com.wellero.trueir.presentation2.page.packagedetail.injection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyneno.android.tool.Log;
import com.garvora.android.tool.component.view.injection.BindItemDataAdapter;
import com.wellero.trueir.R;
import com.wellero.trueir.databinding.PackageDetailCountryNetworkListLayoutBinding;
import com.wellero.trueir.databinding.PackageDetailLabelLayoutBinding;
import com.wellero.trueir.databinding.PackageDetailNetworkElementBinding;
import com.wellero.trueir.databinding.PackageDetailPriceLayoutBinding;
import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;
import com.wellero.trueir.presentation2.page.packagedetail.injection.viewholder.PackageDetailCountryViewHolder;
import com.wellero.trueir.presentation2.page.packagedetail.injection.viewholder.PackageDetailLabelViewHolder;
import com.wellero.trueir.presentation2.page.packagedetail.injection.viewholder.PackageDetailNetworkViewHolder;
import com.wellero.trueir.presentation2.page.packagedetail.injection.viewholder.PackageDetailPriceViewHolder;
import com.wellero.trueir.presentation2.page.packagedetail.injection.viewholder.PackageDetailViewHolder;

public class PackageDetailAdapter
        extends BindItemDataAdapter<PackageDetailViewHolder<PackageDetailContract.IPackageDetailViewModel>,PackageDetailContract.IPackageDetailViewModel>
{

    @Override
    protected int onGetItemViewType(int position)
    {
        // The type comes from the model, so a model whose viewType() is outside the contract
        // constants gets no holder below; each lookup is also logged at error level.
        int viewType = getItem(position).viewType();
        Log.e("viewType = " + viewType);
        return viewType;
    }

    @Override
    protected PackageDetailViewHolder onCreateRealViewHolder(LayoutInflater inflater,ViewGroup parent,int viewType)
    {
        // Every case inflates with attachToParent false, since RecyclerView attaches item views
        // itself.
        switch (viewType)
        {
            case PackageDetailContract.PACKAGE_DETAIL_PRICE_VIEW_TYPE:
            {
                PackageDetailPriceLayoutBinding binding = PackageDetailPriceLayoutBinding.inflate(inflater,parent,false);
                return new PackageDetailPriceViewHolder(binding);
            }
            case PackageDetailContract.PACKAGE_DETAIL_LABEL_VIEW_TYPE:
            {
                PackageDetailLabelLayoutBinding binding = PackageDetailLabelLayoutBinding.inflate(inflater,parent,false);
                return new PackageDetailLabelViewHolder(binding);
            }
            case PackageDetailContract.PACKAGE_DETAIL_COUNTRY_NETWORK_TAB_VIEW_TYPE:
            {
                // No binding class is used for this row; the base holder just wraps the inflated
                // view.
                View view = inflater.inflate(R.layout.package_detail_country_network_layout,parent,false);
                return new PackageDetailViewHolder(view);
            }
            case PackageDetailContract.PACKAGE_DETAIL_COUNTRY_VIEW_TYPE:
            {
                PackageDetailCountryNetworkListLayoutBinding binding = PackageDetailCountryNetworkListLayoutBinding.inflate(inflater,parent,false);
                return new PackageDetailCountryViewHolder(binding);
            }
            case PackageDetailContract.PACKAGE_DETAIL_NETWORK_VIEW_TYPE:
            {
                PackageDetailNetworkElementBinding binding = PackageDetailNetworkElementBinding.inflate(inflater,parent,false);
                return new PackageDetailNetworkViewHolder(binding);
            }
        }
        // Reached only for a view type that is not one of the five contract constants.
        return null;
    }
}
