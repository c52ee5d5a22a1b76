/*
 * Holds one roaming tariff record whose public fields are each bound to a Gson JSON key, a T_
 * column name and a second serialized-name annotation. Several text rates are paired with a float
 * field under the same column, and the updated text is paired with a long time. Accessors such as
 * operator(), countryName(), availableOn(), networkSupport() and flatRateUnit() read the current
 * LanguageManager language on every call. They return the English field only when it equals
 * LanguageManager.en and the Thai field otherwise. The item also moves between Android components
 * as a Parcelable, so the Parcel constructor and writeToParcel must list every field in the same
 * order and with matching read and write types, ending with the China Mobile flag.
 */
package com.wellero.trueir.data.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyneno.android.tool.data.annotations.ColumnName;
import com.cyneno.android.tool.data.annotations.DateFormat;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.utils.CountryUtils;

/**
 * Each String field starts as "" and each float companion as -1, and updated_time starts at 0, so
 * a field nothing assigns keeps those values. Any field can still be set to null, since all are
 * public, and a Parcel round trip carries that null through.
 */
public class TariffItem implements DataItem, Parcelable {

    /**
     * Each text field below repeats the same key in both serialized-name annotations, while the
     * column name follows its own T_ naming. Renaming a JSON key therefore means changing both
     * annotations, and the column name stays as it is.
     */
    @SerializedName(value = "id")
    @ColumnName("T_ID")
    @com.cyneno.android.tool.data.annotations.SerializedName("id")
    public String id = "";

    @SerializedName(value = "sim_type")
    @ColumnName("T_SimType")
    @com.cyneno.android.tool.data.annotations.SerializedName("sim_type")
    public String sim_type = "";

    @SerializedName(value = "sim_around_the_world")
    @ColumnName("T_SimAroundTheWorld")
    @com.cyneno.android.tool.data.annotations.SerializedName("sim_around_the_world")
    public String sim_around_the_world = "";

    @SerializedName(value = "country_code")
    @ColumnName("T_CountryCode")
    @com.cyneno.android.tool.data.annotations.SerializedName("country_code")
    public String country_code = "";

    @SerializedName(value = "country_name_en")
    @ColumnName("T_CountryNameEN")
    @com.cyneno.android.tool.data.annotations.SerializedName("country_name_en")
    public String country_name_en = "";

    @SerializedName(value = "country_name_th")
    @ColumnName("T_CountryNameTH")
    @com.cyneno.android.tool.data.annotations.SerializedName("country_name_th")
    public String country_name_th = "";

    @SerializedName(value = "handset_display")
    @ColumnName("T_HandsetDisplay")
    @com.cyneno.android.tool.data.annotations.SerializedName("handset_display")
    public String handset_display = "";

    @SerializedName(value = "operator_en")
    @ColumnName("T_OperatorEN")
    @com.cyneno.android.tool.data.annotations.SerializedName("operator_en")
    public String operator_en = "";

    @SerializedName(value = "operator_th")
    @ColumnName("T_OperatorTH")
    @com.cyneno.android.tool.data.annotations.SerializedName("operator_th")
    public String operator_th = "";

    @SerializedName(value = "call_to_th")
    @ColumnName("T_CallToThai")
    @com.cyneno.android.tool.data.annotations.SerializedName("call_to_th")
    public String call_to_th = "";
    /**
     * Shares column T_CallToThai with call_to_th but carries no serialized name, so only the
     * column annotation ties it to data. Until something assigns it, it holds -1, which is
     * distinct from a genuine 0 rate.
     */
    @ColumnName("T_CallToThai")
    public float call_to_th_float = -1;

    @SerializedName(value = "call_to_local")
    @ColumnName("T_CallToLocal")
    @com.cyneno.android.tool.data.annotations.SerializedName("call_to_local")
    public String call_to_local = "";
    /**
     * Same pairing as call_to_th_float: the text and the float share column T_CallToLocal, and the
     * float stays at -1 until assigned.
     */
    @ColumnName("T_CallToLocal")
    public float call_to_local_float = -1;

