/*
 * Drives a banner view from tariff data. A factory picks the tariff list (by network code, by
 * English country name, or none) and a BannerMode; setBannerView then fills the view for that mode
 * and decides on the red warning bar. loadBanner fetches banner entries by the tariffs' flat-rate
 * groups, falls back to the "default" group and then to one built-in entry, and caches the result
 * so a view attached later still receives it. In LOCATION mode, and in OPERATOR mode with no
 * tariffs and no network code, a LocationRequestManager reports an address to onGetAddress, which
 * reloads tariffs by country and redraws the flag.
 */
package com.wellero.trueir.components.banner.presenter.impl;

import android.content.Context;
import android.location.Address;
import android.text.TextUtils;

import com.wellero.trueir.Agent;
import com.wellero.trueir.LocationRequestManager;
import com.wellero.trueir.R;
import com.wellero.trueir.components.banner.BannerMode;
import com.wellero.trueir.components.banner.model.IBannerModel;
import com.wellero.trueir.components.banner.model.impl.DBBannerModel;
import com.wellero.trueir.components.banner.presenter.IIRBannerPresenter;
import com.wellero.trueir.components.banner.view.IIRBannerView;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.model.ICountryModel;
import com.wellero.trueir.presentation2.model.ITariffModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class IRBannerPresenter implements IIRBannerPresenter, LocationRequestManager.OnGetAddressListener {

    /**
     * Placeholder text for an unknown rate, flag name, town or date.
     */
    private static final String DEFAULT = "-";

    /**
     * Null until setBannerView; loadBanner is the only method that checks for that, so the view
     * must be attached before the other calls and callbacks.
     */
    private IIRBannerView mIRBannerView;

    private BannerMode mBannerMode;
    private List<ITariffModel> mTariffModels;

    private String mMCC;
    private String mHNI;
    /**
     * Fixed at construction and applied by checkRedBar each time a view attaches.
     */
    private boolean mNeedShowRedBar;
    /**
     * Non-null only while a location lookup is pending; onGetAddress clears it, after which
     * onResume and onPause leave location updates alone.
     */
    private LocationRequestManager mLocationRequestManager;
    /**
     * Result of the last loadBanner call, or null before the first call.
     */
    private List<IBannerModel> mBannerList;

    /**
     * The only factory that keeps the mcc and hni values, so only presenters built here can show
     * the red bar, which checkRedBar requires both of.
     */
    public static final IRBannerPresenter createFromHNI(String mcc, String hni, final BannerMode bannerMode, final boolean isNeedRedBar) {
        return new IRBannerPresenter(mcc, hni, bannerMode, isNeedRedBar);
    }

    /**
     * Leaves mcc and hni null and the red bar off; the tariffs come from the English country name.
     */
    public static final IRBannerPresenter createFromCountryEn(String countryNameEn, final BannerMode bannerMode) {
        final List<ITariffModel> tariff2 = IR_DB.getInstance().getTariff2(countryNameEn);
        return new IRBannerPresenter(tariff2, bannerMode, false);
    }

    public static final IRBannerPresenter createDefaultBanner(BannerMode bannerMode) {
        return new IRBannerPresenter(bannerMode);
    }

    /**
     * initMode does nothing for USAGE_VOICE, and loadBanner queries banners by the mode's name
     * instead of by tariff groups.
     */
    public static final IRBannerPresenter createForUsageVoiceBanner() {
        return new IRBannerPresenter(BannerMode.USAGE_VOICE);
    }

    private IRBannerPresenter(BannerMode bannerMode) {
        init(null, null, null, bannerMode);
        mNeedShowRedBar = false;
    }

    /**
     * The tariff query runs here, on whichever thread constructs the presenter.
     */
    private IRBannerPresenter(String mcc, String hni, final BannerMode bannerMode, final boolean isNeedRedBar) {
        final List<ITariffModel> tariffModels = IR_DB.getInstance().getNetworkFromHNI2(hni);
        init(mcc, hni, tariffModels, bannerMode);
        mNeedShowRedBar = isNeedRedBar;
    }

    private IRBannerPresenter(final List<ITariffModel> tariffModels, BannerMode bannerMode, final boolean isNeedRedBar) {
        init(null, null, tariffModels, bannerMode);
        mNeedShowRedBar = isNeedRedBar;
    }

    @Override
    public void setBannerView(IIRBannerView irBannerView) {
        mIRBannerView = irBannerView;
        init(mNeedShowRedBar);

        if (mBannerList != null) {
            mIRBannerView.showBanner(mBannerList);
        }
    }

    /**
     * checkRedBar runs after initMode because in RATE mode a shown red bar hides the bottom view
     * that initMode has just filled.
     */
    private void init(final boolean isNeedRedBar) {
        mIRBannerView.setMode(mBannerMode);

        initMode();

        checkRedBar(isNeedRedBar);
    }

    /**
     * Only stores state: no view exists yet, so nothing is drawn here.
     */
    private void init(final String mcc, final String hni, final List<ITariffModel> tariffModels, final BannerMode bannerMode) {
        mMCC = mcc;
        mHNI = hni;
        mTariffModels = tariffModels;
        mBannerMode = bannerMode;
    }

    private void initMode() {
        switch (mBannerMode) {
            case RATE:
                String rate = DEFAULT;
                setFlag();

                String ratePerMin = null;
                String ratePerMinUnit = null;

                if (mTariffModels != null && mTariffModels.size() > 0) {
                    final ITariffModel tariffModel = mTariffModels.get(0);
                    ratePerMin = tariffModel.callToLocal();
                }

                // The unit string is fetched only for a non-empty per-minute rate, so the check
                // below in effect tests that rate too; e.g. a rate of 5 becomes "5 " plus the
                // unit, while no tariff or an empty rate leaves "-".
                if (!TextUtils.isEmpty(ratePerMin)) {
                    ratePerMinUnit = mIRBannerView.getContext().getString(R.string.check_rate_call_unit);
                }

                if (!TextUtils.isEmpty(ratePerMinUnit))
                    rate = ratePerMin + " " + ratePerMinUnit;

                mIRBannerView.setRateDetail(rate);
                break;
            case LOCATION:
                setFlag();
                // Town and date show "-" until onGetAddress fills them.
                mLocationRequestManager = new LocationRequestManager(mIRBannerView.getContext());
                mLocationRequestManager.setOnGetAddressListener(this);
                mLocationRequestManager.startLocationUpdates();
                mIRBannerView.setLocationTown(DEFAULT);
                mIRBannerView.setLocationDate(DEFAULT);
                break;
            case INFO:
                mIRBannerView.showInfo(mIRBannerView.getContext().getString(R.string.home_use_true_move_h_anywhere));
                break;
            case OPERATOR:
                // With a tariff, the first one's operator and recommend flag are shown; without
                // one, the flag, name, group and operator are hidden.
                setFlag();

                if (mTariffModels != null && mTariffModels.size() > 0) {
                    final ITariffModel tariffModel = mTariffModels.get(0);
                    mIRBannerView.showOperator(tariffModel.operator(), tariffModel.isRecommend());
                } else {
                    mIRBannerView.hideFlag();
                    mIRBannerView.hideFlagName();
                    mIRBannerView.hideFlatRateGroupName();
                    mIRBannerView.hideOperator();

                    // No network known yet, so resolve the country from the current location
                    if (TextUtils.isEmpty(mHNI)) {
                        // The later address callback reloads tariffs and redraws only the flag and
                        // flag name, not the operator.
                        mLocationRequestManager = new LocationRequestManager(mIRBannerView.getContext());
                        mLocationRequestManager.setOnGetAddressListener(this);
                        mLocationRequestManager.startLocationUpdates();
                    }
                }
                break;
            case SIMTYPE:
                setFlag();
                // Joins the stored SIM type's display name and the phone type with a colon, e.g.
                // "Prepaid" and "Android" give "Prepaid:Android".
                String simType = IR_DB.getInstance().getSimTypeBySimType2(IRPreference.getSimType()).displayName() + ":" + IRPreference.getPhoneType();
                mIRBannerView.setSimTypeDetail(simType);
                break;
            case USAGE_VOICE:
                break;
        }
    }

    /**
     * The bar shows only when it was requested and both mcc and hni are non-empty, and then only
     * if the first tariff is missing or not recommended.
     */
    private void checkRedBar(boolean isNeedShowRedBar) {
        if (!isNeedShowRedBar || TextUtils.isEmpty(mHNI) || TextUtils.isEmpty(mMCC)) {
            mIRBannerView.hideRedBar();
            return;
        }

        ITariffModel tariffModel = null;
        if (mTariffModels != null && mTariffModels.size() > 0) {
            tariffModel = mTariffModels.get(0);
        }

        final boolean isRecommend = tariffModel != null && tariffModel.isRecommend();

        final Context context = mIRBannerView.getContext();
        if (!isRecommend) {
            // An mcc of "520" selects the alternate message string; every other mcc gets the
            // general one.
            if ("520".equalsIgnoreCase(mMCC))
                mIRBannerView.showRedBar(context.getString(R.string.intl_call_assist_not_using_best_rate_thai_mcc));
            else
                mIRBannerView.showRedBar(context.getString(R.string.intl_call_assist_not_using_best_rate));

            if (mBannerMode == BannerMode.RATE){
                mIRBannerView.hideBottomView();
            }

        } else {
            mIRBannerView.hideRedBar();
        }
    }

    @Override
    public void onResume() {
        // Only LOCATION mode restarts updates, and only while a lookup is still pending; a lookup
        // started in OPERATOR mode is not paused or resumed.
        if (mBannerMode == BannerMode.LOCATION && mLocationRequestManager != null) {
            mLocationRequestManager.startLocationUpdates();
        }
    }

    @Override
    public void onPause() {
        if (mBannerMode == BannerMode.LOCATION && mLocationRequestManager != null) {
            mLocationRequestManager.stopLocationUpdates();
        }
    }

    @Override
    public void onOperatorClick() {
        // Looks the first tariff up again by its id as a full TariffItem; no tariffs or no match
        // shows the error dialog instead.
        TariffItem tariffItem = null;

        if (mTariffModels != null && mTariffModels.size() > 0) {
            final ITariffModel tariffModel = mTariffModels.get(0);
            tariffItem = IR_DB.getInstance().getTariffById(tariffModel.id());
        }

        if (tariffItem != null) {
            mIRBannerView.showBestPartnerOperatorDialog(tariffItem);
        } else {
            final Context context = mIRBannerView.getContext();
            mIRBannerView.showError(context.getString(R.string.dialog_see_detail_error_title),
                    context.getString(R.string.no_data));
        }

    }

    @Override
    public void loadBanner() {
        // Collects distinct flat-rate groups in first-seen order, e.g. A, B, A gives [A, B]; with
        // no tariffs and another mode the list stays empty.
        final List<String> flatRateGroupList = new ArrayList<String>();

        if (mBannerMode == BannerMode.USAGE_VOICE)
            flatRateGroupList.add(mBannerMode.toString());
        else if (mTariffModels != null && mTariffModels.size() > 0) {
            for (ITariffModel tariffModel : mTariffModels) {
                final String flatRateGroup = tariffModel.flatRateGroup();
                if (flatRateGroupList.contains(flatRateGroup)) continue;

                flatRateGroupList.add(flatRateGroup);
            }
        }

        // Falls back first to the "default" group, then to one built-in entry, so the list shown
        // is never empty.
        List<DBBannerModel> bannerList = IR_DB.getInstance().getBanner2(flatRateGroupList);
        if (bannerList == null || bannerList.size() == 0)
            bannerList = IR_DB.getInstance().getBanner2(Arrays.asList("default"));

        if (bannerList == null || bannerList.size() == 0) {
            DBBannerModel bannerModel = new DBBannerModel()
                    .setThumbnail("banner_main.jpg")
                    .setContent("https://operator.example/international_service/travelling_abroad");
            bannerList = new ArrayList<DBBannerModel>();
            bannerList.add(bannerModel);
        }

        final List<IBannerModel> bannerModelList = new ArrayList<IBannerModel>();

        // The copy widens the element type to IBannerModel, since a List of DBBannerModel cannot
        // be passed where a List of IBannerModel is expected.
        if (bannerList != null && bannerList.size() > 0) {
            for (final DBBannerModel item : bannerList)
                bannerModelList.add(item);
        }

        // Cached so a view attached later through setBannerView still gets these banners.
        mBannerList = bannerModelList;

        if (mIRBannerView != null)
            mIRBannerView.showBanner(bannerModelList);
    }

    /**
     * Uses the first tariff's country name and mcc; a flag id of 0 hides the flag, while the name
     * is always shown, as "-" when there are no tariffs.
     */
    private void setFlag() {
        int flagRes = 0;
        String flagName = DEFAULT;

        if (mTariffModels != null && mTariffModels.size() > 0) {
            final ITariffModel tariffModel = mTariffModels.get(0);

            flagRes = Agent.getFlagId(tariffModel.countryName(0), tariffModel.mcc());
            flagName = tariffModel.countryName();
        }

        if (flagRes != 0)
            mIRBannerView.showFlag(flagRes);
        else
            mIRBannerView.hideFlag();

        mIRBannerView.showFlagName(flagName);
    }

    private String getDate(long milliSeconds) {
        // Formats as a two-digit day, abbreviated month and four-digit year in the default locale,
        // and returns null if formatting throws.
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
        String date = null;
        try {
            Date dateTemp = new Date(milliSeconds);
            date = formatter.format(dateTemp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public void onGetAddress(Address address) {
        // Dropping the manager ends the pause and resume handling for this lookup.
        mLocationRequestManager = null;
        String countryCode = null;
        ICountryModel countryModel = null;

        // A null address or unknown country code skips the tariff reload, and LOCATION mode then
        // shows "-" as the town.
        if (address != null) {
            countryCode = address.getCountryCode();
            countryModel = IR_DB.getInstance().getCountryFromISO(countryCode);
        }

        if (countryModel != null) {
            final String destination = countryModel.countryNameEn();
            // Replacing the tariffs also changes what later loadBanner and onOperatorClick calls
            // use.
            mTariffModels = IR_DB.getInstance().getTariff2(destination);
            setFlag();
        }

        switch (mBannerMode) {
            case LOCATION:
                mIRBannerView.setLocationTown(address != null ? address.getAdminArea() : DEFAULT);
                // The date shown is the current time when the address arrives.
                mIRBannerView.setLocationDate(getDate(System.currentTimeMillis()));
                break;
            default:
                break;
        }


    }
}
