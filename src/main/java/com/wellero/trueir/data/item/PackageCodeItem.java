/*
 * Holds one roaming package record whose fields are filled from JSON keys by Gson and from
 * database columns by the ColumnName mapping, then answers per-SIM questions about it. Several
 * values exist twice: once as raw text and once as a typed twin that shares the same column name.
 * The methods here read only the typed twins, so those must be set for prices, validity and dates
 * to work. getPrice, getAsLowAs and getPackageBuyCode branch on an ISimModel's prepaid and
 * around-the-world flags. The name and remark getters branch on LanguageManager's current
 * language, and Parcelable support writes and reads every field in one fixed order.
 */
package com.wellero.trueir.data.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyneno.android.tool.data.annotations.ColumnName;
import com.cyneno.android.tool.data.annotations.DateFormat;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.presentation2.model.ISimModel;

public class PackageCodeItem implements DataItem, Parcelable {

    /**
     * No-argument constructor that leaves every field at its declared default, so a deserializer
     * can create an empty instance and then assign fields.
     */
    public PackageCodeItem() {
    }

    @SerializedName("package_code_id")
    @ColumnName("P_ID")
    public String package_code_id = "";

    @SerializedName("system_code")
    @ColumnName("P_SystemCode")
    public String system_code = "";

    @SerializedName("ussd")
    @ColumnName("P_USSD")
    public String ussd = "";

    @SerializedName("keyword")
    @ColumnName("P_Keyword")
    public String keyword = "";

    @SerializedName("code_buy_package_prepaid")
    @ColumnName("P_CodeBuyPackage")
    public String code_buy_package_prepaid = "";

    @SerializedName("code_buy_package_postpaid")
    @ColumnName("P_CodeBuyPackagePostpaid")
    public String code_buy_package_postpaid = "";

    @SerializedName("code_check_balance")
    @ColumnName("P_CodeCheckBalance")
    public String code_check_balance = "";

    @SerializedName("group_data")
    @ColumnName("P_GroupData")
    public String group_data = "";

    @SerializedName("zone")
    @ColumnName("P_Zoning")
    public String zone = "";

    /**
     * Compared case-insensitively with "data" and "voice" by isDataPackage and isVoicePackage. Any
     * other value, including empty or null, makes both of them false.
     */
    @SerializedName("type")
    @ColumnName("P_Type")
    public String type = "";

    @SerializedName("order")
    @ColumnName("P_Order")
    public String order = "";

    @SerializedName("package_name_en")
    @ColumnName("P_NameEN")
    public String package_name_en = "";

    @SerializedName("package_name_th")
    @ColumnName("P_NameTH")
    public String package_name_th = "";

    @SerializedName("validity_days")
    @ColumnName("P_ValidityDays")
    public String validity_days = "";

    /**
     * Typed twin of validity_days on the same column. It has no SerializedName, so Gson fills it
     * only from a key spelled like the field itself; otherwise it stays -1, which getAsLowAs
     * treats as unknown.
     */
    @ColumnName("P_ValidityDays")
    public int validity_days_int = -1;

    @SerializedName("prepaid_normal_price")
    @ColumnName("P_PrepaidNormalPrice")
    public String prepaid_normal_price = "";
    /**
     * -1 marks the price as unknown; getAsLowAs checks for exactly that value.
     */
    @ColumnName("P_PrepaidNormalPrice")
    public float prepaid_normal_price_float = -1;

    @SerializedName("prepaid_average_price")
    @ColumnName("P_PrepaidNormalAverage")
    public String prepaid_average_price = "";
    /**
     * Unlike the price twins, this field and the other two average floats have no -1 default, so
     * they stay 0 when unset. getAsLowAs returns them unchanged for non-data packages.
     */
    @ColumnName("P_PrepaidNormalAverage")
    public float prepaid_average_price_float;

    @SerializedName("prepaid_around_the_world_price")
    @ColumnName("P_PrepaidAroundTheWorldPrice")
    public String prepaid_around_the_world_price = "";
    @ColumnName("P_PrepaidAroundTheWorldPrice")
    public float prepaid_around_the_world_price_float = -1;