    @SerializedName(value = "receiving_call")
    @ColumnName("T_ReceivingCall")
    @com.cyneno.android.tool.data.annotations.SerializedName("receiving_call")
    public String receiving_call = "";
    /**
     * Float twin of receiving_call under T_ReceivingCall; it is separate from the receivingCallTH,
     * receivingCallLocal and receivingCallOther pairs further down.
     */
    @ColumnName("T_ReceivingCall")
    public float receiving_call_float = -1;

    /**
     * Unlike the call, SMS and data roaming charges, data_gprs and minimum_charged have no float
     * companion, so only their text form exists. Note also that the key minimum_charged maps to
     * column T_MinimumCharge.
     */
    @SerializedName(value = "data_gprs")
    @ColumnName("T_DataGPRS")
    @com.cyneno.android.tool.data.annotations.SerializedName("data_gprs")
    public String data_gprs = "";

    @SerializedName(value = "minimum_charged")
    @ColumnName("T_MinimumCharge")
    @com.cyneno.android.tool.data.annotations.SerializedName("minimum_charged")
    public String minimum_charged = "";

    @SerializedName(value = "sms")
    @ColumnName("T_SMS")
    @com.cyneno.android.tool.data.annotations.SerializedName("sms")
    public String sms = "";
    /**
     * Float twin of sms under column T_SMS, starting at -1.
     */
    @ColumnName("T_SMS")
    public float sms_float = -1;

    @SerializedName(value = "data_roaming_charge")
    @ColumnName("T_DataRoamingCharge")
    @com.cyneno.android.tool.data.annotations.SerializedName("data_roaming_charge")
    public String data_roaming_charge = "";
    /**
     * Float twin of data_roaming_charge under T_DataRoamingCharge; it is written and read right
     * after its text field in the Parcel.
     */
    @ColumnName("T_DataRoamingCharge")
    public float data_roaming_charge_float = -1;

    @SerializedName(value = "receiving_sms")
    @ColumnName("T_ReceivingSMS")
    @com.cyneno.android.tool.data.annotations.SerializedName("receiving_sms")
    public String receiving_sms = "";
    @ColumnName("T_ReceivingSMS")
    public float receiving_sms_float = -1;

    /**
     * This JSON key has no language suffix yet maps to the TH column, while the _en key below maps
     * to the EN column. The same split holds for the special rate promotion and voice topping
     * package titles. No accessor in this class chooses between these pairs by language.
     */
    @SerializedName(value = "data_roaming_flat_rate_title")
    @ColumnName("T_DataRoamingFlatRateTitleTH")
    @com.cyneno.android.tool.data.annotations.SerializedName("data_roaming_flat_rate_title")
    public String data_roaming_flat_rate_title = "";

    @SerializedName(value = "data_roaming_flat_rate_title_en")
    @ColumnName("T_DataRoamingFlatRateTitleEN")
    @com.cyneno.android.tool.data.annotations.SerializedName("data_roaming_flat_rate_title_en")
    public String data_roaming_flat_rate_title_en = "";

    @SerializedName(value = "data_roaming_flat_rate_price")
    @ColumnName("T_DataRoamingFlatRatePrice")
    @com.cyneno.android.tool.data.annotations.SerializedName("data_roaming_flat_rate_price")
    public String data_roaming_flat_rate_price = "";
    /**
     * Float twin of data_roaming_flat_rate_price. The special rate promotion price just below has
     * no such companion.
     */
    @ColumnName("T_DataRoamingFlatRatePrice")
    public float data_roaming_flat_rate_price_float = -1;

    @SerializedName(value = "special_rate_promotion_title")
    @ColumnName("T_SpecialRatePromotionTitleTH")
    @com.cyneno.android.tool.data.annotations.SerializedName("special_rate_promotion_title")
    public String special_rate_promotion_title = "";

