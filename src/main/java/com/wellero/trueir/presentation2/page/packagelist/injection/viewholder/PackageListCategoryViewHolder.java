/*
 * Binds a category header row in the package list. The constructor looks up the frame and title
 * views once, and each bind copies the category name and both colors from the view model onto
 * them.
 */
package com.wellero.trueir.presentation2.page.packagelist.injection.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.packagelist.injection.viewmodel.PackageListCategoryViewModel;

public class PackageListCategoryViewHolder extends PackageListViewHolder<PackageListCategoryViewModel> {
    private LinearLayout mFrame;
    private TextView mTitle;

    public PackageListCategoryViewHolder(View itemView) {
        super(itemView);
        mFrame = (LinearLayout) itemView.findViewById(R.id.package_list_category_frame);
        mTitle = (TextView) itemView.findViewById(R.id.package_list_category_text);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void onBindItem(PackageListCategoryViewModel viewModel) {
        mTitle.setText(viewModel.categoryName());
        // Both colors are color ints, not resource ids, so they go straight to the setters. The
        // view model falls back to white and black when no color was set.
        mTitle.setTextColor(viewModel.textColor());
        mFrame.setBackgroundColor(viewModel.backgroundColor());
    }
}
