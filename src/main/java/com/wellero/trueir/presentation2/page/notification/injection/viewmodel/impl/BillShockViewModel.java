/*
 * Builds a bill-shock group row from chained setters. It holds country, operator, amount, MCC/MNC,
 * URL, status, last update time and an optional list of detail rows. Expanding depends on that
 * list: expandable() is true only once at least one detail has been added, and expand() just
 * stores the toggle. isBillShockBlock() is derived from the stored status. Only four string fields
 * travel through a Parcel, and both directions use the same order.
 */
package com.wellero.trueir.presentation2.page.notification.injection.viewmodel.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.IBillShockDetailViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.IBillShockViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INotificationModel;

import java.util.ArrayList;
import java.util.List;

public class BillShockViewModel extends NotificationUpdatableViewModel implements IBillShockViewModel {
    /**
     * Reads the four strings in the order writeToParcel writes them: country, operator, amount,
     * MCC/MNC. Changing the order on one side only would shift values into the wrong fields. The
     * URL, status, last update time, details and expand flag come back at their constructor
     * defaults.
     */
    public static final Parcelable.Creator<BillShockViewModel> CREATOR = new Parcelable.Creator<BillShockViewModel>() {

        @Override
        public BillShockViewModel createFromParcel(Parcel parcel) {
            BillShockViewModel model = new BillShockViewModel();
            model.mCountryNameEn = parcel.readString();
            model.mOperatorNameEn = parcel.readString();
            model.mAmount = parcel.readString();
            model.mMccMnc = parcel.readString();
            return model;
        }

        @Override
        public BillShockViewModel[] newArray(int size) {
            return new BillShockViewModel[size];
        }
    };

    private String mCountryNameEn;
    private String mOperatorNameEn;
    private String mAmount;
    private String mMccMnc;
    private String mUrl;
    private INotificationModel.BillShockStatus mBillShockStatus;
    private long mLastUpdateDate;
    private ArrayList<IBillShockDetailViewModel> mDetailList;
    private boolean mExpand;

    /**
     * Starts collapsed, with no update time. The status and detail list stay null until they are
     * set.
     */
    public BillShockViewModel() {
        super(BILL_SHOCK_VIEW_TYPE);
        mExpand = false;
        mLastUpdateDate = 0;
    }

    public BillShockViewModel amount(String amount) {
        mAmount = amount;
        return this;
    }

    public BillShockViewModel countryNameEn(String countryName) {
        mCountryNameEn = countryName;
        return this;
    }

    public BillShockViewModel operatorNameEn(String operatorName) {
        mOperatorNameEn = operatorName;
        return this;
    }

    public BillShockViewModel billShockUrl(String url) {
        mUrl = url;
        return this;
    }

    public BillShockViewModel mccmnc(String mccmnc) {
        mMccMnc = mccmnc;
        return this;
    }

    public BillShockViewModel lastUpdateDate(long lastUpdateDate) {
        mLastUpdateDate = lastUpdateDate;
        return this;
    }

    public BillShockViewModel billShockStatus(INotificationModel.BillShockStatus status) {
        mBillShockStatus = status;
        return this;
    }

    /**
     * Creates the list on the first call, so details() returns null until at least one detail is
     * added. Duplicate entries are kept, and entries keep the order they were added in.
     */
    public BillShockViewModel addDetail(IBillShockDetailViewModel detailViewModel) {
        if(mDetailList == null)
            mDetailList = new ArrayList<>();
        mDetailList.add(detailViewModel);
        return this;
    }

    @Override
    public String countryNameEn() {
        return mCountryNameEn;
    }

    @Override
    public String operatorNameEn() {
        return mOperatorNameEn;
    }

    @Override
    public String mccmnc() {
        return mMccMnc;
    }

    @Override
    public String billShockUrl() {
        return mUrl;
    }

    @Override
    public String amount() {
        return mAmount;
    }

    @Override
    public INotificationModel.BillShockStatus billShockStatus() {
        return mBillShockStatus;
    }

    /**
     * Delegates to BillShockStatus.isBlock(), so Notification or Block gives true. The status must
     * be set first; while mBillShockStatus is null this call throws NullPointerException.
     */
    @Override
    public boolean isBillShockBlock() {
        return billShockStatus().isBlock();
    }

    @Override
    public long lastUpdateDate() {
        return mLastUpdateDate;
    }

    /**
     * Returns the internal list itself, or null when no detail was ever added. Changes made
     * through the returned list alter this row.
     */
    @Override
    public List<IBillShockDetailViewModel> details() {
        return mDetailList;
    }

    @Override
    public void expand(boolean expand) {
        mExpand = expand;
    }

    @Override
    public boolean expand() {
        return mExpand;
    }

    /**
     * False both when the list was never created and when it is empty, so a row with no details
     * cannot expand.
     */
    @Override
    public boolean expandable() {
        return mDetailList != null && mDetailList.size() > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes exactly the four strings that CREATOR reads, in the same order. The flags argument is
     * not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mCountryNameEn);
        parcel.writeString(mOperatorNameEn);
        parcel.writeString(mAmount);
        parcel.writeString(mMccMnc);
    }

}