    @SerializedName(value = "special_rate_promotion_title_en")
    @ColumnName("T_SpecialRatePromotionTitleEN")
    @com.cyneno.android.tool.data.annotations.SerializedName("special_rate_promotion_title_en")
    public String special_rate_promotion_title_en = "";

    @SerializedName(value = "special_rate_promotion_price")
    @ColumnName("T_SpecialRatePromotionPrice")
    @com.cyneno.android.tool.data.annotations.SerializedName("special_rate_promotion_price")
    public String special_rate_promotion_price = "";

    @SerializedName(value = "voice_topping_package_flag")
    @ColumnName("T_VoiceToppingPackageFlag")
    @com.cyneno.android.tool.data.annotations.SerializedName("voice_topping_package_flag")
    public String voice_topping_package_flag = "";

    @SerializedName(value = "voice_topping_package_start")
    @ColumnName("T_VoiceToppingPackageStart")
    @com.cyneno.android.tool.data.annotations.SerializedName("voice_topping_package_start")
    public String voice_topping_package_start = "";

    @SerializedName(value = "voice_topping_package_title")
    @ColumnName("T_VoiceToppingPackageTitleTH")
    @com.cyneno.android.tool.data.annotations.SerializedName("voice_topping_package_title")
    public String voice_topping_package_title = "";

    @SerializedName(value = "voice_topping_package_title_en")
    @ColumnName("T_VoiceToppingPackageTitleEN")
    @com.cyneno.android.tool.data.annotations.SerializedName("voice_topping_package_title_en")
    public String voice_topping_package_title_en = "";

    /**
     * The key and field are spelled ulimited_data_roaming_package_flag while the column is
     * T_UnlimitedDataRoamingPackageFlag, so incoming JSON must use the key exactly as written
     * here.
     */
    @SerializedName(value = "ulimited_data_roaming_package_flag")
    @ColumnName("T_UnlimitedDataRoamingPackageFlag")
    @com.cyneno.android.tool.data.annotations.SerializedName("ulimited_data_roaming_package_flag")
    public String ulimited_data_roaming_package_flag = "";

    /**
     * Read by isRecommended(), which counts only the text "1" as recommended. The column it maps
     * to is T_RecommendStatus.
     */
    @SerializedName(value = "recommend")
    @ColumnName("T_RecommendStatus")
    @com.cyneno.android.tool.data.annotations.SerializedName("recommend")
    public String recommend = "";

    /**
     * Kept as text under T_OrderIndex; nothing in this class converts it to a number.
     */
    @SerializedName(value = "order")
    @ColumnName("T_OrderIndex")
    @com.cyneno.android.tool.data.annotations.SerializedName("order")
    public String order = "";

    @SerializedName(value = "recommend_text")
    @ColumnName("T_RecommendText")
    @com.cyneno.android.tool.data.annotations.SerializedName("recommend_text")
    public String recommend_text = "";

    @SerializedName(value = "updated")
    @ColumnName("T_UpdatedDate")
    @com.cyneno.android.tool.data.annotations.SerializedName("updated")
    public String updated = "";

    /**
     * Shares column T_UpdatedDate with updated and carries the pattern yyyy-MM-dd HH:mm:ss with
     * the Asia/Bangkok zone. It stays 0 if nothing sets it, and it travels through the Parcel as a
     * long right after updated.
     */
    @ColumnName("T_UpdatedDate")
    @DateFormat(format = "yyyy-MM-dd HH:mm:ss", timezone = "Asia/Bangkok")
    public long updated_time;

    @SerializedName(value = "url")
    @ColumnName("T_URL")
    @com.cyneno.android.tool.data.annotations.SerializedName("url")
    public String url = "";

    @SerializedName(value = "available_on_th")
    @ColumnName("T_AvailableOnTH")
    @com.cyneno.android.tool.data.annotations.SerializedName("available_on_th")
    public String available_on_th = "";

    @SerializedName(value = "available_on_en")
    @ColumnName("T_AvailableOnEN")
    @com.cyneno.android.tool.data.annotations.SerializedName("available_on_en")
    public String available_on_en = "";

