/*
 * Builds Android data binding objects for the layouts in com.wellero.trueir. A layout resource id
 * and an inflated root view go in, and the matching binding implementation is constructed and
 * returned. A static table first turns each layout resource id into a local number from 1 to 37.
 * The binder switch dispatches on that number and checks that the root view's tag names the same
 * layout. A second table maps those tag strings back to layout resource ids, and a third maps a
 * binding variable id to its name. Unknown ids give null or 0, and collectDependencies supplies
 * one more mapper, from the base adapters library, to be consulted alongside this one.
 */
package com.wellero.trueir;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static lookup tables and no instance state, so separate instances behave alike. Each
 * table is filled once during class initialization and only read by the methods here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run densely from 1 to 37 and must stay above zero, because
   * INTERNAL_LAYOUT_ID_LOOKUP returns 0 for an id it has never seen and getDataBinder treats 0 as
   * no match. Adding a layout takes four edits: a new number here, a put in the static block, a
   * case in the switch, and an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_CHECKRATEBESTPACKAGEELEMENT = 1;

  private static final int LAYOUT_CHECKRATENETWORKELEMENT = 2;

  private static final int LAYOUT_CHECKRATENETWORKLISTELEMENT = 3;

  private static final int LAYOUT_CHECKRATENETWORKPRICEELEMENT = 4;

  private static final int LAYOUT_DATEPICKERMONTHELEMENT = 5;

  private static final int LAYOUT_ESTIMATECHARGESLAYOUT = 6;

  private static final int LAYOUT_FRAGMENTALLPACKAGE = 7;

  private static final int LAYOUT_FRAGMENTESTIMATECHARGES = 8;

  private static final int LAYOUT_FRAGMENTNETWORKAVAILABLE = 9;

  private static final int LAYOUT_FRAGMENTPURCHASEDPACKAGE = 10;

  private static final int LAYOUT_FRAGMENTTESTDATABINDING = 11;

  private static final int LAYOUT_FRAGMENTUSAGEDETAIL = 12;

  private static final int LAYOUT_ITEMCOUNTRYPACKAGEDETAIL = 13;

  private static final int LAYOUT_ITEMESTIMATECHARGES = 14;

  private static final int LAYOUT_ITEMPURCHASEDPACKAGE = 15;

  private static final int LAYOUT_ITEMPURCHASEDSUMMARY = 16;

  private static final int LAYOUT_ITEMTOTALESTIMATECHARGES = 17;

  private static final int LAYOUT_ITEMUSAGEDETAILSUMMARY = 18;

  private static final int LAYOUT_MYMONEYVIEW = 19;

  private static final int LAYOUT_NEWIRREADYSIMBUYTOPPINGVIEW = 20;

  private static final int LAYOUT_NEWIRREADYSIMPACKAGEVIEW = 21;

  private static final int LAYOUT_PACKAGEDETAILCOUNTRYNETWORKLISTLAYOUT = 22;

  private static final int LAYOUT_PACKAGEDETAILLABELLAYOUT = 23;

  private static final int LAYOUT_PACKAGEDETAILLAYOUT = 24;

  private static final int LAYOUT_PACKAGEDETAILNETWORKELEMENT = 25;

  private static final int LAYOUT_PACKAGEDETAILPRICELAYOUT = 26;

  private static final int LAYOUT_PACKAGELISTLAYOUT = 27;

  private static final int LAYOUT_USAGEPOSTPAIDALLPACKAGEELEMENT = 28;

  private static final int LAYOUT_USAGEPOSTPAIDBASELAYOUT = 29;

  private static final int LAYOUT_USAGEPOSTPAIDDATEDISPLAYELEMENT = 30;

  private static final int LAYOUT_USAGEPOSTPAIDLAYOUT2 = 31;

  private static final int LAYOUT_USAGEPOSTPAIDMSISDNELEMENT = 32;

  private static final int LAYOUT_USAGEPOSTPAIDMYNETWORKELEMENT = 33;

  private static final int LAYOUT_USAGEPOSTPAIDPACKAGESELEMENT = 34;

  private static final int LAYOUT_USAGEPOSTPAIDPACKAGESLISTELEMENT = 35;

  private static final int LAYOUT_USAGEPOSTPAIDPPUELEMENT = 36;

  /**
   * The highest local number, 37, equals the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP
   * and InnerLayoutIdLookup.sKeys. Those capacities are only sizing hints; both collections grow
   * if more entries are added.
   */
  private static final int LAYOUT_VERSIONUPDATELAYOUT = 37;

  /**
   * Maps a layout resource id, as the key, to its local number. SparseIntArray stores int keys and
   * values without boxing, and get(key) returns 0 for a missing key, which is why no local number
   * may be 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Each put pairs one layout resource with its local number, and the pairs must stay one to one
    // with the switch cases in getDataBinder. A layout registered here without a matching case
    // passes through the switch and yields null rather than a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.check_rate_best_package_element, LAYOUT_CHECKRATEBESTPACKAGEELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.check_rate_network_element, LAYOUT_CHECKRATENETWORKELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.check_rate_network_list_element, LAYOUT_CHECKRATENETWORKLISTELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.check_rate_network_price_element, LAYOUT_CHECKRATENETWORKPRICEELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_picker_month_element, LAYOUT_DATEPICKERMONTHELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.estimate_charges_layout, LAYOUT_ESTIMATECHARGESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_package, LAYOUT_FRAGMENTALLPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_estimate_charges, LAYOUT_FRAGMENTESTIMATECHARGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_network_available, LAYOUT_FRAGMENTNETWORKAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchased_package, LAYOUT_FRAGMENTPURCHASEDPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_data_binding, LAYOUT_FRAGMENTTESTDATABINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_usage_detail, LAYOUT_FRAGMENTUSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country_package_detail, LAYOUT_ITEMCOUNTRYPACKAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_estimate_charges, LAYOUT_ITEMESTIMATECHARGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_purchased_package, LAYOUT_ITEMPURCHASEDPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_purchased_summary, LAYOUT_ITEMPURCHASEDSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_total_estimate_charges, LAYOUT_ITEMTOTALESTIMATECHARGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_usage_detail_summary, LAYOUT_ITEMUSAGEDETAILSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_money_view, LAYOUT_MYMONEYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_ir_ready_sim_buy_topping_view, LAYOUT_NEWIRREADYSIMBUYTOPPINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_ir_ready_sim_package_view, LAYOUT_NEWIRREADYSIMPACKAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.package_detail_country_network_list_layout, LAYOUT_PACKAGEDETAILCOUNTRYNETWORKLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.package_detail_label_layout, LAYOUT_PACKAGEDETAILLABELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.package_detail_layout, LAYOUT_PACKAGEDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.package_detail_network_element, LAYOUT_PACKAGEDETAILNETWORKELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.package_detail_price_layout, LAYOUT_PACKAGEDETAILPRICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.package_list_layout, LAYOUT_PACKAGELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.usage_postpaid_all_package_element, LAYOUT_USAGEPOSTPAIDALLPACKAGEELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.usage_postpaid_base_layout, LAYOUT_USAGEPOSTPAIDBASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.usage_postpaid_date_display_element, LAYOUT_USAGEPOSTPAIDDATEDISPLAYELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.usage_postpaid_layout2, LAYOUT_USAGEPOSTPAIDLAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.usage_postpaid_msisdn_element, LAYOUT_USAGEPOSTPAIDMSISDNELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.usage_postpaid_my_network_element, LAYOUT_USAGEPOSTPAIDMYNETWORKELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.usage_postpaid_packages_element, LAYOUT_USAGEPOSTPAIDPACKAGESELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.usage_postpaid_packages_list_element, LAYOUT_USAGEPOSTPAIDPACKAGESLISTELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.usage_postpaid_ppu_element, LAYOUT_USAGEPOSTPAIDPPUELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.version_update_layout, LAYOUT_VERSIONUPDATELAYOUT);
  }

  /**
   * Builds the binding for a single-root layout by translating layoutId through
   * INTERNAL_LAYOUT_ID_LOOKUP and then requiring the root view's tag to be the exact string
   * recorded for that layout. Example: R.layout.my_money_view gives 19, case 19 expects the tag
   * layout/my_money_view_0, and a match returns a new MyMoneyViewBindingImpl over component and
   * view. A layout id outside the table maps to 0 and returns null without reading the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the id was never registered. The tag is read only after this check, so a layout
    // this mapper does not know still returns null even when its view has no tag.
    if(localizedLayoutId > 0) {
      // getTag returns whatever object was set on the view, so tag is typed Object and each case
      // below compares it with equals instead of casting it to String.
      final Object tag = view.getTag();
      // A null tag is rejected with a plain RuntimeException before any case runs. A registered
      // layout inflated without its tag therefore fails here and never reaches a binding
      // constructor.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on a string literal, which is null-safe and matches only a String
      // with exactly that text. Any other object or text, including the tag of a different layout,
      // leads to that case's IllegalArgumentException, which echoes the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_CHECKRATEBESTPACKAGEELEMENT: {
          // The _0 suffix is part of the expected text. With only one accepted tag per layout, a
          // view whose tag carries any other suffix is rejected by the throw below.
          if ("layout/check_rate_best_package_element_0".equals(tag)) {
            return new com.wellero.trueir.databinding.CheckRateBestPackageElementBindingImpl(component, view);
          }
          // Reached only when the layout id is known but the tag text differs. The message names
          // the layout being built and shows the tag actually found, which helps spot a view
          // inflated from the wrong layout.
          throw new IllegalArgumentException("The tag for check_rate_best_package_element is invalid. Received: " + tag);
        }
        // Every later case repeats this pattern with its own tag text and binding class, differing
        // only in the layout name. A new layout needs one case of the same shape with a local
        // number that is unique in the switch.
        case  LAYOUT_CHECKRATENETWORKELEMENT: {
          if ("layout/check_rate_network_element_0".equals(tag)) {
            return new com.wellero.trueir.databinding.CheckRateNetworkElementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for check_rate_network_element is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKRATENETWORKLISTELEMENT: {
          if ("layout/check_rate_network_list_element_0".equals(tag)) {
            return new com.wellero.trueir.databinding.CheckRateNetworkListElementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for check_rate_network_list_element is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKRATENETWORKPRICEELEMENT: {
          if ("layout/check_rate_network_price_element_0".equals(tag)) {
            return new com.wellero.trueir.databinding.CheckRateNetworkPriceElementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for check_rate_network_price_element is invalid. Received: " + tag);
        }
        case  LAYOUT_DATEPICKERMONTHELEMENT: {
          if ("layout/date_picker_month_element_0".equals(tag)) {
            return new com.wellero.trueir.databinding.DatePickerMonthElementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for date_picker_month_element is invalid. Received: " + tag);
        }
        case  LAYOUT_ESTIMATECHARGESLAYOUT: {
          if ("layout/estimate_charges_layout_0".equals(tag)) {
            return new com.wellero.trueir.databinding.EstimateChargesLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for estimate_charges_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLPACKAGE: {
          if ("layout/fragment_all_package_0".equals(tag)) {
            return new com.wellero.trueir.databinding.FragmentAllPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_package is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTESTIMATECHARGES: {
          if ("layout/fragment_estimate_charges_0".equals(tag)) {
            return new com.wellero.trueir.databinding.FragmentEstimateChargesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_estimate_charges is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNETWORKAVAILABLE: {
          if ("layout/fragment_network_available_0".equals(tag)) {
            return new com.wellero.trueir.databinding.FragmentNetworkAvailableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_network_available is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPURCHASEDPACKAGE: {
          if ("layout/fragment_purchased_package_0".equals(tag)) {
            return new com.wellero.trueir.databinding.FragmentPurchasedPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchased_package is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTDATABINDING: {
          if ("layout/fragment_test_data_binding_0".equals(tag)) {
            return new com.wellero.trueir.databinding.FragmentTestDataBindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_data_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSAGEDETAIL: {
          if ("layout/fragment_usage_detail_0".equals(tag)) {
            return new com.wellero.trueir.databinding.FragmentUsageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_usage_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUNTRYPACKAGEDETAIL: {
          if ("layout/item_country_package_detail_0".equals(tag)) {
            return new com.wellero.trueir.databinding.ItemCountryPackageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country_package_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMESTIMATECHARGES: {
          if ("layout/item_estimate_charges_0".equals(tag)) {
            return new com.wellero.trueir.databinding.ItemEstimateChargesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_estimate_charges is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPURCHASEDPACKAGE: {
          if ("layout/item_purchased_package_0".equals(tag)) {
            return new com.wellero.trueir.databinding.ItemPurchasedPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purchased_package is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPURCHASEDSUMMARY: {
          if ("layout/item_purchased_summary_0".equals(tag)) {
            return new com.wellero.trueir.databinding.ItemPurchasedSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purchased_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOTALESTIMATECHARGES: {
          if ("layout/item_total_estimate_charges_0".equals(tag)) {
            return new com.wellero.trueir.databinding.ItemTotalEstimateChargesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_total_estimate_charges is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSAGEDETAILSUMMARY: {
          if ("layout/item_usage_detail_summary_0".equals(tag)) {
            return new com.wellero.trueir.databinding.ItemUsageDetailSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_usage_detail_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_MYMONEYVIEW: {
          if ("layout/my_money_view_0".equals(tag)) {
            return new com.wellero.trueir.databinding.MyMoneyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_money_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWIRREADYSIMBUYTOPPINGVIEW: {
          if ("layout/new_ir_ready_sim_buy_topping_view_0".equals(tag)) {
            return new com.wellero.trueir.databinding.NewIrReadySimBuyToppingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_ir_ready_sim_buy_topping_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWIRREADYSIMPACKAGEVIEW: {
          if ("layout/new_ir_ready_sim_package_view_0".equals(tag)) {
            return new com.wellero.trueir.databinding.NewIrReadySimPackageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_ir_ready_sim_package_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PACKAGEDETAILCOUNTRYNETWORKLISTLAYOUT: {
          if ("layout/package_detail_country_network_list_layout_0".equals(tag)) {
            return new com.wellero.trueir.databinding.PackageDetailCountryNetworkListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for package_detail_country_network_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PACKAGEDETAILLABELLAYOUT: {
          if ("layout/package_detail_label_layout_0".equals(tag)) {
            return new com.wellero.trueir.databinding.PackageDetailLabelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for package_detail_label_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PACKAGEDETAILLAYOUT: {
          if ("layout/package_detail_layout_0".equals(tag)) {
            return new com.wellero.trueir.databinding.PackageDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for package_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PACKAGEDETAILNETWORKELEMENT: {
          if ("layout/package_detail_network_element_0".equals(tag)) {
            return new com.wellero.trueir.databinding.PackageDetailNetworkElementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for package_detail_network_element is invalid. Received: " + tag);
        }
        case  LAYOUT_PACKAGEDETAILPRICELAYOUT: {
          if ("layout/package_detail_price_layout_0".equals(tag)) {
            return new com.wellero.trueir.databinding.PackageDetailPriceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for package_detail_price_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PACKAGELISTLAYOUT: {
          if ("layout/package_list_layout_0".equals(tag)) {
            return new com.wellero.trueir.databinding.PackageListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for package_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USAGEPOSTPAIDALLPACKAGEELEMENT: {
          if ("layout/usage_postpaid_all_package_element_0".equals(tag)) {
            return new com.wellero.trueir.databinding.UsagePostpaidAllPackageElementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usage_postpaid_all_package_element is invalid. Received: " + tag);
        }
        case  LAYOUT_USAGEPOSTPAIDBASELAYOUT: {
          if ("layout/usage_postpaid_base_layout_0".equals(tag)) {
            return new com.wellero.trueir.databinding.UsagePostpaidBaseLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usage_postpaid_base_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USAGEPOSTPAIDDATEDISPLAYELEMENT: {
          if ("layout/usage_postpaid_date_display_element_0".equals(tag)) {
            return new com.wellero.trueir.databinding.UsagePostpaidDateDisplayElementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usage_postpaid_date_display_element is invalid. Received: " + tag);
        }
        // The digit in layout2 belongs to the resource name and appears in both the expected tag
        // and the class name UsagePostpaidLayout2BindingImpl.
        case  LAYOUT_USAGEPOSTPAIDLAYOUT2: {
          if ("layout/usage_postpaid_layout2_0".equals(tag)) {
            return new com.wellero.trueir.databinding.UsagePostpaidLayout2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usage_postpaid_layout2 is invalid. Received: " + tag);
        }
        case  LAYOUT_USAGEPOSTPAIDMSISDNELEMENT: {
          if ("layout/usage_postpaid_msisdn_element_0".equals(tag)) {
            return new com.wellero.trueir.databinding.UsagePostpaidMsisdnElementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usage_postpaid_msisdn_element is invalid. Received: " + tag);
        }
        case  LAYOUT_USAGEPOSTPAIDMYNETWORKELEMENT: {
          if ("layout/usage_postpaid_my_network_element_0".equals(tag)) {
            return new com.wellero.trueir.databinding.UsagePostpaidMyNetworkElementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usage_postpaid_my_network_element is invalid. Received: " + tag);
        }
        case  LAYOUT_USAGEPOSTPAIDPACKAGESELEMENT: {
          if ("layout/usage_postpaid_packages_element_0".equals(tag)) {
            return new com.wellero.trueir.databinding.UsagePostpaidPackagesElementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usage_postpaid_packages_element is invalid. Received: " + tag);
        }
        case  LAYOUT_USAGEPOSTPAIDPACKAGESLISTELEMENT: {
          if ("layout/usage_postpaid_packages_list_element_0".equals(tag)) {
            return new com.wellero.trueir.databinding.UsagePostpaidPackagesListElementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usage_postpaid_packages_list_element is invalid. Received: " + tag);
        }
        case  LAYOUT_USAGEPOSTPAIDPPUELEMENT: {
          if ("layout/usage_postpaid_ppu_element_0".equals(tag)) {
            return new com.wellero.trueir.databinding.UsagePostpaidPpuElementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usage_postpaid_ppu_element is invalid. Received: " + tag);
        }
        // Final case. The switch has no default branch, so a local number without a case leaves
        // the switch and falls to the null return below.
        case  LAYOUT_VERSIONUPDATELAYOUT: {
          if ("layout/version_update_layout_0".equals(tag)) {
            return new com.wellero.trueir.databinding.VersionUpdateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for version_update_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP or its local number has
    // no case. Every matching case returns or throws before this point.
    return null;
  }

  /**
   * Overload that receives the root views as an array instead of one view. Null or empty arrays
   * return null before any lookup. For a registered layout, a null tag on the first view still
   * throws. Because the switch holds no cases, every layout id then ends at the null return, so
   * none of the 37 layouts gets a binding through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining entries of views are never read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Has no case labels, so control passes straight through to return null after the tag check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the check in getDataBinder: turns a tag such as layout/my_money_view_0 into
   * R.layout.my_money_view through InnerLayoutIdLookup. A null tag returns 0 before the map is
   * touched, and a tag absent from the map also returns 0, so callers must treat 0 as unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the 37-entry map is
    // built only when a non-null tag is first looked up. The JVM runs that initialization once,
    // even when several threads call this at the same time.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only on the non-null branch; unboxing a null result directly would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable id from InnerBrLookup: id 0 gives _all, and any other
   * id gives null because SparseArray.get returns null for a missing key. No argument check is
   * needed because the key is a primitive int.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh ArrayList on every call, holding one new mapper instance from the data binding
   * base adapters library and sized 1 to fit exactly that entry. A caller that modifies the
   * returned list does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the variable-name table in its own nested class, so it is initialized on first use by
   * convertBrIdToString, separately from the layout tables.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 is only a sizing hint; a single entry is stored.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // With this single entry the table covers id 0 alone. Any further variable name would need
      // its own put here under its id.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table used only by getLayoutId. It mirrors INTERNAL_LAYOUT_ID_LOOKUP and the
   * switch tags, so all three must list the same 37 layouts with the same tag text for a tag and
   * its layout id to map to each other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap keyed by tag String, with each layout id boxed to Integer. get returns null for an
     * unknown tag, and getLayoutId turns that null into 0.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Keys use the exact text each switch case accepts. For example,
      // layout/check_rate_best_package_element_0 maps back to
      // R.layout.check_rate_best_package_element, and getDataBinder given that id requires that
      // same tag.
      sKeys.put("layout/check_rate_best_package_element_0", com.wellero.trueir.R.layout.check_rate_best_package_element);
      sKeys.put("layout/check_rate_network_element_0", com.wellero.trueir.R.layout.check_rate_network_element);
      sKeys.put("layout/check_rate_network_list_element_0", com.wellero.trueir.R.layout.check_rate_network_list_element);
      sKeys.put("layout/check_rate_network_price_element_0", com.wellero.trueir.R.layout.check_rate_network_price_element);
      sKeys.put("layout/date_picker_month_element_0", com.wellero.trueir.R.layout.date_picker_month_element);
      sKeys.put("layout/estimate_charges_layout_0", com.wellero.trueir.R.layout.estimate_charges_layout);
      sKeys.put("layout/fragment_all_package_0", com.wellero.trueir.R.layout.fragment_all_package);
      sKeys.put("layout/fragment_estimate_charges_0", com.wellero.trueir.R.layout.fragment_estimate_charges);
      sKeys.put("layout/fragment_network_available_0", com.wellero.trueir.R.layout.fragment_network_available);
      sKeys.put("layout/fragment_purchased_package_0", com.wellero.trueir.R.layout.fragment_purchased_package);
      sKeys.put("layout/fragment_test_data_binding_0", com.wellero.trueir.R.layout.fragment_test_data_binding);
      sKeys.put("layout/fragment_usage_detail_0", com.wellero.trueir.R.layout.fragment_usage_detail);
      sKeys.put("layout/item_country_package_detail_0", com.wellero.trueir.R.layout.item_country_package_detail);
      sKeys.put("layout/item_estimate_charges_0", com.wellero.trueir.R.layout.item_estimate_charges);
      sKeys.put("layout/item_purchased_package_0", com.wellero.trueir.R.layout.item_purchased_package);
      sKeys.put("layout/item_purchased_summary_0", com.wellero.trueir.R.layout.item_purchased_summary);
      sKeys.put("layout/item_total_estimate_charges_0", com.wellero.trueir.R.layout.item_total_estimate_charges);
      sKeys.put("layout/item_usage_detail_summary_0", com.wellero.trueir.R.layout.item_usage_detail_summary);
      sKeys.put("layout/my_money_view_0", com.wellero.trueir.R.layout.my_money_view);
      sKeys.put("layout/new_ir_ready_sim_buy_topping_view_0", com.wellero.trueir.R.layout.new_ir_ready_sim_buy_topping_view);
      sKeys.put("layout/new_ir_ready_sim_package_view_0", com.wellero.trueir.R.layout.new_ir_ready_sim_package_view);
      sKeys.put("layout/package_detail_country_network_list_layout_0", com.wellero.trueir.R.layout.package_detail_country_network_list_layout);
      sKeys.put("layout/package_detail_label_layout_0", com.wellero.trueir.R.layout.package_detail_label_layout);
      sKeys.put("layout/package_detail_layout_0", com.wellero.trueir.R.layout.package_detail_layout);
      sKeys.put("layout/package_detail_network_element_0", com.wellero.trueir.R.layout.package_detail_network_element);
      sKeys.put("layout/package_detail_price_layout_0", com.wellero.trueir.R.layout.package_detail_price_layout);
      sKeys.put("layout/package_list_layout_0", com.wellero.trueir.R.layout.package_list_layout);
      sKeys.put("layout/usage_postpaid_all_package_element_0", com.wellero.trueir.R.layout.usage_postpaid_all_package_element);
      sKeys.put("layout/usage_postpaid_base_layout_0", com.wellero.trueir.R.layout.usage_postpaid_base_layout);
      sKeys.put("layout/usage_postpaid_date_display_element_0", com.wellero.trueir.R.layout.usage_postpaid_date_display_element);
      sKeys.put("layout/usage_postpaid_layout2_0", com.wellero.trueir.R.layout.usage_postpaid_layout2);
      sKeys.put("layout/usage_postpaid_msisdn_element_0", com.wellero.trueir.R.layout.usage_postpaid_msisdn_element);
      sKeys.put("layout/usage_postpaid_my_network_element_0", com.wellero.trueir.R.layout.usage_postpaid_my_network_element);
      sKeys.put("layout/usage_postpaid_packages_element_0", com.wellero.trueir.R.layout.usage_postpaid_packages_element);
      sKeys.put("layout/usage_postpaid_packages_list_element_0", com.wellero.trueir.R.layout.usage_postpaid_packages_list_element);
      sKeys.put("layout/usage_postpaid_ppu_element_0", com.wellero.trueir.R.layout.usage_postpaid_ppu_element);
      // Last of the 37 entries. The fully qualified R used here and the unqualified R in the outer
      // static block are the same class, since both resolve in the package com.wellero.trueir.
      sKeys.put("layout/version_update_layout_0", com.wellero.trueir.R.layout.version_update_layout);
    }
  }
}
