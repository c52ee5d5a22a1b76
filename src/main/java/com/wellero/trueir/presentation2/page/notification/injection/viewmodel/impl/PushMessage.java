package com.wellero.trueir.presentation2.page.notification.injection.viewmodel.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INotificationModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.IPushMessage;

/**
 * Notification payload that is passed as a Parcelable; which fields exist depends on the type.
 */
public class PushMessage implements IPushMessage {

    public String type;
    public String message;
    public String country_name_en;
    public String operator_en;
    public String mcc_mnc;
    public String url;
    public String amount;

    @Override
    public INotificationModel.Type type() {
        return INotificationModel.Type.toType(type);
    }

    @Override
    public String message() {
        return message;
    }

    @Override
    public String countryNameEn() {
        return country_name_en;
    }

    @Override
    public String operatorNameEn() {
        return operator_en;
    }

    @Override
    public String mccmnc() {
        return mcc_mnc;
    }

    @Override
    public String billShockUrl() {
        return url;
    }

    @Override
    public String amount() {
        return amount;
    }

    /**
     * The read order must match writeToParcel exactly: type first, then the fields for that type
     * in the same order. Changing one side without the other shifts every later field.
     */
    public static final Parcelable.Creator<PushMessage> CREATOR = new Parcelable.Creator<PushMessage>() {

        @Override
        public PushMessage createFromParcel(Parcel source) {
            PushMessage result = new PushMessage();
            String type = source.readString();
            String message = null;
            String country = null;
            String operator = null;
            String amount = null;
            String mcc_mnc = null;
            String url = null;

            // Any type other than the three handled here reads nothing more, so only type is
            // restored and all other fields stay null.
            switch (INotificationModel.Type.toType(type)) {
                case FirstUse:
                    message = source.readString();
                    break;
                case BillShock:
                    country = source.readString();
                    operator = source.readString();
                    amount = source.readString();
                    mcc_mnc = source.readString();
                    url = source.readString();
                    break;
                // A non-flat-rate message carries only the country name.
                case NoneFlatRate:
                    country = source.readString();
                    break;
            }

            result.type = type;
            result.message = message;
            result.country_name_en = country;
            result.operator_en = operator;
            result.amount = amount;
            result.mcc_mnc = mcc_mnc;
            result.url = url;

            return result;
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the fields that belong to the type, and createFromParcel reads them back in this
     * order. Fields that do not belong to the type, such as message on a bill-shock push, are lost
     * in the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);

        switch (type()) {
            case FirstUse:
                dest.writeString(message);
                break;
            case BillShock:
                dest.writeString(country_name_en);
                dest.writeString(operator_en);
                dest.writeString(amount);
                dest.writeString(mcc_mnc);
                dest.writeString(url);
                break;
            case NoneFlatRate:
                dest.writeString(country_name_en);
                break;
        }
    }
}
