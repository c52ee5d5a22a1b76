/*
 * Country record whose public fields carry ColumnName annotations naming C_ columns, read through
 * ICountryModel getters. Most getters return a field unchanged. Three derive values: countryName
 * picks a name by the current language, updateDate parses the stored text into epoch milliseconds,
 * and hni joins mcc and mnc.
 */
package com.wellero.trueir.presentation2.model.impl;

import android.text.TextUtils;

import com.cyneno.android.tool.data.annotations.ColumnName;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.TrueIRApplication;
import com.wellero.trueir.presentation2.model.ICountryModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CountryModel implements ICountryModel {
    @ColumnName("C_ID")
    public String mId;

    @ColumnName("C_CountryCode")
    public String mCountryCode;

    @ColumnName("C_CountryNameEN")
    public String mCountryNameEn;

    @ColumnName("C_CountryNameTH")
    public String mCountryNameTh;

    @ColumnName("C_UpdatedDate")
    public String mUpdateDate;

    @ColumnName("C_ISO")
    public String mIso;

    @ColumnName("C_MCC")
    public String mMcc;

    @ColumnName("C_MNC")
    public String mMnc;

    @ColumnName("C_Keyword")
    public String mKeyword;

    @Override
    public String id() {
        return mId;
    }

    @Override
    public String countryCode() {
        return mCountryCode;
    }

    @Override
    public String countryName() {
        // The language is read on every call; 0 returns mCountryNameEn and any other value returns
        // mCountryNameTh.
        int language = LanguageManager.getInstance().getCurrentLanguage();
        return language == 0 ? mCountryNameEn : mCountryNameTh;
    }

    @Override
    public String countryNameEn() {
        return mCountryNameEn;
    }

    @Override
    public String countryNameTh() {
        return mCountryNameTh;
    }

    @Override
    public long updateDate() {
        // Starts at 0 and stays 0 when the text is null, empty or fails to parse, so callers see 0
        // as no date; the text is read as yyyy-MM-dd HH:mm:ss in TrueIRApplication.THAI_TIMEZONE,
        // with a new formatter built on each call.
        long time = 0;
        if (!TextUtils.isEmpty(mUpdateDate)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", TrueIRApplication.THAI_LOCALE);
            format.setTimeZone(TrueIRApplication.THAI_TIMEZONE);
            try {
                time = format.parse(mUpdateDate).getTime();
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }
        return time;
    }

    @Override
    public String iso() {
        return mIso;
    }

    @Override
    public String keyword() {
        return mKeyword;
    }

    @Override
    public String mcc() {
        return mMcc;
    }

    @Override
    public String mnc() {
        return mMnc;
    }

    @Override
    public String hni() {
        String mcc = mcc();
        String mnc = mnc();
        // Both parts must be non-empty or null is returned; for example mcc "123" with mnc "45"
        // gives "12345", while an empty mnc gives null.
        if (!TextUtils.isEmpty(mcc) && !TextUtils.isEmpty(mnc)) {
            return (mcc + mnc);
        }
        return null;
    }
}