    /**
     * The JSON key mcc_mnc maps to column T_HNI, while mcc and mnc below keep their own columns.
     */
    @SerializedName(value = "mcc_mnc")
    @ColumnName("T_HNI")
    @com.cyneno.android.tool.data.annotations.SerializedName("mcc_mnc")
    public String mcc_mnc = "";

    @SerializedName(value = "mcc")
    @ColumnName("T_MCC")
    @com.cyneno.android.tool.data.annotations.SerializedName("mcc")
    public String mcc = "";

    @SerializedName(value = "mnc")
    @ColumnName("T_MNC")
    @com.cyneno.android.tool.data.annotations.SerializedName("mnc")
    public String mnc = "";

    @SerializedName(value = "plmn_code")
    @ColumnName("T_PLMN_CODE")
    @com.cyneno.android.tool.data.annotations.SerializedName("plmn_code")
    public String plmn_code = "";

    @SerializedName(value = "flat_rate_group")
    @ColumnName("T_FlatRateGroup")
    @com.cyneno.android.tool.data.annotations.SerializedName("flat_rate_group")
    public String flat_rate_group = "";

    /**
     * The key flat_rate maps to column T_FlatRatePrice. This field is separate from
     * data_roaming_flat_rate_price and has no float companion.
     */
    @SerializedName(value = "flat_rate")
    @ColumnName("T_FlatRatePrice")
    @com.cyneno.android.tool.data.annotations.SerializedName("flat_rate")
    public String flat_rate = "";

    @SerializedName(value = "zoning")
    @ColumnName("T_Zoning")
    @com.cyneno.android.tool.data.annotations.SerializedName("zoning")
    public String zoning = "";

    @SerializedName(value = "remark")
    @ColumnName("T_Remark")
    @com.cyneno.android.tool.data.annotations.SerializedName("remark")
    public String remark = "";

    @SerializedName(value = "website")
    @ColumnName("T_Website")
    @com.cyneno.android.tool.data.annotations.SerializedName("website")
    public String website = "";

    /**
     * Read only through isCanBuyFuture(), where exactly "1" means true.
     */
    @SerializedName(value = "buy_future")
    @ColumnName("T_BuyFuture")
    @com.cyneno.android.tool.data.annotations.SerializedName("buy_future")
    public String buy_future = "";

    @SerializedName(value = "data_system_code")
    @ColumnName("T_DataSystemCode")
    @com.cyneno.android.tool.data.annotations.SerializedName("data_system_code")
    public String data_system_code = "";

    @SerializedName(value = "voice_system_code")
    @ColumnName("T_VoiceSystemCode")
    @com.cyneno.android.tool.data.annotations.SerializedName("voice_system_code")
    public String voice_system_code = "";

    @SerializedName(value = "ending_sale_period")
    @ColumnName("T_EndingSalePeriod")
    @com.cyneno.android.tool.data.annotations.SerializedName("ending_sale_period")
    public String ending_sale_period = "";

    /**
     * From here the field names switch to camelCase while the JSON keys stay in snake_case.
     * Because Gson follows the annotation, incoming data must use the key and not the field name.
     */
    @SerializedName(value = "network_support_en")
    @ColumnName("T_NetworkSupportEN")
    @com.cyneno.android.tool.data.annotations.SerializedName("network_support_en")
    public String networkSupportEn = "";

    @SerializedName(value = "network_support_th")
    @ColumnName("T_NetworkSupportTH")
    @com.cyneno.android.tool.data.annotations.SerializedName("network_support_th")
    public String networkSupportTh = "";

    /**
     * Chosen between flatRateUnitEn and flatRateUnitTh by flatRateUnit(), using the same language
     * rule as the other accessors.
     */
    @SerializedName(value = "flat_rate_unit_en")
    @ColumnName("T_FlatRateUnitEN")
    @com.cyneno.android.tool.data.annotations.SerializedName("flat_rate_unit_en")
    public String flatRateUnitEn = "";

