/*
 * Exposes one stored notification row, held in a key/value DataHolder, through the
 * INotificationModel contract. Each accessor reads one column from KEYS. Typed getters parse that
 * text: time strings go through a shared formatter, status and type strings go through the enum
 * mappers, and flags are compared with fixed values. countryName() and operatorName() choose the
 * Thai or English column based on the current language. The setters tempRecord() and read() write
 * flag values that the matching getters then accept.
 */
package com.wellero.trueir.presentation2.page.notification.injection.viewmodel.impl;

import android.text.TextUtils;

import com.cyneno.android.tool.data.IDataHolder;
import com.cyneno.android.tool.data.holder.DataHolder;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.TrueIRApplication;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INotificationModel;
import com.wellero.trueir.utils.DataUtils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DBNotificationModel extends DataHolder implements INotificationModel {
    /**
     * Column names handed to DataHolder. Every getString or put key used below appears in this
     * list.
     */
    private static final String[] KEYS = {"N_SystemID", "N_Type", "N_NotificationID", "N_EventBeginTime", "N_ActionTime",
            "N_EventType", "N_CountryNameEN", "N_CountryNameTH", "N_OperatorNameEN", "N_OperatorNameTH", "N_Timezone",
            "N_Amount", "N_HNI", "N_FlagReadPush", "N_BillShockStatus", "N_Text01", "N_Text02", "N_Text03",
            "N_HandsetDisplay", "N_NonFlatRateOnly", "N_IsTempRecord", "N_URL"};
    /**
     * Shared by all instances. It is created once, by the first constructor call, so any instance
     * method can rely on it already existing.
     */
    private static SimpleDateFormat mSimpleDateFormat;

    /**
     * Builds the formatter only when it is still null. It parses "yyyy-MM-dd HH:mm:ss" text in the
     * application's THAI_TIMEZONE, whatever the device zone is.
     */
    public DBNotificationModel() {
        super("", KEYS);
        if(mSimpleDateFormat == null){
            mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            mSimpleDateFormat.setTimeZone(TrueIRApplication.THAI_TIMEZONE);
        }
    }

    /**
     * Missing values default to 0, so only a stored 1 counts as temporary. tempRecord() writes 1
     * or 0 to match.
     */
    @Override
    public boolean isTempRecord() {
        return getInt("N_IsTempRecord", 0) == 1;
    }

    @Override
    public boolean isBillShockBlock() {
        return billShockStatus().isBlock();
    }

    @Override
    public String url() {
        return getStringNotNull("N_URL");
    }

    @Override
    public void tempRecord(boolean tempRecord) {
        put("N_IsTempRecord", tempRecord ? 1 : 0);
    }

    /**
     * An unrecognised or absent N_Type value becomes Type.Unknown.
     */
    @Override
    public Type type() {
        return Type.toType(getString("N_Type"));
    }

    @Override
    public String systemId() {
        return getString("N_SystemID");
    }

    @Override
    public String notificationId() {
        return getString("N_NotificationID");
    }

    /**
     * Parses N_EventBeginTime with the shared formatter through DataUtils. actionTime() below does
     * the same for N_ActionTime.
     */
    @Override
    public long eventBeginTime() {
        return DataUtils.getDateTimeAsLong(eventBeginTimeAsString(), mSimpleDateFormat);
    }

    @Override
    public String eventBeginTimeAsString() {
        return getString("N_EventBeginTime");
    }

    @Override
    public long actionTime() {
        return DataUtils.getDateTimeAsLong(actionTimeAsString(), mSimpleDateFormat);
    }

    @Override
    public String actionTimeAsString() {
        return getString("N_ActionTime");
    }

    @Override
    public String eventType() {
        return getString("N_EventType");
    }

    /**
     * Chooses the Thai column when the current language is LanguageManager.th, and the English
     * column for any other language.
     */
    @Override
    public String countryName() {
        String result = "";
        // language 1 is Thai
        if(LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.th)
            result = countryNameTh();
        else
            result = countryNameEn();
        return result;
    }

    @Override
    public String countryNameEn() {
        return getString("N_CountryNameEN");
    }

    @Override
    public String countryNameTh() {
        return getString("N_CountryNameTH");
    }

    @Override
    public String operatorName() {
        String result = "";
        if(LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.th)
            result = operatorNameTh();
        else
            result = operatorNameEn();

        return result;
    }

    @Override
    public String operatorNameEn() {
        return getString("N_OperatorNameEN");
    }

    @Override
    public String operatorNameTh() {
        return getString("N_OperatorNameTH");
    }

    /**
     * Returns null when the stored id is null or empty. A non-empty id that Java does not
     * recognise makes TimeZone.getTimeZone return GMT rather than null.
     */
    @Override
    public TimeZone timezone() {
        String timezoneId = timezoneAsString();
        if(!TextUtils.isEmpty(timezoneId))
            return TimeZone.getTimeZone(timezoneId);
        return null;
    }

    @Override
    public String timezoneAsString() {
        return getString("N_Timezone");
    }

    @Override
    public String amount() {
        return getString("N_Amount");
    }

    @Override
    public String mccmnc() {
        return getString("N_HNI");
    }

    /**
     * True only for the exact string "1", the value read() stores. Null, "0" or "true" all read as
     * unread.
     */
    @Override
    public boolean isRead() {
        return "1".equals(isReadAsString());
    }

    @Override
    public String isReadAsString() {
        return getString("N_FlagReadPush");
    }

    @Override
    public void read() {
        put("N_FlagReadPush", "1");
    }

    /**
     * Status text maps through toStatus, so absent or unrecognised values become Unknown, and
     * isBillShockBlock() then returns false.
     */
    @Override
    public BillShockStatus billShockStatus() {
        return BillShockStatus.toStatus(getString("N_BillShockStatus"));
    }

    @Override
    public String text1() {
        return getString("N_Text01");
    }

    @Override
    public String text2() {
        return getString("N_Text02");
    }

    @Override
    public String text3() {
        return getString("N_Text03");
    }

    @Override
    public String handsetDisplay() {
        return getString("N_HandsetDisplay");
    }

    /**
     * Case-insensitive match on "yes": "YES" counts, while "y" or a null value does not.
     */
    @Override
    public boolean isNoneFlatRate() {
        return "yes".equalsIgnoreCase(isNoneFlatRateAsString());
    }

    @Override
    public String isNoneFlatRateAsString() {
        return getString("N_NonFlatRateOnly");
    }

    /**
     * Returns a fresh, empty DBNotificationModel on every call.
     */
    @Override
    public DataHolder initDataHolder() {
        return new DBNotificationModel();
    }

    /**
     * Always null: no tag maps to a child holder.
     */
    @Override
    public IDataHolder getChildHolderByTag(String tag) {
        return null;
    }
}
