package com.wellero.trueir.presentation2.page.notification.injection.viewmodel.impl;

import android.text.TextUtils;

import com.cyneno.android.tool.data.IDataHolder;
import com.cyneno.android.tool.data.holder.DataHolder;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.TrueIRApplication;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INotificationModel;
import com.wellero.trueir.utils.DataUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * One notification record held as string fields under the "item" tag; the typed getters parse
 * those strings when they are called.
 */
public class NotificationModel extends DataHolder implements INotificationModel {

    private static final String SYSTEM_ID = "system_id";
    private static final String TYPE = "type";
    private static final String NOTIFICATION_ID = "notification_id";
    private static final String EVENT_BEGIN_TIME = "event_begin_time";
    private static final String ACTION_TIME = "actiontime";
    private static final String EVENT_TYPE = "event_type";
    private static final String COUNTRY_NAME_EN = "country_name_en";
    private static final String COUNTRY_NAME_TH = "country_name_th";
    private static final String OPERATOR_NAME_EN = "operator_name_en";
    private static final String OPERATOR_NAME_TH = "operator_name_th";
    private static final String TIMEZONE = "timezone";
    private static final String AMOUNT = "amount";
    private static final String MCC_MNC = "mcc_mnc";
    private static final String FLAG_READ_PUSH = "flag_read_push";
    private static final String BILL_SHOCK_STATUS = "bill_shock_status";
    private static final String TEXT1 = "text1";
    private static final String TEXT2 = "text2";
    private static final String TEXT3 = "text3";
    private static final String HANDSET_DISPLAY = "handset_display";
    private static final String NON_FLAT_RATE_ONLY = "non_flat_rate_only";
    private static final String URL = "url";

    private static final String[] KEYS = {SYSTEM_ID, TYPE,
            NOTIFICATION_ID, EVENT_BEGIN_TIME, ACTION_TIME, EVENT_TYPE, COUNTRY_NAME_EN, COUNTRY_NAME_TH,
            OPERATOR_NAME_EN, OPERATOR_NAME_TH, TIMEZONE, AMOUNT, MCC_MNC, FLAG_READ_PUSH, BILL_SHOCK_STATUS,
            TEXT1, TEXT2, TEXT3, HANDSET_DISPLAY, NON_FLAT_RATE_ONLY, URL};
    /**
     * Shared by every instance and created by the first constructor that finds it null; the same
     * object serves all later instances.
     */
    private static SimpleDateFormat mSimpleDateFormat;

    private boolean mIsTempRecord = false;

    public NotificationModel() {
        super("item", KEYS);

        // The pattern is read in the Thai time zone, so event and action times become epoch
        // milliseconds for that zone whatever the device's zone is.
        if(mSimpleDateFormat == null) {
            mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            mSimpleDateFormat.setTimeZone(TrueIRApplication.THAI_TIMEZONE);
        }
    }

    @Override
    public Type type() {
        return Type.toType(getString(TYPE));
    }

    @Override
    public String systemId() {
        return getString(SYSTEM_ID);
    }

    @Override
    public String notificationId() {
        return getString(NOTIFICATION_ID);
    }

    @Override
    public long eventBeginTime() {
        return DataUtils.getDateTimeAsLong(eventBeginTimeAsString(), mSimpleDateFormat);
    }

    @Override
    public String eventBeginTimeAsString() {
        return getString(EVENT_BEGIN_TIME);
    }

    @Override
    public long actionTime() {
        return DataUtils.getDateTimeAsLong(actionTimeAsString(), mSimpleDateFormat);
    }

    @Override
    public String actionTimeAsString() {
        return getString(ACTION_TIME);
    }

    @Override
    public String eventType() {
        return getString(EVENT_TYPE);
    }

    /**
     * Every language except 1 falls back to the English name.
     */
    @Override
    public String countryName() {
        // language 1 is Thai
        return LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.th ? countryNameTh() : countryNameEn();
    }

    @Override
    public String countryNameEn() {
        return getString(COUNTRY_NAME_EN);
    }

    @Override
    public String countryNameTh() {
        return getString(COUNTRY_NAME_TH);
    }

