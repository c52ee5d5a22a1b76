/*
 * Holds service switch states as strings, each defaulting to "0", so an unset switch reads as that
 * value rather than as empty or null.
 */
package com.wellero.trueir.data.item;

public class ServiceItem implements DataItem {

    public String push_notification = "0";
    public String data_roaming_protection = "0";
    public String data_service = "0";
    public String ir_activation = "0";
    public String bill_shock_alert = "0";
    public String non_flat_rate_alert = "0";
}
