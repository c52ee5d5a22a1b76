/*
 * Holds the four setting values, two alert values and subscriber fields taken from msisdn_info.
 * prefixed keys. The is...Enable helpers and isVip turn the raw strings into booleans, so callers
 * never compare the codes themselves.
 */
package com.wellero.trueir.data.item;

import com.cyneno.android.tool.data.annotations.SerializedName;

/**
 * Each of four keys appears twice: Gson fills the SettingItem fields, while the cyneno parser
 * maps the same keys onto both the SettingItem and the String fields.
 */
public class HomeItem implements DataItem {

	@SerializedName("data_service")
	@com.google.gson.annotations.SerializedName("data_service")
	public SettingItem data_service_item;

	@SerializedName("ir_activation")
	@com.google.gson.annotations.SerializedName("ir_activation")
	public SettingItem ir_activation_item;

	@SerializedName("data_roaming_protection")
	@com.google.gson.annotations.SerializedName("data_roaming_protection")
	public SettingItem data_roaming_protection_item;

	@SerializedName("push_notification")
	@com.google.gson.annotations.SerializedName("push_notification")
	public SettingItem push_notification_item;

	/**
	 * These String twins are the fields the is...Enable helpers read. If the parser leaves them
	 * null, each helper returns false.
	 */
	@SerializedName("data_service")
	public String data_service;

	@SerializedName("ir_activation")
	public String ir_activation;

	@SerializedName("data_roaming_protection")
	public String data_roaming_protection;

	@SerializedName("push_notification")
	public String push_notification;

	@SerializedName("bill_shock_alert")
	public String bill_shock_alert = "";

	@SerializedName("non_flat_rate_alert")
	public String non_flat_rate_alert = "";

	/**
	 * The msisdn_info. prefix is part of each cyneno key, so these fields fill only from keys
	 * written with that prefix.
	 */
	@SerializedName("msisdn_info.status")
	public String status = "";

	@SerializedName("msisdn_info.phone_type")
	public String phone_type = "";

	@SerializedName("msisdn_info.sim_type")
	public String sim_type = "";

	@SerializedName("msisdn_info.credit_limit")
	public String credit_limit = "";

	@SerializedName("msisdn_info.msisdn")
	public String msisdn = "";

	@SerializedName("msisdn_info.operator")
	public String operator = "";

	@SerializedName("msisdn_info.sim_around_the_world")
	public String sim_around_the_world = "";

	@SerializedName("msisdn_info.account_category")
	public String account_category = "";

	@SerializedName("msisdn_info.vip")
	public String vip = "";

	/**
	 * The only int field, which keeps 0 unless the parser sets it.
	 */
	@SerializedName("msisdn_info.template_type_id")
	public int	template_type_id = 0;


	/**
	 * True only when data_service is exactly "1". For example, "0", "true", "" or null all give
	 * false.
	 */
	public boolean isDataServiceEnable() {
		return isEnable(data_service);
	}

	public boolean isIRActivationEnable() {
		return isEnable(ir_activation);
	}

	public boolean isSmartDataProtectionEnable() {
		return isEnable(data_roaming_protection);
	}

	/**
	 * Case-insensitive, so "YES" and "Yes" count as VIP. Any other value, or null, returns false.
	 */
	public boolean isVip() {
		return "yes".equalsIgnoreCase(vip);
	}

	/**
	 * A null SettingItem returns false instead of throwing. Otherwise the result is true only when
	 * its mSetting is exactly "1".
	 */
	private boolean isEnable(SettingItem item) {
		if (item != null) {
			return "1".equals(item.mSetting);
		}
		else {
			return false;
		}
	}

	/**
	 * Calling equals on the literal "1" makes a null status return false without a null check.
	 */
	private boolean isEnable(String status) {
		return "1".equals(status);
	}
}
