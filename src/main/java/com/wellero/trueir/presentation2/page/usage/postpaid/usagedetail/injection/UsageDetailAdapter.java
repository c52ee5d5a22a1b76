/*
 * Adapter that turns a list of usage-detail view models into rows by asking each item for its view
 * type and building the matching row. getItemViewType hands the item's own viewType() code to the
 * base adapter, which passes it to onCreateRealViewHolder. That method inflates one layout per
 * code 0–5 and wraps it in the matching holder. The codes each view model returns must therefore
 * line up with the switch cases.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.android.tool.component.view.injection.BindItemDataAdapter;
import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.UsageDetailContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewholder.GroupChargeDetailViewHolder;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewholder.UsageDetailCategoryViewHolder;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewholder.UsageDetailPackageDetailViewHolder;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewholder.UsageDetailSubCategoryViewHolder;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewholder.UsageDetailSummaryViewHolder;

public class UsageDetailAdapter  extends BindItemDataAdapter<BindItemViewHolder<UsageDetailContract.IUsageDetailViewModel>, UsageDetailContract.IUsageDetailViewModel>
{
    public UsageDetailAdapter()
    {

    }

    @Override
    public int getItemViewType(int position)
    {
        // The row kind is decided by the view model itself, so adding a new row kind means adding
        // both a viewType() value and a case below.
        return getItem(position).viewType();
    }

    @Override
    protected BindItemViewHolder onCreateRealViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType)
    {
        View itemView = null;
        switch (viewType)
        {
            // summary
            case 0:
                // attachToRoot is false so the parent's layout params are applied while the list
                // itself attaches the view later.
                itemView = inflater.inflate(R.layout.item_usage_detail_summary, parent,false);
                return new UsageDetailSummaryViewHolder(itemView);
            // category
            case 1:
                itemView = inflater.inflate(R.layout.item_usage_detail_category, parent,false);
                return new UsageDetailCategoryViewHolder(itemView);
            // sub category
            case 2:
                itemView = inflater.inflate(R.layout.item_usage_detail_sub_category, parent,false);
                return new UsageDetailSubCategoryViewHolder(itemView);
            // package detail
            case 3:
                itemView = inflater.inflate(R.layout.item_usage_detail_package_detail, parent,false);
                return new UsageDetailPackageDetailViewHolder(itemView);
            // group charge detail
            case 4:
                itemView = inflater.inflate(R.layout.item_usage_detail_notitle_package_detail, parent, false);
                return new GroupChargeDetailViewHolder(itemView);
            // group charge sub category
            case 5:
                itemView = inflater.inflate(R.layout.item_usage_detail_notitle_sub_category, parent, false);
                // Code 5 has no dedicated holder subclass; the base BindItemViewHolder is used as
                // is.
                return new BindItemViewHolder(itemView);
        }
        // Any code outside 0–5 falls through to here and produces no holder.
        return null;
    }
}
