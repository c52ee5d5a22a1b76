/*
 * Binds one package card. The shared fields are set on every bind: type label, usage graph,
 * validity, name and participating networks. Then, depending on isUnLimited, either an unlimited
 * text or a remaining amount with its maximum is shown. Taps on the info icon or the more-networks
 * link become a PackageInfoEvent or a MoreParticipateNetworkEvent, posted through EventBus3. Both
 * events carry the package detail saved at bind time.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewholder;

import android.view.View;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.R;
import com.wellero.trueir.components.eventbus.EventBus3;
import com.wellero.trueir.components.eventbus.IEvent;
import com.wellero.trueir.databinding.UsagePostpaidPackagesElementBinding;
import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.UsagePostpaidContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event.MoreParticipateNetworkEvent;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event.PackageInfoEvent;

public class PackageViewHolder extends BindItemViewHolder<UsagePostpaidContract.IPackageViewModel>
                               implements View.OnClickListener {

    private UsagePostpaidPackagesElementBinding mBinding;
    /**
     * Saved on each bind so onClick can attach the detail of the package this row currently shows.
     */
    private PackageDetailContract.IPackageDetailModel mPackageDetailModel;

    public PackageViewHolder(UsagePostpaidPackagesElementBinding binding) {
        super(binding.getRoot());
        mBinding = binding;

        init();
    }

    private void init(){
        mBinding.info.setOnClickListener(this);
        mBinding.usagePackageNetworkListMore.setOnClickListener(this);
        // Set once here because it does not depend on the bound item.
        mBinding.usageGraph.setReverse(true);
    }

    @Override
    protected void onBindItem(UsagePostpaidContract.IPackageViewModel item) {
        mPackageDetailModel = item.packageDetail();

        // Shared fields come first on every bind; the branch below then chooses between the two
        // exclusive layouts.
        showGlobalData(item);

        // Both branches set the visibility of unLimitText and remainHistoryBody, so a recycled row
        // that last showed the other kind of package is reset.
        if(item.isUnLimited()){
            showUnLimited(item);
        } else {
            showNormal(item);
        }
    }

    private void showGlobalData(UsagePostpaidContract.IPackageViewModel item){
        mBinding.reCurringText.setVisibility(item.showPackageType() ? View.VISIBLE : View.INVISIBLE);
        mBinding.reCurringText.setText(item.packageTypeText());

        mBinding.usageGraph.setMaxValue(item.maxUsage());
        mBinding.usageGraph.addGraph(item.usage(), item.usageColor());

        mBinding.usageValid.setText(item.validTime());
        mBinding.usageValid.setTextColor(item.validTimeColor());

        mBinding.usagePackageName.setText(item.packageName());
        mBinding.usagePackageNetworkList.setText(item.participateNetworkList());
        mBinding.usagePackageNetworkListMore.setVisibility(item.showParticipateNetworkMoreList() ? View.VISIBLE : View.GONE);
    }

    private void showUnLimited(UsagePostpaidContract.IPackageViewModel item){
        mBinding.unLimitText.setVisibility(View.VISIBLE);
        mBinding.remainHistoryBody.setVisibility(View.GONE);

        mBinding.unLimitText.setText(item.unLimitedText());
        mBinding.unLimitText.setTextColor(item.unLimitedTextColor());
    }

    private void showNormal(UsagePostpaidContract.IPackageViewModel item){
        // Appends two %s slots to the localized prefix; for example, a prefix "from" with max
        // value 5 and unit GB gives "from 5 GB".
        String oldRemainHistory = mBinding.getRoot()
                .getContext()
                .getString(R.string.usage_postpaid_string_from) + " %s %s";

        mBinding.unLimitText.setVisibility(View.GONE);
        mBinding.remainHistoryBody.setVisibility(View.VISIBLE);

        mBinding.usageValue.setText(item.usageValue());
        mBinding.usageValue.setTextColor(item.usageValueColor());

        mBinding.usageUnit.setText(item.usageUnit());
        mBinding.usageUnit.setTextColor(item.usageUnitColor());

        mBinding.usageMaximum.setText(String.format(oldRemainHistory,
                item.usageMaxValue(),
                item.usageMaxUnit())
        );

    }

    @Override
    public void onClick(View view) {
        // Stays null for any view other than the two handled ones, so nothing is posted for it.
        IEvent iEvent = null;

        if(view.equals(mBinding.info)){
            iEvent = new PackageInfoEvent(mPackageDetailModel);
        } else if(view.equals(mBinding.usagePackageNetworkListMore)){
            // isSameCountry is read from the view model currently bound to this holder, through
            // the base class's viewModel().
            iEvent = new MoreParticipateNetworkEvent(mPackageDetailModel, viewModel().isSameCountry());
        }

        if(iEvent != null){
            EventBus3.sendEvent(view.getContext(), iEvent);
        }

    }

}