    @SerializedName(value = "flat_rate_unit_th")
    @ColumnName("T_FlatRateUnitTH")
    @com.cyneno.android.tool.data.annotations.SerializedName("flat_rate_unit_th")
    public String flatRateUnitTh = "";

    @SerializedName(value = "call_to_other")
    @ColumnName("T_CallToOther")
    @com.cyneno.android.tool.data.annotations.SerializedName("call_to_other")
    public String callToOther = "";
    /**
     * Float twin of callToOther under T_CallToOther, starting at -1 like the other companions.
     */
    @ColumnName("T_CallToOther")
    public float callToOther_float = -1;

    @SerializedName(value = "receiving_call_th")
    @ColumnName("T_ReceivingCallTH")
    @com.cyneno.android.tool.data.annotations.SerializedName("receiving_call_th")
    public String receivingCallTH = "";
    /**
     * These receiving rates are split by origin (TH, local, other), each with its own column and
     * float twin, alongside the single receiving_call pair above.
     */
    @ColumnName("T_ReceivingCallTH")
    public float receivingCallTH_float = -1;

    @SerializedName(value = "receiving_call_local")
    @ColumnName("T_ReceivingCallLocal")
    @com.cyneno.android.tool.data.annotations.SerializedName("receiving_call_local")
    public String receivingCallLocal = "";
    @ColumnName("T_ReceivingCallLocal")
    public float receivingCallLocal_float = -1;

    @SerializedName(value = "receiving_call_other")
    @ColumnName("T_ReceivingCallOther")
    @com.cyneno.android.tool.data.annotations.SerializedName("receiving_call_other")
    public String receivingCallOther = "";
    @ColumnName("T_ReceivingCallOther")
    public float receivingCallOther_float = -1;

    @SerializedName(value = "keyword")
    @ColumnName("T_Keyword")
    @com.cyneno.android.tool.data.annotations.SerializedName("keyword")
    public String keyword = "";

    @SerializedName(value = "group_charge_name")
    @ColumnName("T_GroupChargeName")
    @com.cyneno.android.tool.data.annotations.SerializedName("group_charge_name")
    public String group_charge_name = "";

    @SerializedName(value = "group_charge_desc")
    @ColumnName("T_GroupChargeDesc")
    @com.cyneno.android.tool.data.annotations.SerializedName("group_charge_desc")
    public String group_charge_desc = "";

    /**
     * Carries no binding annotation, so it is set within this class only through chinaMobile(). It
     * starts false and is preserved across a Parcel as the final byte.
     */
    private boolean mIsChinaMobile;

    public void chinaMobile(boolean isChinaMobile) {
        this.mIsChinaMobile = isChinaMobile;
    }

