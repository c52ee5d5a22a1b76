/*
 * Groups a country's names and total cost with its list of usage detail entries, and that list
 * starts as null.
 */
package com.wellero.trueir.data.item;

import java.util.Vector;

public class UsageItem implements DataItem {
    public String country_name = "";
    public String country_name_en = "";
    public String total_cost = "";
    public Vector<UsageDetailsItem> usageDetailsItemList;
}