    @SerializedName("prepaid_around_the_world_average_price")
    @ColumnName("P_PrepaidAroundTheWorldAverage")
    public String prepaid_around_the_world_average_price = "";
    @ColumnName("P_PrepaidAroundTheWorldAverage")
    public float prepaid_around_the_world_average_price_float;

    @SerializedName("postpaid_normal_price")
    @ColumnName("P_PostpaidNormalPrice")
    public String postpaid_normal_price = "";
    @ColumnName("P_PostpaidNormalPrice")
    public float postpaid_normal_price_float = -1;

    @SerializedName("postpaid_average_price")
    @ColumnName("P_PostpaidNormalAverage")
    public String postpaid_average_price = "";
    @ColumnName("P_PostpaidNormalAverage")
    public float postpaid_average_price_float;

    @SerializedName("updated")
    @ColumnName("P_UpdatedDate")
    public String updated = "";

    @SerializedName("start_date")
    @ColumnName("P_StartDate")
    public String start_date = "";
    /**
     * Epoch milliseconds on the same column as start_date, with the annotation giving the text
     * pattern and zone. It defaults to 0 when never filled.
     */
    @ColumnName("P_StartDate")
    @DateFormat(format = "yyyy-MM-dd HH:mm:ss", timezone = "Asia/Bangkok")
    public long start_date_long;

    @SerializedName("end_date")
    @ColumnName("P_EndDate")
    public String end_date = "";
    /**
     * Upper bound that isValid includes. If it is left at 0, every positive time is out of range.
     */
    @ColumnName("P_EndDate")
    @DateFormat(format = "yyyy-MM-dd HH:mm:ss", timezone = "Asia/Bangkok")
    public long end_date_long;

    @SerializedName("is_default")
    @ColumnName("P_IsDefault")
    public String is_default = "";

    @SerializedName("package_type")
    @ColumnName("P_PackageType")
    public String package_type = "";

    @SerializedName("prepaid_package_remark_th")
    @ColumnName("P_PrepaidPackageRemarkTh")
    public String prepaid_remark_th = "";

    @SerializedName("prepaid_package_remark_en")
    @ColumnName("P_PrepaidPackageRemarkEn")
    public String prepaid_remark_en = "";

    @SerializedName("prepaid_account_category_i")
    @ColumnName("P_PrepaidAccountCategoryI")
    public String prepaid_account_category_i = "";

    @SerializedName("prepaid_account_category_b")
    @ColumnName("P_PrepaidAccountCategoryB")
    public String prepaid_account_category_b = "";

    @SerializedName("prepaid_account_category_c")
    @ColumnName("P_PrepaidAccountCategoryC")
    public String prepaid_account_category_c = "";

    @SerializedName("prepaid_package_group")
    @ColumnName("P_PrepaidPackageGroup")
    public String prepaid_group = "";

    @SerializedName("prepaid_package_status")
    @ColumnName("P_PrepaidPackageStatus")
    public String prepaid_status = "";

    @SerializedName("postpaid_package_remark_th")
    @ColumnName("P_PostpaidPackageRemarkTh")
    public String postpaid_remark_th = "";

    @SerializedName("postpaid_package_remark_en")
    @ColumnName("P_PostpaidPackageRemarkEn")
    public String postpaid_remark_en = "";

    @SerializedName("postpaid_account_category_i")
    @ColumnName("P_PostpaidAccountCategoryI")
    public String postpaid_account_category_i = "";

    @SerializedName("postpaid_account_category_b")
    @ColumnName("P_PostpaidAccountCategoryB")
    public String postpaid_account_category_b = "";

    @SerializedName("postpaid_account_category_c")
    @ColumnName("P_PostpaidAccountCategoryC")
    public String postpaid_account_category_c = "";

    @SerializedName("postpaid_package_group")
    @ColumnName("P_PostpaidPackageGroup")
    public String postpaid_group = "";

    @SerializedName("postpaid_package_status")
    @ColumnName("P_PostpaidPackageStatus")
    public String postpaid_status = "";

    /**
     * Returns English only when the current language equals LanguageManager.en; any other language
     * falls back to Thai. getPackageName below uses the opposite fallback.
     */
    public String packageName() {
        if (LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.en) {
            return package_name_en;
        }
        return package_name_th;
    }

