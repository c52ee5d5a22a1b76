/*
 * Binds one network row inside a country entry with the operator name, the handset display line
 * and the supported-network text. PackageDetailLogic builds that text through AppUtils.fromHtml,
 * so it may carry styled spans rather than plain characters.
 */
package com.wellero.trueir.presentation2.page.packagedetail.injection.viewholder;

import com.wellero.trueir.databinding.PackageDetailNetworkElementBinding;
import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;

public class PackageDetailNetworkViewHolder extends PackageDetailViewHolder<PackageDetailContract.IPackageDetailViewModel<PackageDetailContract.IPackageDetailNetworkViewModel>> {
    private PackageDetailNetworkElementBinding mBinding;

    public PackageDetailNetworkViewHolder(PackageDetailNetworkElementBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    @Override
    protected void onBindItem(PackageDetailContract.IPackageDetailViewModel<PackageDetailContract.IPackageDetailNetworkViewModel> item) {
        PackageDetailContract.IPackageDetailNetworkViewModel networkViewModel = item.value();

        mBinding.networkName.setText(networkViewModel.networkName());
        mBinding.handsetDisplay.setText(networkViewModel.handsetDisplay());
        mBinding.networkSupportList.setText(networkViewModel.supportNetwork());
    }
}
