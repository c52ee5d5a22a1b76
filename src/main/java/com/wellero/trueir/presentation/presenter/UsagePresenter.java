/*
 * Drives the usage screen. initialize picks a path from the stored SIM type: it either asks Agent
 * for usage or renders postpaid data straight from the local database. Agent reports back through
 * onSuccess, onFailed and onReachCreditLimit, which hide the progress dialog and turn results into
 * render calls or view models for UsageView. When a postpaid SIM's network is not found, a
 * location search runs with a 30 second timeout held by a Handler message. resume, pause and
 * onCancelGettingCurrentLocation keep that search in step with the screen lifecycle, and onDestroy
 * stops late Agent results from reaching the view.
 */
package com.wellero.trueir.presentation.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.wellero.trueir.Agent;
import com.wellero.trueir.AgentListener;
import com.wellero.trueir.LocationRequestManager;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.OtherActivePackageItem;
import com.wellero.trueir.data.item.PrepaidItem;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.models.usage.api.impl.NewIRReadyPrepaidUsageModel;
import com.wellero.trueir.presentation.models.usage.view.INewIRReadySIMViewModel;
import com.wellero.trueir.presentation.models.usage.view.impl.NewIRReadySIMBuyViewModel;
import com.wellero.trueir.presentation.models.usage.view.impl.NewIRReadySIMPackageViewModel;
import com.wellero.trueir.presentation.view.UsageView;
import com.wellero.trueir.presentation.view.activity.BaseActivity;
import com.wellero.trueir.presentation.view.fragment.UsageFragment;
import com.wellero.trueir.presentation.view.utils.BannerUtils;
import com.wellero.trueir.presentation2.model.ICountryModel;
import com.wellero.trueir.presentation2.model.ITariffModel;
import com.wellero.trueir.utils.DataUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Holds one Agent for the presenter's whole life and acts as that Agent's listener. UsageView must
 * also be a Fragment, because several methods cast it to reach its activity and resources, and a
 * UsageFragment for the warning dialog.
 */
public class UsagePresenter implements Presenter, AgentListener {
  /**
   * Message code the timeout is posted under. waitForLocation and onGetCountry remove by this
   * code, so at most one timeout is pending.
   */
  private static final int ON_FIND_LOCATION_TIMEOUT = 51;
  /**
   * Total time allowed for one location search, 30 * 1000 = 30000 ms, counted from
   * mFindLocationStartTime across pauses.
   */
  private static final long FIND_LOCATION_TIMEOUT = 30 * 1000L;

  private final UsageView usageView;
  private Agent agent;

  /**
   * Set once in the constructor from the tariff's recommend status and passed on to
   * renderPrepaidUsageView.
   */
  private boolean isAttachedRecommendedNetwork = false;
  /**
   * Non-null only while a location search is running. onGetCountry clears it, and resume and pause
   * use that to tell whether a search is in progress.
   */
  private LocationRequestManager mLocationRequestManager;
  private String myCountry = "";
  private String myLocation = "";
  private String myTime = "";
  private String myNetwork = "";
  private int flag_id;
  private HashMap<String, String> hTariff;
  /**
   * Wall-clock time the current search began. resume subtracts it from now to find how much of the
   * timeout is left.
   */
  private long mFindLocationStartTime = 0;
  /**
   * Only the timeout message is ever posted here, so any message ends the search as if no country
   * were found.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      onGetCountry(null);
    }
  };

  /**
   * Re-arms the timeout. Removing first keeps a single pending message, so a second call replaces
   * the deadline instead of adding another.
   */
  private void waitForLocation(long timeoutInMillis) {
    mHandler.removeMessages(ON_FIND_LOCATION_TIMEOUT);
    mHandler.sendEmptyMessageDelayed(ON_FIND_LOCATION_TIMEOUT, timeoutInMillis);
  }

  /**
   * Fails fast on a null view because every other method reaches the context through it. The
   * tariff row for the current MCC/MNC sets isAttachedRecommendedNetwork: it is true only when a
   * row exists and its recommend status is "1", compared ignoring case. A missing row gives false.
   */
  public UsagePresenter(UsageView usageView) {
    if (usageView == null) {
      throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
    }
    this.usageView = usageView;
    agent = new Agent(usageView.getContext());
    agent.setAgentListener(this);
    // Get TariffDetail
    HashMap<String, String> mTariff = IR_DB.getInstance().getTariffFromHNI(Agent.getMCC_MNC());
    // Check Recommend Network
    if (mTariff != null) {
      if (mTariff.get("T_RecommendStatus").equalsIgnoreCase("1")) {
        isAttachedRecommendedNetwork = true;
      } else {
        isAttachedRecommendedNetwork = false;
      }
    } else {
      isAttachedRecommendedNetwork = false;
    }
  }

  /**
   * Guards onSuccess against results arriving after onDestroy; resume clears it again.
   */
  private boolean isDestroy = false;

  /**
   * Continues a search that was paused. Example: if the pause came 12000 ms after the start,
   * resume re-arms the timeout for the remaining 30000 - 12000 = 18000 ms. If 30000 ms or more
   * have already passed, the search ends at once with no country. With no search running, nothing
   * happens.
   */
  @Override
  public void resume() {
    isDestroy = false;
    if (mLocationRequestManager != null) {
      long elapsed = System.currentTimeMillis() - mFindLocationStartTime;
      if (elapsed >= FIND_LOCATION_TIMEOUT) {
        onGetCountry(null);
      } else {
        waitForLocation(FIND_LOCATION_TIMEOUT - elapsed);
        mLocationRequestManager.startLocationUpdates();
      }
    }
  }

  /**
   * Stops updates and the pending timeout but keeps the manager, so resume knows a search was
   * interrupted and can pick it up.
   */
  @Override
  public void pause() {
    if (mLocationRequestManager != null) {
      mHandler.removeMessages(ON_FIND_LOCATION_TIMEOUT);
      mLocationRequestManager.stopLocationUpdates();
    }
  }

