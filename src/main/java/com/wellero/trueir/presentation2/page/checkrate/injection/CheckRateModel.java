/*
 * Check-rate input model: a SimModel that carries the SIM settings plus the English country name,
 * which the country checks below read. The static factory fills every field from IRPreference and
 * from the IR_DB group-sim lookup. The Parcel constructor and writeToParcel move the same data
 * through a Parcel, with the country name placed after the superclass fields.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellero.trueir.AccountCategory;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.presentation2.model.SimModel;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;
import com.wellero.trueir.utils.CountryUtils;

public class CheckRateModel extends SimModel implements CheckRateContract2.ICheckRateModel {

    /**
     * Reads each IRPreference value at call time, and looks up groupSim in IR_DB using the same
     * sim type value.
     */
    public static CheckRateModel create(String countryNameEn) {
        return new CheckRateModel()
                .countryNameEn(countryNameEn)
                .simType(IRPreference.getSimType())
                .groupSim(IR_DB.getInstance().getGroupSimBySimType(IRPreference.getSimType()))
                .isPrepaid(IRPreference.isPrepaid())
                .isSimAroundTheWorld(IRPreference.isSimAroundTheWorld())
                .accountCategory(IRPreference.getAccountCategory());
    }

    /**
     * Private, so outside code builds instances through create or the Parcel constructor.
     */
    private CheckRateModel() {
    }

    public CheckRateModel(Parcel in) {
        // Superclass fields must be read first because writeToParcel writes them first; reading
        // the country name earlier would shift every value read after it.
        super(in);
        mCountryNameEn = in.readString();
    }

    //<editor-fold desc="Set">
    private String mCountryNameEn;

    public CheckRateModel countryNameEn(String countryNameEn) {
        this.mCountryNameEn = countryNameEn;
        return this;
    }
    //</editor-fold>

    //<editor-fold desc="Override">
    @Override
    public CheckRateModel simType(String simType) {
        // Covariant override so the fluent chain in create keeps the CheckRateModel type; the
        // downcast holds only while the superclass setter returns this same object.
        return (CheckRateModel) super.simType(simType);
    }

    @Override
    public CheckRateModel groupSim(String groupSim) {
        return (CheckRateModel) super.groupSim(groupSim);
    }

    @Override
    public CheckRateModel isPrepaid(boolean prepaid) {
        return (CheckRateModel) super.isPrepaid(prepaid);
    }

    @Override
    public CheckRateModel isSimAroundTheWorld(boolean isSimAroundTheWorld) {
        return (CheckRateModel) super.isSimAroundTheWorld(isSimAroundTheWorld);
    }

    @Override
    public CheckRateModel accountCategory(AccountCategory accountCategory) {
        return (CheckRateModel) super.accountCategory(accountCategory);
    }

    @Override
    public String countryNameEn() {
        return mCountryNameEn;
    }

    @Override
    public boolean isChina() {
        // Worked out from the stored country name on each call, so it follows any later
        // countryNameEn change.
        return CountryUtils.isChina(countryNameEn());
    }

    @Override
    public boolean isHongKong() {
        return CountryUtils.isHongKong(countryNameEn());
    }
    //</editor-fold>

    //<editor-fold desc="Parcelable">
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mCountryNameEn);
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<CheckRateModel> CREATOR = new Parcelable.Creator<CheckRateModel>() {
        @Override
        public CheckRateModel createFromParcel(Parcel in) {
            return new CheckRateModel(in);
        }

        @Override
        public CheckRateModel[] newArray(int size) {
            return new CheckRateModel[size];
        }
    };
    //</editor-fold>
}
