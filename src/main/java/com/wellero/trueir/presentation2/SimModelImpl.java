/*
 * A concrete Parcelable subclass of SimModel that only passes both constructors through to
 * SimModel, so all field reading and writing stays in the parent. It has its own CREATOR so that
 * parcels rebuild an object of this subclass rather than a plain SimModel.
 */
package com.wellero.trueir.presentation2;

import android.os.Parcel;

import com.wellero.trueir.presentation2.model.SimModel;

public class SimModelImpl extends SimModel {

    public SimModelImpl() {
        super();
    }

    protected SimModelImpl(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, which reads fields in the order
     * SimModel writes them.
     */
    public static final Creator<SimModelImpl> CREATOR = new Creator<SimModelImpl>() {
        @Override
        public SimModelImpl createFromParcel(Parcel in) {
            return new SimModelImpl(in);
        }

        @Override
        public SimModelImpl[] newArray(int size) {
            return new SimModelImpl[size];
        }
    };
}
