/*
 * Holds the string fields of one usage detail entry; every field except mcc starts as an empty
 * string, so only mcc is null until assigned.
 */
package com.wellero.trueir.data.item;

public class UsageDetailsItem implements DataItem {
    public String country_name_en = "";
    public String country_name_th = "";
    public String total_cost = "";
    public String operator_en = "";
    public String operator_th = "";
    public String recommend = "";
    public String usage = "";
    public String cost = "";
    public String zoning = "";
    public String total_amount = "";
    public String mcc;

}
