/*
 * Plain holder for one package entry with every field a String that starts empty; price, average
 * and dates stay as text and are never converted here.
 */
package com.wellero.trueir.data.item;

public class PackageItem implements DataItem {

    public String zoning = "";
    public String package_code = "";
    public String package_name_th = "";
    public String package_name_en = "";
    public String package_transaction_id = "";
    public String price = "";
    public String average = "";
    public String package_desc = "";
    public String start_date = "";
    public String end_date = "";
    public String package_code_id = "";
}
