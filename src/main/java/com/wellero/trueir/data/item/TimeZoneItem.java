/*
 * Holds one time zone row bound from JSON by Gson keys, pairing a zone and timezone with country
 * and city names in English and Thai. It has no methods, so callers read the public String fields
 * directly.
 */
package com.wellero.trueir.data.item;

import com.google.gson.annotations.SerializedName;

public class TimeZoneItem implements DataItem{

    @SerializedName(value = "timezone_id")
    public String timezone_id = "";

    @SerializedName(value = "zone")
    public String zone = "";

    @SerializedName(value = "country_name_en")
    public String country_name_en = "";

    @SerializedName(value = "country_name_en_ref")
    public String country_name_en_ref = "'";

    @SerializedName(value = "country_name_th_ref")
    public String country_name_th_ref = "  ";

    @SerializedName(value = "city_th")
    public String city_th = "";

    @SerializedName(value = "city_en")
    public String city_en = "";

    @SerializedName(value = "timezone")
    public String timezone = "";

    @SerializedName(value = "updated")
    public String updated = "";

    /**
     * Kept as raw text; nothing here converts it to a boolean.
     */
    @SerializedName(value = "is_capital")
    public String is_capital = "";

}
