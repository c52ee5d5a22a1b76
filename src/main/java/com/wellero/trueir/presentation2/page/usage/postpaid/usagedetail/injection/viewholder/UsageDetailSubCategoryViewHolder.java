/*
 * Holds the views of a subcategory row. The constructor finds a main title and two subtitles by
 * id, and onBindItem writes nothing into them, so they show only what the layout itself defines.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewholder;

import android.view.View;
import android.widget.TextView;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.UsageDetailContract;

public class UsageDetailSubCategoryViewHolder extends BindItemViewHolder<UsageDetailContract.ISubCategoryViewModel> {

    private TextView mainTitle;
    private TextView subTitle1;
    private TextView subTitle2;

    public UsageDetailSubCategoryViewHolder(View itemView) {
        super(itemView);

        // All three ids must exist in the inflated layout, or findViewById returns null and the
        // field stays null.
        mainTitle = (TextView) itemView.findViewById(R.id.usage_detail_title_main);
        subTitle1 = (TextView) itemView.findViewById(R.id.usage_detail_title_sub1);
        subTitle2 = (TextView) itemView.findViewById(R.id.usage_detail_title_sub2);
    }

    @Override
    protected void onBindItem(UsageDetailContract.ISubCategoryViewModel viewModel) {

    }
}
