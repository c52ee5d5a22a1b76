package com.wellero.trueir.data.item;

/**
 * main_balance is static, so every instance and caller shares one value.
 */
public class MoneyItem implements DataItem {
	public static String main_balance = "";

}
