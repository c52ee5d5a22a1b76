/*
 * Maps each row of the package list to one of three row layouts, using the view type that the
 * row's view model reports. The adapter first asks getItemViewType for a row's type, then creates
 * a holder for that type.
 */
package com.wellero.trueir.presentation2.page.packagelist.injection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.android.tool.component.view.injection.BindItemDataAdapter;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.packagelist.PackageListContract;
import com.wellero.trueir.presentation2.page.packagelist.injection.viewholder.PackageListCategoryViewHolder;
import com.wellero.trueir.presentation2.page.packagelist.injection.viewholder.PackageListOtherViewHolder;
import com.wellero.trueir.presentation2.page.packagelist.injection.viewholder.PackageListRecommendedViewHolder;
import com.wellero.trueir.presentation2.page.packagelist.injection.viewholder.PackageListViewHolder;

public class PackageListAdapter extends BindItemDataAdapter
    <PackageListViewHolder<PackageListContract.IPackageListViewModel>, PackageListContract.IPackageListViewModel> {
  /**
   * The view type comes straight from the view model at that position, so the values that view
   * models return from getViewType must be 0, 1 or 2 to match the cases in onCreateRealViewHolder.
   */
  @Override
  public int getItemViewType(int position) {
    return getItem(position).getViewType();
  }

  @Override
  protected PackageListViewHolder onCreateRealViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
    // 0 builds a category header row, 1 a recommended package row and 2 an ordinary package row.
    // Each layout is inflated with attachToRoot false, so the list can attach the view itself.
    switch (viewType) {
      case 0:
        return new PackageListCategoryViewHolder(inflater.inflate(R.layout.package_list_category_element, parent, false));
      case 1:
        return new PackageListRecommendedViewHolder(inflater.inflate(R.layout.package_list_recommended_package_element, parent, false));
      case 2:
        return new PackageListOtherViewHolder(inflater.inflate(R.layout.package_list_package_element, parent, false));
      default:
        return null;
    }
  }
}
