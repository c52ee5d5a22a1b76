/*
 * Builds the flat list of package list view models: an optional heading and recommended rows for
 * the special packages, then an optional heading and ordinary rows for the other packages. The
 * data comes from setPackageList, not from the list passed to convert, so setPackageList must be
 * called before convert. Each package is turned into a view model that carries its name, price in
 * THB, validity period for data packages, and whether it can be bought.
 */
package com.wellero.trueir.presentation2.page.packagelist.injection;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.TextUtils;

import com.garvora.android.tool.component.data.injection.ModelConverter;
import com.wellero.trueir.R;
import com.wellero.trueir.data.PackageType;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.packagelist.PackageListContract;
import com.wellero.trueir.presentation2.page.packagelist.injection.viewmodel.PackageListCategoryViewModel;
import com.wellero.trueir.presentation2.page.packagelist.injection.viewmodel.PackageListOtherPackageViewModel;
import com.wellero.trueir.presentation2.page.packagelist.injection.viewmodel.PackageListRecommendedPackageViewModel;

import java.util.ArrayList;
import java.util.List;

public class PackageListModelConverter extends ModelConverter
    <PackageListItem, PackageListContract.IPackageListViewModel> {

  private Context mContext;
  private ISimModel mSimModel;
  /**
   * These lists stay null until setPackageList is called, and a null or empty list produces no
   * rows for its section.
   */
  private List<PackageListItem> mSpecialModelList;
  private List<PackageListItem> mOtherModelList;

  public PackageListModelConverter(Context context, ISimModel simModel) {
    mContext = context;
    mSimModel = simModel;
  }

  public void setPackageList(List<PackageListItem> special, List<PackageListItem> other) {
    mSpecialModelList = special;
    mOtherModelList = other;
  }

  @Override
  protected PackageListContract.IPackageListViewModel onConvert(PackageListItem o, int position) {
    return null;
  }

  /**
   * The period and its unit are set only for data packages. One day uses the singular unit, and
   * any other count, such as 0 or 3, uses the plural one.
   */
  private void convertModelToViewModel(PackageListItem model, PackageListOtherPackageViewModel viewModel) {
    viewModel.packageName(model.packageName());
    viewModel.price(model.getPrice(mSimModel));
    viewModel.priceUnit(mContext.getString(R.string.thb_unit));
    viewModel.setModel(model);
    if (model.isDataPackage()) {
      int packageUnit = R.string.package_list_string_day_unit;
      int days = model.validity_days_int;
      if (days != 1) {
        packageUnit = R.string.package_list_string_days_unit;
      }
      viewModel.period(days);
      viewModel.periodUnit(mContext.getString(packageUnit));
    }
    viewModel.canBuy(model.isCanBuy(mSimModel));
  }

  private void convertList(List<PackageListItem> itemList, List<PackageListContract.IPackageListViewModel> buildList,
                           boolean isRecommended) {
    if ((itemList == null) || (buildList == null)) {
      return;
    }
    // Each row's type is data or voice, decided per package. Recommended rows use the recommended
    // view model subclass in place of the ordinary one, and both are filled in the same way.
    for (PackageListItem model : itemList) {
      PackageType packageType = model.isDataPackage() ? PackageType.Data : PackageType.Voice;
      PackageListOtherPackageViewModel viewModel = new PackageListOtherPackageViewModel(packageType);
      if (isRecommended) {
        viewModel = new PackageListRecommendedPackageViewModel(packageType);
      }
      convertModelToViewModel(model, viewModel);
      buildList.add(viewModel);
    }
  }

  private List<PackageListContract.IPackageListViewModel> createCategory(String title,
                                                                         @ColorInt int backgroundColor,
                                                                         @ColorInt int textColor,
                                                                         List<PackageListItem> models,
                                                                         boolean isRecommended) {
    // A null return, not an empty list, tells convert that the section has no packages.
    if ((models == null) || (models.size() == 0)) {
      return null;
    }
    PackageListCategoryViewModel viewModel = null;
    List<PackageListContract.IPackageListViewModel> buildList = new ArrayList<>();
    // An empty title means no heading row, so the section holds only package rows.
    if (!TextUtils.isEmpty(title)) {
      viewModel = new PackageListCategoryViewModel();
      viewModel.setCategoryName(title);
      viewModel.backgroundColor(backgroundColor);
      viewModel.textColor(textColor);
      buildList.add(viewModel);
    }
    convertList(models, buildList, isRecommended);
    return buildList;
  }

  @Override
  public List<PackageListContract.IPackageListViewModel> convert(List<PackageListItem> packageList) {
    List<PackageListContract.IPackageListViewModel> viewModels = new ArrayList<>();
    String recommendedLabel = mContext.getString(R.string.package_list_string_best_value_package);
    // The heading depends only on the first special package. Its spc_type "2" switches the label
    // from "best value" to "special".
    String specialPackageType = (mSpecialModelList != null) && !mSpecialModelList.isEmpty()
        && (mSpecialModelList.get(0) != null)
        ? mSpecialModelList.get(0).spc_type : "";
    if ("2".equals(specialPackageType)) {
      recommendedLabel = mContext.getString(R.string.package_list_string_special);
    }
    List<PackageListContract.IPackageListViewModel> recommendList =
        createCategory(recommendedLabel, mContext.getResources().getColor(R.color.package_list_color_row_recommended),
            mContext.getResources().getColor(R.color.package_list_color_label_recommended), mSpecialModelList, true);

    // The "other package" heading is shown only when a recommended section exists. Otherwise the
    // empty label makes createCategory skip the heading.
    String otherLabel = (recommendList == null) ? "" :
        mContext.getString(R.string.package_list_string_other_package);

    List<PackageListContract.IPackageListViewModel> otherList = createCategory(otherLabel,
        mContext.getResources().getColor(R.color.package_list_color_row_other_package),
        mContext.getResources().getColor(R.color.package_list_color_label_other_package), mOtherModelList, false);

    if (recommendList != null) {
      viewModels.addAll(recommendList);
    }
    if (otherList != null) {
      viewModels.addAll(otherList);
    }
    return viewModels;
  }
}
