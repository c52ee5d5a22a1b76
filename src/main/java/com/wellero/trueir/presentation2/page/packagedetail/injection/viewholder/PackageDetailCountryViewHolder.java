/*
 * Binds one country entry. It sets the country name, then rebuilds that country's network rows
 * directly inside the networkList container. For each network view model, its own
 * PackageDetailAdapter creates a view holder from the model's view type; the holder is bound and
 * its itemView added as a child, so the nested rows are plain views and are not recycled.
 */
package com.wellero.trueir.presentation2.page.packagedetail.injection.viewholder;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.databinding.PackageDetailCountryNetworkListLayoutBinding;
import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;
import com.wellero.trueir.presentation2.page.packagedetail.injection.PackageDetailAdapter;

import java.util.List;

public class PackageDetailCountryViewHolder extends PackageDetailViewHolder<PackageDetailContract.IPackageDetailViewModel<PackageDetailContract.IPackageDetailCountryViewModel>> {

    private PackageDetailCountryNetworkListLayoutBinding mBinding;

    private PackageDetailAdapter mPackageDetailAdapter;

    public PackageDetailCountryViewHolder(PackageDetailCountryNetworkListLayoutBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;

        // This adapter serves only as a view-holder factory for the nested network rows; it is
        // never attached to a list here.
        mPackageDetailAdapter = new PackageDetailAdapter();
    }

    @Override
    protected void onBindItem(PackageDetailContract.IPackageDetailViewModel<PackageDetailContract.IPackageDetailCountryViewModel> item) {
        PackageDetailContract.IPackageDetailCountryViewModel countryViewModel = item.value();
        List<PackageDetailContract.IPackageDetailViewModel<PackageDetailContract.IPackageDetailNetworkViewModel>> networkViewModels = countryViewModel.networks();
        mBinding.country.setText(countryViewModel.countryName());

        // The holder can be rebound to another country, so old network rows must be removed first;
        // otherwise rows from earlier binds would pile up.
        mBinding.networkList.removeAllViews();
        if (networkViewModels != null && networkViewModels.size() > 0) {
            for (int i = 0; i < networkViewModels.size(); i++) {
                PackageDetailContract.IPackageDetailViewModel<PackageDetailContract.IPackageDetailNetworkViewModel> viewModel = networkViewModels.get(i);

                int viewType = viewModel.viewType();
                // The cast relies on the adapter returning a BindItemViewHolder for every network
                // view type. The nested holder is created afresh on each bind.
                BindItemViewHolder itemViewHolder = (BindItemViewHolder) mPackageDetailAdapter.onCreateViewHolder(mBinding.networkList, viewType);
                itemViewHolder.bindItem(viewModel);

                mBinding.networkList.addView(itemViewHolder.itemView);
            }
        }
    }
}