  /**
   * The start time and timeout are set before updates begin, so both a fast answer and no answer
   * end in onGetCountry. The address listener maps the ISO country code of the found address to a
   * country model from the database, which may be null.
   */
  private void startFindLocation() {
    mFindLocationStartTime = System.currentTimeMillis();
    waitForLocation(FIND_LOCATION_TIMEOUT);
    usageView.showFindLocationProgressDialog();
    mLocationRequestManager = new LocationRequestManager(usageView.getContext());
    mLocationRequestManager.setOnGetAddressListener(new LocationRequestManager.OnGetAddressListener() {
      @Override
      public void onGetAddress(Address address) {
        String key = address.getCountryCode();
        ICountryModel model = IR_DB.getInstance().getCountryFromISO(key);
        onGetCountry(model);
      }
    });
    mLocationRequestManager.startLocationUpdates();
  }

  /**
   * Lets the view end the search from its progress dialog; the outcome is the same as a timeout.
   */
  public void onCancelGettingCurrentLocation() {
    onGetCountry(null);
  }

  /**
   * Single exit for every way a search ends: found address, timeout or cancel. It hides the
   * dialog, drops the timeout and stops updates before nulling the manager, so later resume and
   * pause calls do nothing. The view gets the country model, or null when none was found.
   */
  private void onGetCountry(ICountryModel model) {
    usageView.hideFindLocationProgressDialog();
    mHandler.removeMessages(ON_FIND_LOCATION_TIMEOUT);
    if (mLocationRequestManager != null) {
      mLocationRequestManager.stopLocationUpdates();
    }
    mLocationRequestManager = null;
    usageView.renderPostPaid(model);
  }

  /**
   * Picks one flow per SIM. A new IR-ready SIM takes priority over the phone type and asks Agent
   * for its usage. A postpaid VIP gets the no-data view, and other postpaid SIMs render the first
   * tariff for their MCC/MNC or start a location search. A prepaid VIP gets its own no-data view,
   * and other prepaid SIMs ask Agent. Any other phone type leaves the screen untouched. Requests
   * to Agent show a progress dialog that onSuccess or onFailed hides.
   */
  public void initialize() {
    String mType = IRPreference.getPhoneType();
    if (IRPreference.isNewIRReadySIM()) {
      ((BaseActivity) ((Fragment) usageView).getActivity()).showProgressDialog();
      agent.getUsageNewIRReadyPrepaidSIM();
    } else if (mType.equals("postpaid")) {
      if (IRPreference.isVIP()) {
        usageView.showNoDataForPostPaidVip();
      } else {
        String mccMnc = Agent.getMCC_MNC();
        if (!TextUtils.isEmpty(mccMnc)) {
          List<ITariffModel> tariffList = IR_DB.getInstance().getNetworkFromHNI2(mccMnc);
          // Only the first matching tariff is shown. An empty or null list, like an empty MCC/MNC,
          // falls back to locating the user.
          if (tariffList != null && tariffList.size() > 0) {
            usageView.renderPostPaid(tariffList.get(0));
          } else {
            startFindLocation();
          }
        } else {
          startFindLocation();
        }
      }
    } else if (mType.equals("prepaid")) {
      if (IRPreference.isVIP()) {
        usageView.showNoDataForVip();
      } else {
        ((BaseActivity) ((Fragment) usageView).getActivity()).showProgressDialog();
        agent.getUsagePrepaid();
      }
    }
  }

  /**
   * Builds sample usage models with times relative to now, one package per block.
   */
  private Vector<NewIRReadyPrepaidUsageModel> fakeData() {
    Vector<NewIRReadyPrepaidUsageModel> vector = new Vector<>();
    {
      NewIRReadyPrepaidUsageModel newIRReadyPrepaidUsageModel = new NewIRReadyPrepaidUsageModel();
      newIRReadyPrepaidUsageModel.mPackageCode = "mPackageCode";
      newIRReadyPrepaidUsageModel.mPackageName = "mPackageName";
      newIRReadyPrepaidUsageModel.mPackageNameEn = "mPackageNameEn";
      newIRReadyPrepaidUsageModel.mPackageType = "T";
      // 1048576 bytes available with 10240 left is about 0.98 percent, so as a main package this
      // would fall under the 20 percent near-limit mark.
      newIRReadyPrepaidUsageModel.mAvailable = 1024 * 1024; // 1 MB
      newIRReadyPrepaidUsageModel.mRemainAmount = 10 * 1024; // 10 KB
      newIRReadyPrepaidUsageModel.mCurrentDateTime = System.currentTimeMillis();
      // One day is 1000 * 60 * 60 * 24 = 86400000 ms, which still fits in an int.
      newIRReadyPrepaidUsageModel.mStartDate = newIRReadyPrepaidUsageModel.mCurrentDateTime - (1_000 * 60 * 60 * 24);
      newIRReadyPrepaidUsageModel.mEndDate = newIRReadyPrepaidUsageModel.mCurrentDateTime + (1_000 * 60 * 60 * 12);
      vector.add(newIRReadyPrepaidUsageModel);
    }
    {
      NewIRReadyPrepaidUsageModel newIRReadyPrepaidUsageModel = new NewIRReadyPrepaidUsageModel();
      newIRReadyPrepaidUsageModel.mPackageCode = "mPackageCode";
      newIRReadyPrepaidUsageModel.mPackageName = "mPackageName";
      newIRReadyPrepaidUsageModel.mPackageNameEn = "mPackageNameEn";
      newIRReadyPrepaidUsageModel.mPackageType = "M";
      newIRReadyPrepaidUsageModel.mAvailable = 10 * 1024 * 1024; // 10 MB
      newIRReadyPrepaidUsageModel.mRemainAmount = 0; // 0 MB
      newIRReadyPrepaidUsageModel.mCurrentDateTime = System.currentTimeMillis();
      newIRReadyPrepaidUsageModel.mStartDate = newIRReadyPrepaidUsageModel.mCurrentDateTime - (1_000 * 60 * 60 * 24);
      newIRReadyPrepaidUsageModel.mEndDate = newIRReadyPrepaidUsageModel.mCurrentDateTime + (1_000 * 60 * 133);
    }
    {
      NewIRReadyPrepaidUsageModel newIRReadyPrepaidUsageModel = new NewIRReadyPrepaidUsageModel();
      newIRReadyPrepaidUsageModel.mPackageCode = "mPackageCode2";
      newIRReadyPrepaidUsageModel.mPackageName = "mPackageName2";
      newIRReadyPrepaidUsageModel.mPackageNameEn = "mPackageNameEn2";
      newIRReadyPrepaidUsageModel.mPackageType = "T";
      newIRReadyPrepaidUsageModel.mAvailable = 10 * 1024 * 1024; // 10 MB
      newIRReadyPrepaidUsageModel.mRemainAmount = 10 * 1024 * 1024; // 10 MB
      newIRReadyPrepaidUsageModel.mCurrentDateTime = System.currentTimeMillis();
      newIRReadyPrepaidUsageModel.mStartDate = newIRReadyPrepaidUsageModel.mCurrentDateTime - (1_000 * 60 * 60 * 24);
      // The long literal keeps the product at 31968000000 ms for 370 days. In int arithmetic it
      // would pass the int maximum of 2147483647 and wrap.
      newIRReadyPrepaidUsageModel.mEndDate = newIRReadyPrepaidUsageModel.mCurrentDateTime + (1_000L * 60 * 60 * 24 * 370);
      vector.add(newIRReadyPrepaidUsageModel);
    }

    return vector;
  }