    /**
     * Uses the device clock, so a wrong system time shifts the result.
     */
    public boolean isCurrentlyValid() {
        return isValid(System.currentTimeMillis());
    }

    /**
     * Both bounds are inclusive: with start 1000 and end 2000, the times 1000 and 2000 are valid
     * and 2001 is not.
     */
    public boolean isValid(long datetime) {
        return datetime >= start_date_long && datetime <= end_date_long;
    }

    /**
     * Postpaid always gets the postpaid normal price, even on an around-the-world SIM; prepaid
     * takes the around-the-world price only when the SIM is of that kind. A result of -1 means
     * that price was never set.
     */
    public float getPrice(ISimModel simModel) {
        if (simModel.isPrepaid()) {
            if (simModel.isSimAroundTheWorld()) {
                return prepaid_around_the_world_price_float;
            }
            return prepaid_normal_price_float;
        }
        return postpaid_normal_price_float;
    }

    /**
     * Data packages get a per-day price built from getPrice and validity_days_int; for example,
     * 299 over 7 days gives about 42.71. Other types return the stored average, chosen by the same
     * branch order as getPrice.
     */
    public float getAsLowAs(ISimModel simModel) {
        if (isDataPackage()) {
            float price = getPrice(simModel);
            int days = validity_days_int;
            // Only -1 counts as missing. A days value of 0 passes this check, and float division
            // then gives infinity or NaN rather than throwing.
            if (price != -1 && days != -1) {
                return (float) price / (float) days;
            }
            return -1;
        }
        if (simModel.isPrepaid()) {
            if (simModel.isSimAroundTheWorld()) {
                return prepaid_around_the_world_average_price_float;
            }
            return prepaid_average_price_float;
        }
        return postpaid_average_price_float;
    }

    /**
     * Buying first needs IRPreference.isTrue to hold; after that, any SIM whose isTGCN is true is
     * still refused. The package's own fields play no part.
     */
    public boolean isCanBuy(ISimModel simModel) {
        if (!IRPreference.isTrue()) {
            return false;
        }
        return !simModel.isTGCN();
    }

    /**
     * equalsIgnoreCase returns false for a null type, so a missing type is never treated as data.
     */
    public boolean isDataPackage() {
        return "data".equalsIgnoreCase(type);
    }

    public boolean isVoicePackage() {
        return "voice".equalsIgnoreCase(type);
    }

    /**
     * Around-the-world SIMs get the prepaid code even when they are postpaid, unlike getPrice. For
     * example, postpaid plus around-the-world returns code_buy_package_prepaid.
     */
    public String getPackageBuyCode(ISimModel simModel) {
        if (simModel.isPrepaid() || simModel.isSimAroundTheWorld()) {
            return code_buy_package_prepaid;
        }
        return code_buy_package_postpaid;
    }

    /**
     * Returns Thai only when the language is exactly LanguageManager.th and English otherwise.
     */
    public String getPackageName() {
        if (LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.th) {
            return package_name_th;
        }

        return package_name_en;
    }

    /**
     * Thai remark only for LanguageManager.th and English for any other language;
     * getPostpaidRemark follows the same rule.
     */
    public String getPrepaidRemark() {
        if (LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.th) {
            return prepaid_remark_th;
        }
        return prepaid_remark_en;
    }

    public String getPostpaidRemark() {
        if (LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.th) {
            return postpaid_remark_th;
        }
        return postpaid_remark_en;
    }

