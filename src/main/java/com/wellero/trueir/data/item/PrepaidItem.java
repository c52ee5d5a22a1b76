/*
 * Holds a prepaid account's current roaming package, main balance, charges and notice as text.
 * Every field starts empty, so an absent value reads as an empty string rather than null.
 */
package com.wellero.trueir.data.item;

public class PrepaidItem implements DataItem {

    public String type = "";
    public String zoning = "";
    public String package_code = "";
    public String package_name = "";
    public String package_name_en = "";
    public String package_price = "";
    public String start_date = "";
    public String end_date = "";
    public String valid_unit = "";
    public String main_balance = "";
    public String current_date = "";
    public String current_time = "";
    public String data_roaming_charge = "";
    public String data_roaming_flat_rate_price = "";
    public String notice = "";
    public String remaining = "";
}