    /**
     * Same language rule as countryName: Thai only for language 1, English otherwise.
     */
    @Override
    public String operatorName() {
        return LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.th ? operatorNameTh() : operatorNameEn();
    }

    @Override
    public String operatorNameEn() {
        return getString(OPERATOR_NAME_EN);
    }

    @Override
    public String operatorNameTh() {
        return getString(OPERATOR_NAME_TH);
    }

    /**
     * Returns null when the field is empty. A non-empty ID that TimeZone does not recognise gives
     * GMT instead of null.
     */
    @Override
    public TimeZone timezone() {
        String timezone = timezoneAsString();
        if(!TextUtils.isEmpty(timezone)) {
            return TimeZone.getTimeZone(timezone);
        }
        return null;
    }

    @Override
    public String timezoneAsString() {
        return getString(TIMEZONE);
    }

    /**
     * Regroups a numeric amount with thousands separators. A source with a decimal point keeps
     * exactly two decimals: "1234.5" becomes "1,234.50" and "1234" becomes "1,234". Text that is
     * not a number comes back unchanged.
     */
    @Override
    public String amount() {
        String amount = getString(AMOUNT);
        if(!TextUtils.isEmpty(amount)) {
            // Existing commas are removed first so that a value which is already grouped, such as
            // "1,234", can still be parsed.
            String plainAmount = amount.replaceAll(",", "");

            try {
                double doubleAmount = Double.parseDouble(plainAmount);
                DecimalFormat format;

                // The choice between the two patterns depends on whether the source text has a
                // point, not on the parsed value; "5.0" therefore shows as "5.00".
                if(plainAmount.indexOf(".") != -1) {
                    format = new DecimalFormat("#,###,###.00");
                }
                else {
                    format = new DecimalFormat("#,###,###");
                }
                amount = format.format(doubleAmount);
            }
            catch(Exception e) {
                // not a number: keep the original text
            }
        }
        return amount;
    }

    @Override
    public String mccmnc() {
        return getString(MCC_MNC);
    }

    /**
     * Only the exact string "1" counts as read; null, empty or any other value counts as unread.
     */
    @Override
    public boolean isRead() {
        return "1".equals(isReadAsString());
    }

    @Override
    public String isReadAsString() {
        return getString(FLAG_READ_PUSH);
    }

    /**
     * Marks only this record in memory; nothing is sent from here.
     */
    @Override
    public void read() {
        put(FLAG_READ_PUSH, "1");
    }

    @Override
    public BillShockStatus billShockStatus() {
        return BillShockStatus.toStatus(getString(BILL_SHOCK_STATUS));
    }

    @Override
    public String text1() {
        return getString(TEXT1);
    }

    @Override
    public String text2() {
        return getString(TEXT2);
    }

    @Override
    public String text3() {
        return getString(TEXT3);
    }

    @Override
    public String handsetDisplay() {
        return getString(HANDSET_DISPLAY);
    }

    /**
     * "yes" in any letter case means true; any other value, null included, means false.
     */
    @Override
    public boolean isNoneFlatRate() {
        return "yes".equalsIgnoreCase(isNoneFlatRateAsString());
    }

    @Override
    public String isNoneFlatRateAsString() {
        return getString(NON_FLAT_RATE_ONLY);
    }

    @Override
    public boolean isTempRecord() {
        return mIsTempRecord;
    }

    @Override
    public boolean isBillShockBlock() {
        return billShockStatus().isBlock();
    }

    /**
     * Unlike the other getters, this one uses getStringNotNull.
     */
    @Override
    public String url() {
        return getStringNotNull(URL);
    }

    @Override
    public void tempRecord(boolean isTempRecord) {
        mIsTempRecord = isTempRecord;
    }

    /**
     * Gives the holder a fresh instance of this type when it builds new records.
     */
    @Override
    public DataHolder initDataHolder() {
        return new NotificationModel();
    }

    /**
     * A record has no nested holders, so no tag is matched.
     */
    @Override
    public IDataHolder getChildHolderByTag(String tag) {
        return null;
    }
}
