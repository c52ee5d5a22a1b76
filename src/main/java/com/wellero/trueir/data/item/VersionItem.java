package com.wellero.trueir.data.item;

import com.cyneno.android.tool.data.annotations.ColumnName;
import com.cyneno.android.tool.data.annotations.DateFormat;
import com.cyneno.android.tool.data.annotations.SerializedName;

/**
 * One row of version data; the serialized key and the table column come from the annotations on
 * each field.
 */
public class VersionItem implements DataItem {
    public static String type_info = "info";
    public static String type_tariff = "tariff";
    /**
     * type_appinfo holds the same value as type_info, so comparing a type against either one gives
     * the same answer.
     */
    public static String type_appinfo = "info";

    public static String type_simtype = "simtype";
    public static String type_timezone = "timezone";
    public static String type_banner = "banner";
    public static String type_countries = "countries";
    public static String type_package_code = "package_code";
    public static String type_setting = "setting_config";
    public static String type_promotion = "promotion";
    public static String type_travel = "travel";
    public static String type_benefit = "benefit";


    /**
     * Starts every string field as empty rather than null, while updatedTime stays 0 until it is
     * filled.
     */
    public VersionItem() {
        this.type = "";
        this.version = "";
        this.name = "";
        this.updated = "";
    }

    @SerializedName("type")
    @ColumnName("DV_Type")
    public String type;

    @SerializedName("version")
    @ColumnName("DV_Version")
    public String version;

    @SerializedName("name")
    @ColumnName("DV_TableName")
    public String name;

    @SerializedName("updated")
    @ColumnName("DV_UpdatedDate")
    public String updated;

    /**
     * This field reads the same "updated" key and DV_UpdatedDate column as updated, parsed with
     * the given pattern and zone. The pattern uses HH, a 24-hour field, so a value such as
     * "2020-01-01 13:00:00" parses as 13:00.
     */
    @DateFormat(format = "yyyy-MM-dd HH:mm:ss" ,timezone = "Asia/Bangkok")
    @SerializedName("updated")
    @ColumnName("DV_UpdatedDate")
    public long updatedTime;
}