  /**
   * Walks the packages and decides which topping card starts open. isMultipleTopping is true
   * whenever the list holds more than one item, whatever their kind. Only the first topping that
   * passes the filters is opened, and main packages never get the open flag. Example: main,
   * topping A, topping B gives main false, A true and B false, all with isMultipleTopping true.
   */
  private void newIRSimUsageDataToView(ArrayList<INewIRReadySIMViewModel> vector, List<NewIRReadyPrepaidUsageModel> vectorPrepaidUsage) {
    if (vectorPrepaidUsage != null) {
      if (vectorPrepaidUsage.size() > 0) {
        boolean isMultipleTopping = vectorPrepaidUsage.size() > 1;
        boolean isFoundToppingPackage = false;

        for (NewIRReadyPrepaidUsageModel prepaidItem : vectorPrepaidUsage) {
          // Same filter as the single-item overload and updateNewIRReadySIM: known, not expired,
          // and either something left or the main package.
          if (prepaidItem.isKnownPackage()) {
            if (!prepaidItem.isExpire()) {
              boolean isMainPackage = prepaidItem.isMainPackage();
              if ((prepaidItem.remain() > 0) || isMainPackage) {
                boolean isOpenTopping = false;
                if (!prepaidItem.isMainPackage()) {
                  if (!isFoundToppingPackage) {
                    isOpenTopping = true;
                    isFoundToppingPackage = true;
                  } else {
                    isOpenTopping = false;
                  }
                }
                newIRSimUsageDataToView(vector, prepaidItem, isMultipleTopping, isOpenTopping);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Turns one package into a package card and, in one case, a buy card appended after it. Unknown
   * or expired packages and toppings with nothing left add nothing. The remaining ratio is remain
   * over max, taken as 0 when max is 0.
   */
  private void newIRSimUsageDataToView(ArrayList<INewIRReadySIMViewModel> vector, NewIRReadyPrepaidUsageModel prepaidItem, boolean isMultipleTopping, boolean isOpenTopping) {
    if (!prepaidItem.isKnownPackage()) {
      return;
    }
    if (prepaidItem.isExpire()) {
      return;
    }
    Context context = usageView.getContext();
    boolean isMainPackage = prepaidItem.isMainPackage();
    double availableRemain = prepaidItem.remain();
    if ((availableRemain <= 0) && !isMainPackage) { // Nothing left on a topping package
      return;
    }
    double availableMaxUsage = prepaidItem.max();

    double availableRemainPercentage = availableMaxUsage == 0 ? 0 : availableRemain / availableMaxUsage;

    // Limits apply only to the main package. Example: 10240 of 1048576 bytes is a ratio near
    // 0.0098, so it is near the limit but has not reached it. Reaching it needs exactly 0, which
    // includes the case where max is 0.
    boolean isNearReachingLimit = isMainPackage && (availableRemainPercentage <= 0.2);
    boolean isReachingLimit = isMainPackage && (availableRemainPercentage == 0);
    String[] resultRemain = DataUtils.byteDataToString(context, availableRemain);
    String[] resultMax = DataUtils.byteDataToString(context, availableMaxUsage);
    String packageTitle = prepaidItem.title();
    // Main and topping cards differ in title colour and in the remaining-text label. The
    // near-limit flag switches both the bar colour and the colour of the remaining number.
    int packageTitleBackgroundColor = isMainPackage ? getColor(R.color.new_ir_ready_sim_usage_main_package_bg_color) : getColor(R.color.new_ir_ready_sim_usage_topping_package_bg_color);
    CharSequence remainTitle = isMainPackage ? mainRemainUsage(resultRemain, isNearReachingLimit) : toppingRemainUsage(resultRemain, isNearReachingLimit);
    int remainingColor = isNearReachingLimit ? getColor(R.color.new_ir_ready_sim_usage_near_limit_bar_color) : getColor(R.color.new_ir_ready_sim_usage_bar_color);
    String barLabel = toBarLabel(context, resultRemain, resultMax);
    // The speed warning shows only when the main package is used up and is the only item. The bar
    // is hidden once the limit is reached and is never shown for toppings.
    boolean showReduceSpeed = isReachingLimit && !isMultipleTopping;
    boolean isShowBar = !isReachingLimit && isMainPackage;
    // A main package that is the only item starts expanded. With several items the main card is
    // folded and only the first topping is open. In every case isEnableFolding comes out as the
    // opposite of isExpand.
    boolean isExpand = (isMainPackage && !isMultipleTopping) || (!isMainPackage && isOpenTopping);
    boolean isEnableFolding = (isMainPackage && !isExpand) || (!isMainPackage && !isOpenTopping);
    long remainingDateInMillis = prepaidItem.remainingExpireDate();
    // With less than one day (86400000 ms) left, the day, hour and minute numbers in the expiry
    // text get the near-limit colour.
    boolean isExpiredWithinDate = remainingDateInMillis < (1_000 * 60 * 60 * 24);
    CharSequence expiredWithInDateMessage = expiredWithInDate(remainingDateInMillis, isExpiredWithinDate);

    INewIRReadySIMViewModel packageModel = new NewIRReadySIMPackageViewModel()
            .title(packageTitle)
            .titleBackgroundColor(packageTitleBackgroundColor)
            .remain(remainTitle)
            .remainingColor(remainingColor)
            .remainingValue(availableRemain)
            .maxValue(availableMaxUsage)
            .barLabel(barLabel)
            .expiredWithinDate(expiredWithInDateMessage)
            .showReduceSpeedWarning(showReduceSpeed)
            .showBar(isShowBar)
            .expand(isExpand)
            .enableFolding(isEnableFolding);
    vector.add(packageModel);
    // A buy card follows only when the main package is the sole item and is near or at its limit.
    // The reached case picks the reach-limit title and subtitle; otherwise the near-limit pair is
    // used.
    if (!isMultipleTopping && isMainPackage && isNearReachingLimit) {
      String title = getString(isReachingLimit ? R.string.new_ir_ready_sim_usages_string_balloon_reach_limit_title : R.string.new_ir_ready_sim_usages_string_balloon_near_reach_limit_title);
      String subTitle = getString(isReachingLimit ? R.string.new_ir_ready_sim_usages_string_balloon_reach_limit_sub_title : R.string.new_ir_ready_sim_usages_string_balloon_near_reach_limit_sub_title);
      INewIRReadySIMViewModel buyModel = new NewIRReadySIMBuyViewModel()
              .title(title)
              .subTitle(subTitle);
      vector.add(buyModel);
    }
  }

  /**
   * From API 23 the theme-aware overload is used; older devices use the single-argument form.
   */
  private int getColor(int colorResId) {
    Context context = usageView.getContext();
    if (Build.VERSION.SDK_INT >= 23) {
      return context.getResources().getColor(colorResId, context.getTheme());
    }
    return context.getResources().getColor(colorResId);
  }

  private String getString(int stringResId) {
    return usageView.getContext().getString(stringResId);
  }

  /**
   * Builds days, hours and minutes, each followed by its unit string from resources, from the
   * three parts DataUtils returns; any other result gives an empty string. When highlighting, each
   * number is searched from the end of the previous match, so repeated values land on the right
   * spots. Example: parts "1", "1", "5" colour the first "1", then the next "1" after it, then
   * "5".
   */
  private CharSequence expiredWithInDate(long expiredWithIndateMillis, boolean isNearReachingLimit) {
    String[] timeToString = DataUtils.timeToString(expiredWithIndateMillis);
    if (timeToString != null && timeToString.length == 3) {
      String day = getString(R.string.new_ir_ready_sim_usage_unit_day);
      String hour = getString(R.string.new_ir_ready_sim_usage_unit_hour);
      String minute = getString(R.string.new_ir_ready_sim_usage_unit_min);
      String message = timeToString[0] + " " + day + " " + timeToString[1] + " " + hour + " " + timeToString[2] + " " + minute;
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
      if (isNearReachingLimit) {
        int offset = 0;
        int color = getColor(R.color.new_ir_ready_sim_usage_near_limit_day_color);
        for (String item : timeToString) {
          int index = message.indexOf(item, offset);
          int endOffset = item.length();
          offset = index + endOffset;
          spannableStringBuilder.setSpan(new ForegroundColorSpan(color), index, offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      }
      return spannableStringBuilder;
    }
    return "";
  }

  /**
   * Needs at least two entries in each array, value then unit. If they were "10", "KB" and "1",
   * "MB", the label reads "10 KB", the "of" string, then "1 MB".
   */
  private String toBarLabel(Context context, String[] resultRemain, String[] resultMax) {
    String of = context.getString(R.string.new_ir_ready_sim_usages_string_of);
    return resultRemain[0] + " " + resultRemain[1] + " " + of + " " + resultMax[0] + " " + resultMax[1];
  }

  /**
   * Both helpers only pick the label string; remainUsage does the colouring.
   */
  private CharSequence mainRemainUsage(String[] resultRemain, boolean isNearReachingLimit) {
    return remainUsage(usageView.getContext().getString(R.string.new_ir_ready_sim_usages_string_main_package_speed_remaining), resultRemain, isNearReachingLimit);
  }

  private CharSequence toppingRemainUsage(String[] resultRemain, boolean isNearReachingLimit) {
    return remainUsage(usageView.getContext().getString(R.string.new_ir_ready_sim_usages_string_topping_package_speed_remaining), resultRemain, isNearReachingLimit);
  }

  /**
   * Colours only the first occurrence of the number in the message, using the near-limit or the
   * normal remaining colour. Example: a label with no digits, number "10" and unit "KB" gives the
   * label + " 10 KB", with the span covering just "10".
   */
  private CharSequence remainUsage(String title, String[] resultRemain, boolean isNearReachingLimit) {
    String number = resultRemain[0];
    String message = title + " " + number + " " + resultRemain[1];
    int index = message.indexOf(number);
    int start = index;
    int end = start + number.length();
    int color = getColor(isNearReachingLimit ? R.color.new_ir_ready_sim_usage_near_limit_remain_color : R.color.new_ir_ready_sim_usage_remain_color);
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
    spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannableStringBuilder;
  }

  /**
   * Setting isDestroy and detaching the listener means results still on their way are dropped
   * instead of touching a screen that is gone.
   */
  public void onDestroy() {
    isDestroy = true;
    agent.setAgentListener(null);
  }

  /**
   * Passes straight to the view with the selected position and the list of other call packages.
   */
  public void onUserOtherActiveCallPackageButtonClicked(int mPosition, Vector<OtherActivePackageItem> mOtherCallPackageList) {
    usageView.seeOtherActiveCallPackage(mPosition, mOtherCallPackageList);
  }

  public void onCancelDialogClicked() {
    // Do nothing
  }

  public void onOkDialogClicked() {
    // Do nothing
  }

  /**
   * The tariff row for the current MCC/MNC supplies the English country name. That name, the SIM
   * type and the around-the-world setting are used to find recommended networks. A missing row or
   * a null list shows a no-data warning dialog instead of the list. The row is also kept in
   * hTariff.
   */
  public void onUserSeeBestPartnerOperatorsButtonClicked() {
    Vector<HashMap<String, String>> mRecommendNetworkList = null;
    hTariff = IR_DB.getInstance().getTariffFromHNI(Agent.getMCC_MNC());
    if(hTariff != null) {
      mRecommendNetworkList = IR_DB.getInstance().getTariffRecommend(hTariff.get("T_CountryNameEN"), IRPreference.getSimType(), IRPreference.getSimAroundTheWorld());
    }
    if (mRecommendNetworkList != null) {
      usageView.seeBestPartnerOperators(mRecommendNetworkList);
    } else {
      ((UsageFragment) usageView).showDialogWarning(((UsageFragment) usageView).getString(R.string.dialog_see_detail_error_title), ((UsageFragment) usageView).getString(R.string.no_data));
    }
  }

  /**
   * A tariff for the current MCC/MNC opens the package list for it. An empty MCC/MNC or no tariff
   * opens the rate check page instead.
   */
  public void onNewIRReadySIMSelectPackageClick() {
    String mccMnc = Agent.getMCC_MNC();
    TariffItem data = null;
    if (!TextUtils.isEmpty(mccMnc)) {
      data = IR_DB.getInstance().getTariffFromHNI3(mccMnc);
    }
    if (data != null) {
      usageView.gotoPackageListPage(data);
    } else {
      usageView.gotoCheckRatePage();
    }
  }

  /**
   * Every element must be a NewIRReadyPrepaidUsageModel, or the cast throws. The list stays null
   * until an item passes the filter, so an empty or fully filtered input shows the no-history
   * view. Filtering here first means isMultipleTopping later counts only the packages that will be
   * shown.
   */
  private void updateNewIRReadySIM(Vector vMessage) {
    List<NewIRReadyPrepaidUsageModel> vPrepaidNewIRReadySIM = null;
    if (vMessage != null && vMessage.size() > 0) {
      for (int i = 0; i < vMessage.size(); i++) {
        NewIRReadyPrepaidUsageModel item = (NewIRReadyPrepaidUsageModel) vMessage.get(i);
        boolean isKnownPackage = item.isKnownPackage();
        boolean isExpire = item.isExpire();
        boolean isMainPackage = item.isMainPackage();
        if (isKnownPackage && !isExpire && ((item.remain() > 0) || isMainPackage)) {
          if (vPrepaidNewIRReadySIM == null) {
            vPrepaidNewIRReadySIM = new ArrayList<>();
          }
          vPrepaidNewIRReadySIM.add(item);
        }
      }
    }
    ArrayList<INewIRReadySIMViewModel> viewModels = new ArrayList<>();
    if (vPrepaidNewIRReadySIM != null) {
      newIRSimUsageDataToView(viewModels, vPrepaidNewIRReadySIM);
    }

    if (viewModels.size() > 0) {
      usageView.renderNewIRReadySIM(viewModels);
    } else {
      usageView.showNoUsageHistoryView();
    }
  }

  /**
   * Ignores everything after onDestroy. Each branch matches one request made by initialize; other
   * action ids fall through with no effect.
   */
  @Override
  public void onSuccess(int action_id, Vector vMessage) {
    if (isDestroy) {
      return;
    }
    if (action_id == Agent.GET_NEW_IR_READY_PRE_PAID_USAGE_API) { // new IR-ready prepaid SIM usage
      ((BaseActivity) ((Fragment) usageView).getActivity()).hideProgressDialog();
      updateNewIRReadySIM(vMessage);
    } else if (action_id == Agent.GET_USAGE_PREPAID_API) { // prepaid usage
      ((BaseActivity) ((Fragment) usageView).getActivity()).hideProgressDialog();
      // An empty or null prepaid result shows the no-history view. Otherwise the items are split
      // into one main call package, one main data package, and lists of the other active ones.
      if (vMessage != null && vMessage.size() > 0) {
        HashMap<String, String> hData = IR_DB.getInstance().getTariffFromHNI(Agent.getMCC_MNC());
        // The zoning to match stays empty when there is no tariff row. When
        // BannerUtils.isBannerPeeKong accepts the country name, the zoning is "thai_china";
        // otherwise the row's T_Zoning is used.
        String strZoning = "";
        if (hData != null) {
          if (BannerUtils.isBannerPeeKong(hData.get("T_CountryNameEN"))) {
            strZoning = "thai_china";
          } else {
            strZoning = hData.get("T_Zoning");
          }
        }
        final Vector<OtherActivePackageItem> vOtherCallPackage = new Vector<>();
        final Vector<OtherActivePackageItem> vOtherDataPackage = new Vector<>();

        final PrepaidItem finalCallPrepaid;
        final PrepaidItem finalDataPrepaid;
        // Without a zoning, the first "call" item and the first "data_roaming" item become the
        // main packages. Every later item of the same type goes to the matching other-package
        // list, and items of any other type are skipped.
        if (strZoning.length() == 0) {
          PrepaidItem dataPrepaid = null;
          PrepaidItem callPrepaid = null;
          boolean isGetCallPrepaid = false;
          boolean isGetDataPrepaid = false;
          for (int i = 0; i < vMessage.size(); i++) {
            PrepaidItem data = (PrepaidItem) vMessage.elementAt(i);
            if (data.type.equals("call")) {
              if(!isGetCallPrepaid) {
                callPrepaid = data;
                isGetCallPrepaid = true;
              } else {
                OtherActivePackageItem otherPackage = new OtherActivePackageItem();
                otherPackage.package_name = data.zoning;
                otherPackage.package_detail_en = data.package_name_en;
                otherPackage.package_detail = data.package_name;
                otherPackage.price = data.package_price;
                otherPackage.package_start_datetime = data.start_date;
                otherPackage.package_end_datetime = data.end_date;
                // Remaining time runs from the item's current date and time to its end date. Any
                // exception while computing it leaves the text empty.
                otherPackage.package_notice = "Notice";
                String remainingTime = "";
                try {
                  remainingTime = getRemainingTime(data.current_date + " " + data.current_time, data.end_date);
                } catch (Exception e) {
                  remainingTime = "";
                }
                otherPackage.remaining = remainingTime;
                vOtherCallPackage.addElement(otherPackage);
              }
            } else if (data.type.equals("data_roaming")) {
              if (!isGetDataPrepaid) {
                dataPrepaid = data;
                isGetDataPrepaid = true;
              } else {
                OtherActivePackageItem otherPackage = new OtherActivePackageItem();
                otherPackage.package_name = data.zoning;
                otherPackage.package_detail_en = data.package_name_en;
                otherPackage.package_detail = data.package_name;
                otherPackage.price = data.package_price;
                otherPackage.package_start_datetime = data.start_date;
                otherPackage.package_end_datetime = data.end_date;
                otherPackage.package_notice = "Notice";
                String remainingTime = "";
                try {
                  remainingTime = getRemainingTime(data.current_date + " " + data.current_time, data.end_date);
                } catch (Exception e) {
                  remainingTime = "";
                }
                otherPackage.remaining = remainingTime;
                vOtherDataPackage.addElement(otherPackage);
              }
            }
          }
          finalCallPrepaid = callPrepaid;
          finalDataPrepaid = dataPrepaid;
        } else {
          PrepaidItem dataPrepaid = null;
          PrepaidItem callPrepaid = null;
          boolean isGetCallPrepaid = false;
          boolean isGetDataPrepaid = false;
          for (int i = 0; i < vMessage.size(); i++) {
            PrepaidItem data = (PrepaidItem) vMessage.get(i);
            if (data.type.equals("call")) {
              if (!isGetCallPrepaid && (data.zoning.toLowerCase().indexOf(strZoning.toLowerCase()) != -1)) {
                callPrepaid = data;
                isGetCallPrepaid = true;
              } else {
                OtherActivePackageItem otherPackage = new OtherActivePackageItem();
                otherPackage.package_name = data.zoning;
                otherPackage.package_detail_en = data.package_name_en;
                otherPackage.package_detail = data.package_name;
                otherPackage.price = data.package_price;
                otherPackage.package_start_datetime = data.start_date;
                otherPackage.package_end_datetime = data.end_date;
                otherPackage.package_notice = "Notice";
                String remainingTime = "";
                try {
                  remainingTime = getRemainingTime(data.current_date + " " + data.current_time, data.end_date);
                } catch (Exception e) {
                  remainingTime = "";
                }
                otherPackage.remaining = remainingTime;
                vOtherCallPackage.addElement(otherPackage);
              }
            } else if (data.type.equals("data_roaming")) {
              if (!isGetDataPrepaid && (data.zoning.toLowerCase().indexOf(strZoning.toLowerCase()) != -1)) {
                dataPrepaid = data;
                isGetDataPrepaid = true;
              } else {
                OtherActivePackageItem otherPackage = new OtherActivePackageItem();
                otherPackage.package_name = data.zoning;
                otherPackage.package_detail_en = data.package_name_en;
                otherPackage.package_detail = data.package_name;
                otherPackage.price = data.package_price;
                otherPackage.package_start_datetime = data.start_date;
                otherPackage.package_end_datetime = data.end_date;
                otherPackage.package_notice = "Notice";
                String remainingTime = "";
                try {
                  remainingTime = getRemainingTime(data.current_date + " " + data.current_time, data.end_date);
                } catch (Exception e) {
                  remainingTime = "";
                }
                otherPackage.remaining = remainingTime;
                vOtherDataPackage.addElement(otherPackage);
              }
            }
          }
          // No call item matched the zoning, so the list built above is discarded and rebuilt as
          // in the no-zoning case: the first call item is main and the rest are other.
          if (!isGetCallPrepaid) {
            vOtherCallPackage.removeAllElements();
            for (int i = 0; i < vMessage.size(); i++) {
              PrepaidItem data = (PrepaidItem) vMessage.get(i);
              if (data.type.equals("call")) {
                if (!isGetCallPrepaid) {
                  callPrepaid = data;
                  isGetCallPrepaid = true;
                } else {
                  OtherActivePackageItem otherPackage = new OtherActivePackageItem();
                  otherPackage.package_name = data.zoning;
                  otherPackage.package_detail_en = data.package_name_en;
                  otherPackage.package_detail = data.package_name;
                  otherPackage.price = data.package_price;
                  otherPackage.package_start_datetime = data.start_date;
                  otherPackage.package_end_datetime = data.end_date;
                  otherPackage.package_notice = "Notice";
                  String remainingTime = "";
                  try {
                    remainingTime = getRemainingTime(data.current_date + " " + data.current_time, data.end_date);
                  } catch (Exception e) {
                    remainingTime = "";
                  }
                  otherPackage.remaining = remainingTime;
                  vOtherCallPackage.addElement(otherPackage);
                }
              }
            }
          }
          // Same fallback for data items when none matched the zoning.
          if (!isGetDataPrepaid) {
            vOtherDataPackage.removeAllElements();
            for (int i = 0; i < vMessage.size(); i++) {
              PrepaidItem data = (PrepaidItem) vMessage.get(i);
              if (data.type.equals("data_roaming")) {
                if (!isGetDataPrepaid) {
                  dataPrepaid = data;
                  isGetDataPrepaid = true;
                } else {
                  OtherActivePackageItem otherPackage = new OtherActivePackageItem();
                  otherPackage.package_name = data.zoning;
                  otherPackage.package_detail_en = data.package_name_en;
                  otherPackage.package_detail = data.package_name;
                  otherPackage.price = data.package_price;
                  otherPackage.package_start_datetime = data.start_date;
                  otherPackage.package_end_datetime = data.end_date;
                  otherPackage.package_notice = "Notice";
                  String remainingTime = "";
                  try {
                    remainingTime = getRemainingTime(data.current_date + " " + data.current_time, data.end_date);
                  } catch (Exception e) {
                    remainingTime = "";
                  }
                  otherPackage.remaining = remainingTime;
                  vOtherDataPackage.addElement(otherPackage);
                }
              }
            }
          }
          finalCallPrepaid = callPrepaid;
          finalDataPrepaid = dataPrepaid;
        }

        ((Fragment) usageView).getActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // Everything below builds display values and ends in renderPrepaidUsageView, posted so
            // that rendering happens on the UI thread whichever thread delivers onSuccess.
            String mCallZoning = "";
            String mDataZoning = "";
            String mExpireDate = "";
            String mExpireTime = "";
            String mHourLeft = "";
            String mMinuteLeft = "";
            String mValid = "";
            String mCallRemaining = "";
            String mDataRemaining = "";
            Vector<OtherActivePackageItem> vCallPackageList = null;
            Vector<OtherActivePackageItem> vDataPackageList = null;
            boolean bHaveData = true;
            boolean bHaveCall = true;

            // The country rows for the current MCC/MNC give the English country name used to look
            // up operators for each main package. Without rows the operator text is "-".
            Vector<HashMap<String, String>> vCountryList = IR_DB.getInstance().getCountryFromHNI(Agent.getMCC_MNC());

            if (finalCallPrepaid != null) {
              mCallZoning = finalCallPrepaid.zoning;
              // valid_unit is split into whole sixties and the rest and shown as X:YY with
              // two-digit minutes. Example: 125 gives "2:05", and a value that does not parse
              // gives "0:00".
              int validUnit = 0;
              try {
                validUnit = Integer.parseInt(finalCallPrepaid.valid_unit);
              } catch (Exception e) {
              }
              DecimalFormat df = new DecimalFormat("00");
              mValid = String.valueOf(validUnit / 60) + ":" + df.format(validUnit % 60);
              mExpireDate = getEndDate(finalCallPrepaid.end_date);
              mExpireTime = getEndTime(finalCallPrepaid.end_date);
              // The counts passed to the view are the sizes of the other-package lists, which
              // never include the main package.
              mCallRemaining = vOtherCallPackage.size() + "";
              vCallPackageList = vOtherCallPackage;
              String mOperatorName = "";
              if (vCountryList == null || vCountryList.size() == 0) {
                mOperatorName = "-";
              } else {
                String mCountryName = vCountryList.get(0).get("T_CountryNameEN");
                Vector<HashMap<String, String>> vNetworkVoiceList = IR_DB.getInstance().getNetworkFromCountryName("voice", finalCallPrepaid.package_code, mCountryName, IRPreference.getSimType(), IRPreference.getSimAroundTheWorld());
                if (vNetworkVoiceList != null) {
                  for (int j = 0; j < vNetworkVoiceList.size(); j++) {
                    HashMap<String, String> mVoice = vNetworkVoiceList.get(j);
                    // Operator names are joined with ", " in English when the locale helper
                    // reports "en", otherwise in Thai. The result is stored in the package's
                    // notice field for the view.
                    mOperatorName += Common.getLocaleStringLanguage(usageView.getContext(), "en").equals("en") ? mVoice.get("T_OperatorEN") : mVoice.get("T_OperatorTH");
                    if (j < (vNetworkVoiceList.size() - 1)) {
                      mOperatorName += ", ";
                    }
                  }
                } else {
                  mOperatorName = "-";
                }
              }
              finalCallPrepaid.notice = mOperatorName;
            } else {
              mCallRemaining = vOtherCallPackage.size() + "";
              vCallPackageList = vOtherCallPackage;
              bHaveCall = false;
            }
            // When there is no main call package, the call inside the try throws and the catch
            // leaves the text empty.
            String remainingTime = "";
            try {
              remainingTime = getRemainingTime(finalCallPrepaid.current_date + " " + finalCallPrepaid.current_time, finalCallPrepaid.end_date);
            } catch (Exception e) {
              remainingTime = "";
            }

            if (finalDataPrepaid == null) {
              mDataRemaining = vOtherDataPackage.size() + "";
              vDataPackageList = vOtherDataPackage;
              bHaveData = false;
            } else {
              mDataZoning = finalDataPrepaid.zoning;
              // Hours and minutes left on the main data package, from its current date and time to
              // its end date.
              String mUsageInfo[] = getHourLeft(finalDataPrepaid.end_date, finalDataPrepaid.current_date + " " + finalDataPrepaid.current_time);
              mHourLeft = mUsageInfo[0];
              mMinuteLeft = mUsageInfo[1];
              mDataRemaining = vOtherDataPackage.size() + "";
              vDataPackageList = vOtherDataPackage;
              String mOperatorName = "";
              if (vCountryList == null || vCountryList.size() == 0) {
                mOperatorName = "-";
              } else {
                String mCountryName = vCountryList.get(0).get("T_CountryNameEN");
                Vector<HashMap<String, String>> vNetworkDataList = IR_DB.getInstance().getNetworkFromCountryName("data", finalDataPrepaid.package_code, mCountryName, IRPreference.getSimType(), IRPreference.getSimAroundTheWorld());
                if (vNetworkDataList != null) {
                  for (int j = 0; j < vNetworkDataList.size(); j++) {
                    HashMap<String, String> mData = vNetworkDataList.get(j);
                    mOperatorName += Common.getLocaleStringLanguage(usageView.getContext(), "en").equals("en") ? mData.get("T_OperatorEN") : mData.get("T_OperatorTH");
                    if (j < (vNetworkDataList.size() - 1)) {
                      mOperatorName += ", ";
                    }
                    // The first network row also supplies the data roaming charge and flat-rate
                    // price stored on the data package.
                    if (j == 0) {
                      finalDataPrepaid.data_roaming_charge = mData.get("T_DataRoamingCharge");
                      finalDataPrepaid.data_roaming_flat_rate_price = mData.get("T_FlatRatePrice");
                    }
                  }
                } else {
                  mOperatorName = "-";
                }
              }
              finalDataPrepaid.notice = mOperatorName;
            }
            // Decodes the drawable whose resource id is flag_id from the fragment's resources.
            Bitmap map = BitmapFactory.decodeResource(((Fragment)UsagePresenter.this.usageView).getResources(), flag_id);
            usageView.renderPrepaidUsageView(isAttachedRecommendedNetwork, bHaveCall, bHaveData, map, myCountry, myLocation, myTime, myNetwork, vCallPackageList, mDataZoning, mHourLeft, true, mMinuteLeft, mDataRemaining, vDataPackageList, mCallZoning, mValid, mExpireDate, mExpireTime, mCallRemaining, remainingTime, finalCallPrepaid, finalDataPrepaid);
          }
        });
      } else {
        usageView.showNoUsageHistoryView();
      }
    } else if (action_id == Agent.GET_USAGE_POSTPAID_API) { // postpaid usage
      ((BaseActivity) ((Fragment) usageView).getActivity()).hideProgressDialog();
      // Only a null postpaid result changes the screen; any other result leaves it as it is.
      if (vMessage == null) {
        usageView.showNoUsageHistoryView();
      }
    }
  }

  /**
   * Handles only the three usage requests made by initialize: the dialog is hidden and the message
   * shown. Failures of other actions are ignored.
   */
  @Override
  public void onFailed(int action_id, String error_code, String message) {
    if (action_id == Agent.GET_USAGE_PREPAID_API || action_id == Agent.GET_USAGE_POSTPAID_API || action_id == Agent.GET_NEW_IR_READY_PRE_PAID_USAGE_API) {
      ((BaseActivity) ((Fragment) usageView).getActivity()).hideProgressDialog();
      usageView.showUsageError(message);
    }
  }

  /**
   * A credit-limit result is treated the same as a failure.
   */
  @Override
  public void onReachCreditLimit(int action_id, String error_code, String message) {
    onFailed(action_id, error_code, message);
  }

  /**
   * Parses both values as "yyyy-MM-dd HH:mm:ss" and formats the span from the first argument to
   * the second with usage_remaining_format, filling in days, hours and minutes. Example: a span of
   * 93900 s is 1565 minutes, giving days 1565 / 1440 = 1, hours (1565 % 1440) / 60 = 2 and minutes
   * 1565 % 60 = 5. A parse failure prints the stack trace and returns an empty string.
   */
  public String getRemainingTime(String start_datetime, String end_datetime) {
    String mRemaining = "";
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    try {
      Date start_date = sdf.parse(end_datetime);
      Date end_date = sdf.parse(start_datetime);
      long difference = start_date.getTime() - end_date.getTime();
      long diff_seconds = difference / 1000;
      long diff_minutes = diff_seconds / 60;
      long diff_hours = diff_minutes / 60;
      String diff_days = String.valueOf(diff_minutes / (60 * 24));
      diff_hours = diff_minutes % (60 * 24) / 60;
      String diff_hours_str = String.valueOf(diff_hours);
      diff_minutes = diff_minutes % 60;
      String diff_minutes_str = String.valueOf(diff_minutes);
      mRemaining = String.format(usageView.getContext().getString(R.string.usage_remaining_format), diff_days, diff_hours_str, diff_minutes_str);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return mRemaining;
  }

  /**
   * Formats a millisecond timestamp as day, short month and year; returns null if formatting
   * throws.
   */
  private String getDate(long timeStamp) {
    try {
      SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
      Date netDate = (new Date(timeStamp));
      return sdf.format(netDate);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  /**
   * Reformats a "yyyy-MM-dd HH:mm:ss" value as short month, day and year, or returns null when the
   * value does not parse.
   */
  private String getEndDate(String strDate) {
    try {
      SimpleDateFormat sdfFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      SimpleDateFormat sdfTo = new SimpleDateFormat("MMM, dd yyyy");
      Date netDate = sdfFrom.parse(strDate);
      return sdfTo.format(netDate);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  /**
   * Gives the time of day on a 12-hour clock with no AM/PM marker, or null when the input does not
   * parse.
   */
  private String getEndTime(String strDate) {
    try {
      SimpleDateFormat sdfFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      SimpleDateFormat sdfTo = new SimpleDateFormat("h:mm");
      Date netDate = sdfFrom.parse(strDate);
      return sdfTo.format(netDate);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  /**
   * Returns the hours and minutes from the second value to the first. Hours come from integer
   * division before being stored as a float, so the text always ends in ".0": 1565 minutes gives
   * "26.0" and "5.0". Negative parts become "0", and on a parse failure both entries stay null.
   */
  private String[] getHourLeft(String strDate, String strDateNow) {
    String mHourMinute[] = new String[2];
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    try {
      Date start_date = sdf.parse(strDate);
      Date end_date = sdf.parse(strDateNow);
      long difference = start_date.getTime() - end_date.getTime();
      long diff_seconds = difference / 1000;
      long diff_minutes = diff_seconds / 60;
      float total_hours = diff_minutes / 60;
      float total_minutes = diff_minutes % 60;
      mHourMinute[0] = total_hours < 0 ? "0" : String.valueOf(total_hours);
      mHourMinute[1] = total_minutes < 0 ? "0" : String.valueOf(total_minutes);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return mHourMinute;
  }

}
