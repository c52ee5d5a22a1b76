/*
 * Captures the current SIM profile as a Parcelable value object. create() fills it from
 * IRPreference and from a database lookup of the group sim, and the chained setters return the
 * same instance. The TGCN and travel checks do not store their own values; each call passes
 * simType or groupSim to SimTypeUtils. writeToParcel and the Parcel constructor must handle the
 * fields in the same order: sim type, group sim, the around-the-world int, the prepaid int, then
 * the serialized account category.
 */
package com.wellero.trueir.presentation2.model;

import android.os.Parcel;

import com.wellero.trueir.AccountCategory;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.utils.SimTypeUtils;

public class SimModel implements ISimModel {

    /**
     * Reads the stored sim type once for the field and again to look up the group sim in IR_DB, so
     * both values come from the same preference.
     */
    public static SimModel create() {
        return new SimModel()
                .simType(IRPreference.getSimType())
                .groupSim(IR_DB.getInstance().getGroupSimBySimType(IRPreference.getSimType()))
                .isPrepaid(IRPreference.isPrepaid())
                .isSimAroundTheWorld(IRPreference.isSimAroundTheWorld())
                .accountCategory(IRPreference.getAccountCategory())
                ;
    }

    private String mSimType;
    private String mGroupSim;
    private boolean mIsSimAroundTheWorld;
    private boolean mIsPrepaid;
    private AccountCategory mAccountCategory;

    public SimModel() {
        // NO-OP
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * would shift every later value.
     */
    public SimModel(Parcel in) {
        mSimType = in.readString();
        mGroupSim = in.readString();
        mIsSimAroundTheWorld = toBoolean(in.readInt());
        mIsPrepaid = toBoolean(in.readInt());

        mAccountCategory = (AccountCategory) in.readSerializable();
    }

    public SimModel simType(String simType) {
        mSimType = simType;
        return this;
    }

    public SimModel groupSim(String groupSim) {
        mGroupSim = groupSim;
        return this;
    }

    public SimModel isPrepaid(boolean isPrepaid) {
        mIsPrepaid = isPrepaid;
        return this;
    }

    public SimModel isSimAroundTheWorld(boolean isSimAroundTheWorld) {
        mIsSimAroundTheWorld = isSimAroundTheWorld;
        return this;
    }

    public SimModel accountCategory(AccountCategory accountCategory) {
        mAccountCategory = accountCategory;
        return this;
    }

    @Override
    public String simType() {
        return mSimType;
    }

    public String groupSim() {
        return mGroupSim;
    }

    @Override
    public String simAroundTheWorld() {
        // Turns the boolean into the "yes" or "no" text form required by ISimModel.
        return isSimAroundTheWorld() ? "yes" : "no";
    }

    @Override
    public AccountCategory accountCategory() {
        return mAccountCategory;
    }

    @Override
    public boolean isSimAroundTheWorld() {
        return mIsSimAroundTheWorld;
    }

    @Override
    public boolean isPrepaid() {
        return mIsPrepaid;
    }

    @Override
    public boolean isTGCNChina() {
        return SimTypeUtils.isTGCNChina(simType());
    }

    @Override
    public boolean isTGCNHongkong() {
        return SimTypeUtils.isTGCNHongkong(simType());
    }

    @Override
    public boolean isTGCNAll() {
        return SimTypeUtils.isTGCNAll(simType());
    }

    @Override
    public boolean isTGCN() {
        // True if any of the three SimTypeUtils checks accepts the sim type, so it makes up to
        // three calls, in this order.
        return isTGCNAll() || isTGCNChina() || isTGCNHongkong();
    }

    @Override
    public boolean isTravelSim() {
        // Unlike the TGCN checks, this uses the group sim rather than the sim type, so it depends
        // on the database lookup done in create().
        return SimTypeUtils.isTravelSim(groupSim());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(simType());
        dest.writeString(groupSim());
        // Booleans are written as ints 1 or 0 through fromBoolean, and toBoolean turns them back
        // when reading.
        dest.writeInt(fromBoolean(isSimAroundTheWorld()));
        dest.writeInt(fromBoolean(isPrepaid()));
        dest.writeSerializable(mAccountCategory);
    }

    private int fromBoolean(boolean bool) {
        return bool ? 1 : 0;
    }

    /**
     * Only 1 reads as true, so 0 or any other int comes back as false.
     */
    private boolean toBoolean(int value) {
        return value == 1;
    }

    /**
     * Makes plain SimModel instances from parcels; SimModelImpl has its own CREATOR for that
     * subclass.
     */
    public static final Creator<SimModel> CREATOR = new Creator<SimModel>() {
        @Override
        public SimModel createFromParcel(Parcel in) {
            return new SimModel(in);
        }

        @Override
        public SimModel[] newArray(int size) {
            return new SimModel[size];
        }
    };
}
