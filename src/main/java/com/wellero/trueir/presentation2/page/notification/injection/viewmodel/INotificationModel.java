/*
 * Defines the contract for a stored notification record, plus two enums that map wire strings to
 * typed values. Each raw field has a typed accessor, and some also have an AsString accessor for
 * the stored text. Type and BillShockStatus each keep their wire string, so toString() gives back
 * the exact value that toType or toStatus accepts. Any string that is not recognised maps to
 * Unknown rather than failing.
 */
package com.wellero.trueir.presentation2.page.notification.injection.viewmodel;

import com.cyneno.android.tool.Log;

import java.util.TimeZone;

public interface INotificationModel {
    String UNKNOWN = "unknown";

    String TYPE_IR_FIRST_USE_DATA_ROAMING = "first_use_data_roaming";
    String TYPE_NONE_FLAT_RATE = "non_flat_rate_alert";
    String TYPE_BILL_SHOCK = "bill_shock_alert";
    String TYPE_SMART_DATA_PROTECTION = "smart_data_roaming_protection";

    String BILL_SHOCK_STATUS_NOTIFICATION = "notification";
    String BILL_SHOCK_STATUS_BLOCK = "block";
    String BILL_SHOCK_STATUS_UNBLOCK = "unblock";
    String BILL_SHOCK_STATUS_RESET = "reset";

    /**
     * Each constant keeps the wire string it was built with, so a type can be turned back into
     * stored text.
     */
    enum Type {
        Unknown(UNKNOWN),
        FirstUse(TYPE_IR_FIRST_USE_DATA_ROAMING),
        NoneFlatRate(TYPE_NONE_FLAT_RATE),
        BillShock(TYPE_BILL_SHOCK),
        SmartDataProtection(TYPE_SMART_DATA_PROTECTION);

        private String mType;
        Type(String type) {
            mType = type;
        }

        /**
         * Compares the input against each known string and falls back to Unknown. A null input
         * also gives Unknown, because each check calls equals on a constant. For example,
         * "bill_shock_alert" gives BillShock, and "unknown" gives Unknown through the default,
         * since no branch tests for it.
         */
        public static final Type toType(String type) {
            Type t = Unknown;
            if (TYPE_IR_FIRST_USE_DATA_ROAMING.equals(type))
                t = FirstUse;
            else if (TYPE_NONE_FLAT_RATE.equals(type))
                t = NoneFlatRate;
            else if (TYPE_BILL_SHOCK.equals(type))
                t = BillShock;
            else if (TYPE_SMART_DATA_PROTECTION.equals(type))
                t = SmartDataProtection;
            return t;
        }

        /**
         * Returns the wire string, not the enum name, so callers that store toString() get a value
         * that toType can read.
         */
        @Override
        public String toString() {
            return mType;
        }
    }

    enum BillShockStatus {
        Unknown(UNKNOWN),
        Notification(BILL_SHOCK_STATUS_NOTIFICATION),
        Block(BILL_SHOCK_STATUS_BLOCK),
        UnBlock(BILL_SHOCK_STATUS_UNBLOCK),
        Reset(BILL_SHOCK_STATUS_RESET);

        private String mStatus;
        BillShockStatus(String status) {
            mStatus = status;
        }

        /**
         * Uses the same matching as toType: exact, case-sensitive, and Unknown for null or
         * unmatched input.
         */
        public static final BillShockStatus toStatus(String status) {
            BillShockStatus t = Unknown;
            if (BILL_SHOCK_STATUS_NOTIFICATION.equals(status))
                t = Notification;
            else if (BILL_SHOCK_STATUS_BLOCK.equals(status))
                t = Block;
            else if (BILL_SHOCK_STATUS_UNBLOCK.equals(status))
                t = UnBlock;
            else if (BILL_SHOCK_STATUS_RESET.equals(status))
                t = Reset;
            return t;
        }

        /**
         * Only Notification and Block count as blocking. UnBlock, Reset and Unknown return false.
         */
        public boolean isBlock() {
            Log.e("isBlock = " + toString());
            return this == Notification || this == Block;
        }

        @Override
        public String toString() {
            return mStatus;
        }
    }

    /**
     * The temp-record flag can be both read and written, so callers can mark a record as
     * temporary.
     */
    boolean isTempRecord();
    void tempRecord(boolean tempRecord);

    boolean isBillShockBlock();
    String url();

    /**
     * Typed view of the stored type string. Unrecognised values come back as Type.Unknown.
     */
    Type type();
    String systemId();
    String notificationId();
    long eventBeginTime();
    String eventBeginTimeAsString();
    long actionTime();
    String actionTimeAsString();
    String eventType();
    String countryName();
    String countryNameEn();
    String countryNameTh();
    String operatorName();
    String operatorNameEn();
    String operatorNameTh();
    TimeZone timezone();
    String timezoneAsString();
    String amount();
    String mccmnc();
    /**
     * read() changes the record so that isRead() reports true afterwards.
     */
    boolean isRead();
    String isReadAsString();
    void read();
    BillShockStatus billShockStatus();
    String text1();
    String text2();
    String text3();
    String handsetDisplay();
    boolean isNoneFlatRate();
    String isNoneFlatRateAsString();
}
