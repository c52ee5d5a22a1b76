/*
 * Summary row model with view type 0: a label, the inherited cost and unit, a flag that shows the
 * network-available link, and the network list that a click on that link sends out. The flag and
 * the list are set separately, and nothing ties them together.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewmodel;

import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.UsageDetailContract;

import java.util.List;

public class SummaryUsageDetailViewModel extends CostDisplayViewModel
        implements UsageDetailContract.ISummaryViewModel
{

    private String mLabel;
    private boolean mShowNetworkAvailable;
    private List<TariffItem> mNetworkList;

    public SummaryUsageDetailViewModel(){
        super(0);
    }

    public SummaryUsageDetailViewModel label(String label) {
        mLabel = label;
        return this;
    }

    @Override
    public String label() {
        return mLabel;
    }

    @Override
    public boolean showNetworkAvailable() {
        return mShowNetworkAvailable;
    }

    @Override
    public List<TariffItem> groupChargeNetworkList() {
        return mNetworkList;
    }

    public SummaryUsageDetailViewModel showNetworkAvailable(boolean showNetworkAvailable) {
        mShowNetworkAvailable = showNetworkAvailable;
        return this;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list appear in the
     * event sent on click.
     */
    public SummaryUsageDetailViewModel groupChargeNetworkList(List<TariffItem> networkList) {
        mNetworkList = networkList;
        return this;
    }
}