    /**
     * Reads fields in exactly the order and types that writeToParcel writes them. Adding, removing
     * or reordering a field in one method but not the other shifts every later value.
     */
    protected PackageCodeItem(Parcel in) {
        package_code_id = in.readString();
        system_code = in.readString();
        ussd = in.readString();
        keyword = in.readString();
        code_buy_package_prepaid = in.readString();
        code_buy_package_postpaid = in.readString();
        code_check_balance = in.readString();
        group_data = in.readString();
        zone = in.readString();
        type = in.readString();
        order = in.readString();
        package_name_en = in.readString();
        package_name_th = in.readString();
        validity_days = in.readString();
        validity_days_int = in.readInt();
        prepaid_normal_price = in.readString();
        prepaid_normal_price_float = in.readFloat();
        prepaid_average_price = in.readString();
        prepaid_average_price_float = in.readFloat();
        prepaid_around_the_world_price = in.readString();
        prepaid_around_the_world_price_float = in.readFloat();
        prepaid_around_the_world_average_price = in.readString();
        prepaid_around_the_world_average_price_float = in.readFloat();
        postpaid_normal_price = in.readString();
        postpaid_normal_price_float = in.readFloat();
        postpaid_average_price = in.readString();
        postpaid_average_price_float = in.readFloat();
        updated = in.readString();
        start_date = in.readString();
        start_date_long = in.readLong();
        end_date = in.readString();
        end_date_long = in.readLong();
        is_default = in.readString();
        package_type = in.readString();
        prepaid_remark_th = in.readString();
        prepaid_remark_en = in.readString();
        prepaid_account_category_i = in.readString();
        prepaid_account_category_b = in.readString();
        prepaid_account_category_c = in.readString();
        prepaid_group = in.readString();
        prepaid_status = in.readString();
        postpaid_remark_th = in.readString();
        postpaid_remark_en = in.readString();
        postpaid_account_category_i = in.readString();
        postpaid_account_category_b = in.readString();
        postpaid_account_category_c = in.readString();
        postpaid_group = in.readString();
        postpaid_status = in.readString();
    }

    /**
     * Writes each field once, text and typed twins alike; this sequence is the layout the Parcel
     * constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(package_code_id);
        dest.writeString(system_code);
        dest.writeString(ussd);
        dest.writeString(keyword);
        dest.writeString(code_buy_package_prepaid);
        dest.writeString(code_buy_package_postpaid);
        dest.writeString(code_check_balance);
        dest.writeString(group_data);
        dest.writeString(zone);
        dest.writeString(type);
        dest.writeString(order);
        dest.writeString(package_name_en);
        dest.writeString(package_name_th);
        dest.writeString(validity_days);
        dest.writeInt(validity_days_int);
        dest.writeString(prepaid_normal_price);
        dest.writeFloat(prepaid_normal_price_float);
        dest.writeString(prepaid_average_price);
        dest.writeFloat(prepaid_average_price_float);
        dest.writeString(prepaid_around_the_world_price);
        dest.writeFloat(prepaid_around_the_world_price_float);
        dest.writeString(prepaid_around_the_world_average_price);
        dest.writeFloat(prepaid_around_the_world_average_price_float);
        dest.writeString(postpaid_normal_price);
        dest.writeFloat(postpaid_normal_price_float);
        dest.writeString(postpaid_average_price);
        dest.writeFloat(postpaid_average_price_float);
        dest.writeString(updated);
        dest.writeString(start_date);
        dest.writeLong(start_date_long);
        dest.writeString(end_date);
        dest.writeLong(end_date_long);
        dest.writeString(is_default);
        dest.writeString(package_type);
        dest.writeString(prepaid_remark_th);
        dest.writeString(prepaid_remark_en);
        dest.writeString(prepaid_account_category_i);
        dest.writeString(prepaid_account_category_b);
        dest.writeString(prepaid_account_category_c);
        dest.writeString(prepaid_group);
        dest.writeString(prepaid_status);
        dest.writeString(postpaid_remark_th);
        dest.writeString(postpaid_remark_en);
        dest.writeString(postpaid_account_category_i);
        dest.writeString(postpaid_account_category_b);
        dest.writeString(postpaid_account_category_c);
        dest.writeString(postpaid_group);
        dest.writeString(postpaid_status);
    }

    /**
     * Only strings and primitives are written, with no file descriptors, so no content flags are
     * reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild single items and arrays of them from a Parcel, for example when they
     * are passed in an Intent or Bundle.
     */
    public static final Creator<PackageCodeItem> CREATOR = new Creator<PackageCodeItem>() {
        @Override
        public PackageCodeItem createFromParcel(Parcel in) {
            return new PackageCodeItem(in);
        }

        @Override
        public PackageCodeItem[] newArray(int size) {
            return new PackageCodeItem[size];
        }
    };
}
