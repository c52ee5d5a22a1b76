/*
 * Shows a category heading row: the title view is found once in the constructor, and each bind
 * writes the view model's label into it.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewholder;

import android.view.View;
import android.widget.TextView;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.UsageDetailContract;

public class UsageDetailCategoryViewHolder extends BindItemViewHolder<UsageDetailContract.ICategoryViewModel> {

    private TextView title;

    public UsageDetailCategoryViewHolder(View itemView) {
        super(itemView);

        this.title = (TextView) itemView.findViewById(R.id.usage_detail_title);
    }

    @Override
    protected void onBindItem(UsageDetailContract.ICategoryViewModel viewModel) {
        // A null label leaves the TextView empty rather than failing, since setText accepts null.
        title.setText(viewModel.label());
    }
}