    public boolean isChinaMobile() {
        return mIsChinaMobile;
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor. The field initializers run here, giving the "" and -1 defaults.
     */
    public TariffItem(){
    }

    /**
     * Reads the language on each call rather than caching it, so a language switch takes effect on
     * the next call. Any language other than LanguageManager.en gets operator_th.
     */
    public String operator(){
        if(LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.en) {
            return operator_en;
        }else{
            return operator_th;
        }

    }

    /**
     * Null-safe because the literal is the receiver: null, "", "0" or " 1" all give false, and
     * only the exact text "1" gives true.
     */
    public boolean isCanBuyFuture() {
        return "1".equals(buy_future);
    }

    /**
     * Passes the whole item to CountryUtils, so which fields decide the answer lies in that
     * helper. isHongkong() below works the same way.
     */
    public boolean isChina(){
        return CountryUtils.isChina(this);
    }

    public boolean isHongkong(){
        return CountryUtils.isHongKong(this);
    }

    /**
     * equalsIgnoreCase changes nothing for the digit "1", so this matches exactly "1", and null
     * gives false.
     */
    public boolean isRecommended(){
        return "1".equalsIgnoreCase(recommend);
    }

    /**
     * Same English-or-Thai rule as operator(), applied to the flat rate unit texts.
     */
    public String flatRateUnit() {
        if(LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.en) {
            return flatRateUnitEn;
        }else{
            return flatRateUnitTh;
        }
    }

    public String networkSupport() {
        if(LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.en) {
            return networkSupportEn;
        }else{
            return networkSupportTh;
        }
    }

    public String availableOn() {
        if(LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.en) {
            return available_on_en;
        }else{
            return available_on_th;
        }
    }

    /**
     * Same rule again: country_name_en for LanguageManager.en and country_name_th for every other
     * language.
     */
    public String countryName(){
        if(LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.en) {
            return country_name_en;
        }else{
            return country_name_th;
        }
    }

    /**
     * Rebuilds an item from a Parcel filled by writeToParcel, and is reached through
     * CREATOR.createFromParcel. A Parcel holds no field names, so the reads must match the writes
     * one for one in order and type. A single slip shifts every later value.
     */
    protected TariffItem(Parcel in) {
        id = in.readString();
        sim_type = in.readString();
        sim_around_the_world = in.readString();
        country_code = in.readString();
        country_name_en = in.readString();
        country_name_th = in.readString();
        handset_display = in.readString();
        operator_en = in.readString();
        operator_th = in.readString();
        call_to_th = in.readString();
        // Each float companion is read immediately after its text field, mirroring the write
        // order.
        call_to_th_float = in.readFloat();
        call_to_local = in.readString();
        call_to_local_float = in.readFloat();
        receiving_call = in.readString();
        receiving_call_float = in.readFloat();
        data_gprs = in.readString();
        minimum_charged = in.readString();
        sms = in.readString();
        sms_float = in.readFloat();
        data_roaming_charge = in.readString();
        data_roaming_charge_float = in.readFloat();
        receiving_sms = in.readString();
        receiving_sms_float = in.readFloat();
        data_roaming_flat_rate_title = in.readString();
        data_roaming_flat_rate_title_en = in.readString();
        data_roaming_flat_rate_price = in.readString();
        data_roaming_flat_rate_price_float = in.readFloat();
        special_rate_promotion_title = in.readString();
        special_rate_promotion_title_en = in.readString();
        special_rate_promotion_price = in.readString();
        voice_topping_package_flag = in.readString();
        voice_topping_package_start = in.readString();
        voice_topping_package_title = in.readString();
        voice_topping_package_title_en = in.readString();
        ulimited_data_roaming_package_flag = in.readString();
        recommend = in.readString();
        order = in.readString();
        recommend_text = in.readString();
        updated = in.readString();
        // readLong here must stay paired with writeLong for updated_time. A float or string read
        // at this spot would misalign every field after it.
        updated_time = in.readLong();
        url = in.readString();
        available_on_th = in.readString();
        available_on_en = in.readString();
        mcc_mnc = in.readString();
        mcc = in.readString();
        mnc = in.readString();
        plmn_code = in.readString();
        flat_rate_group = in.readString();
        flat_rate = in.readString();
        zoning = in.readString();
        remark = in.readString();
        website = in.readString();
        buy_future = in.readString();
        data_system_code = in.readString();
        voice_system_code = in.readString();
        ending_sale_period = in.readString();
        networkSupportEn = in.readString();
        networkSupportTh = in.readString();
        flatRateUnitEn = in.readString();
        flatRateUnitTh = in.readString();
        callToOther = in.readString();
        callToOther_float = in.readFloat();
        receivingCallTH = in.readString();
        receivingCallTH_float = in.readFloat();
        receivingCallLocal = in.readString();
        receivingCallLocal_float = in.readFloat();
        receivingCallOther = in.readString();
        receivingCallOther_float = in.readFloat();
        keyword = in.readString();
        group_charge_name = in.readString();
        group_charge_desc = in.readString();
        // The last value is a byte: any nonzero value means true, matching the 1 or 0 written at
        // the end of writeToParcel.
        mIsChinaMobile = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the order the Parcel constructor reads them, so any new field must
        // be added at the same position in both methods. The flags argument is not consulted.
        dest.writeString(id);
        dest.writeString(sim_type);
        dest.writeString(sim_around_the_world);
        dest.writeString(country_code);
        dest.writeString(country_name_en);
        dest.writeString(country_name_th);
        dest.writeString(handset_display);
        dest.writeString(operator_en);
        dest.writeString(operator_th);
        dest.writeString(call_to_th);
        dest.writeFloat(call_to_th_float);
        dest.writeString(call_to_local);
        dest.writeFloat(call_to_local_float);
        dest.writeString(receiving_call);
        dest.writeFloat(receiving_call_float);
        dest.writeString(data_gprs);
        dest.writeString(minimum_charged);
        dest.writeString(sms);
        dest.writeFloat(sms_float);
        dest.writeString(data_roaming_charge);
        dest.writeFloat(data_roaming_charge_float);
        dest.writeString(receiving_sms);
        dest.writeFloat(receiving_sms_float);
        dest.writeString(data_roaming_flat_rate_title);
        dest.writeString(data_roaming_flat_rate_title_en);
        dest.writeString(data_roaming_flat_rate_price);
        dest.writeFloat(data_roaming_flat_rate_price_float);
        dest.writeString(special_rate_promotion_title);
        dest.writeString(special_rate_promotion_title_en);
        dest.writeString(special_rate_promotion_price);
        dest.writeString(voice_topping_package_flag);
        dest.writeString(voice_topping_package_start);
        dest.writeString(voice_topping_package_title);
        dest.writeString(voice_topping_package_title_en);
        dest.writeString(ulimited_data_roaming_package_flag);
        dest.writeString(recommend);
        dest.writeString(order);
        dest.writeString(recommend_text);
        dest.writeString(updated);
        dest.writeLong(updated_time);
        dest.writeString(url);
        dest.writeString(available_on_th);
        dest.writeString(available_on_en);
        dest.writeString(mcc_mnc);
        dest.writeString(mcc);
        dest.writeString(mnc);
        dest.writeString(plmn_code);
        dest.writeString(flat_rate_group);
        dest.writeString(flat_rate);
        dest.writeString(zoning);
        dest.writeString(remark);
        dest.writeString(website);
        dest.writeString(buy_future);
        dest.writeString(data_system_code);
        dest.writeString(voice_system_code);
        dest.writeString(ending_sale_period);
        dest.writeString(networkSupportEn);
        dest.writeString(networkSupportTh);
        dest.writeString(flatRateUnitEn);
        dest.writeString(flatRateUnitTh);
        dest.writeString(callToOther);
        dest.writeFloat(callToOther_float);
        dest.writeString(receivingCallTH);
        dest.writeFloat(receivingCallTH_float);
        dest.writeString(receivingCallLocal);
        dest.writeFloat(receivingCallLocal_float);
        dest.writeString(receivingCallOther);
        dest.writeFloat(receivingCallOther_float);
        dest.writeString(keyword);
        dest.writeString(group_charge_name);
        dest.writeString(group_charge_desc);
        // The boolean is stored through writeByte as 1 for true and 0 for false.
        dest.writeByte((byte) (mIsChinaMobile ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // A return of 0 declares that the parcel holds no file descriptors; everything written is
        // strings, floats, a long and a byte.
        return 0;
    }

    /**
     * Parcelable requires this public static field named CREATOR. The framework calls
     * createFromParcel to rebuild an item and newArray to create typed arrays.
     */
    public static final Creator<TariffItem> CREATOR = new Creator<TariffItem>() {
        @Override
        public TariffItem createFromParcel(Parcel in) {
            return new TariffItem(in);
        }

        @Override
        public TariffItem[] newArray(int size) {
            // Returns an array of nulls of the requested size; the caller fills in the items.
            return new TariffItem[size];
        }
    };
}
