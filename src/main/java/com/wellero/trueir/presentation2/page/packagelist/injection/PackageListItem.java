/*
 * Holds one package row read from the database, adding country, buy-code and special-type columns
 * to the fields inherited from PackageCodeItem.
 */
package com.wellero.trueir.presentation2.page.packagelist.injection;

import com.cyneno.android.tool.data.annotations.ColumnName;
import com.wellero.trueir.data.item.PackageCodeItem;

public class PackageListItem extends PackageCodeItem {
  @ColumnName("SPC_CountryID")
  public String country_id = "";

  @ColumnName("SPC_CountryNameEN")
  public String country_name_en = "";

  @ColumnName("SPC_CodeBuyPackagePrepaid")
  public String coode_buy_package_prepaid = "";

  @ColumnName("SPC_CodeBuyPackagePostpaid")
  public String code_buy_package_postpaid = "";

  /**
   * The converter compares this against "2" to choose the "special" heading instead of the "best
   * value" one. It defaults to "0".
   */
  @ColumnName("SPC_Type")
  public String spc_type = "0";
}
