/*
 * Converts between account categories and one-letter codes: "B" and "C" in any case parse to
 * Business and Corporate, and anything else, null or empty included, parses to Individual, which
 * prints as "I".
 */
package com.wellero.trueir;

import android.text.TextUtils;

public enum AccountCategory {
	Business,
	Corporate,
	Individual;
	
	public static AccountCategory toAccountCategory(String pStr) {
		if(TextUtils.isEmpty(pStr) == false) {
			pStr = pStr.toLowerCase();
			if("B".equalsIgnoreCase(pStr))
				return Business;
			if("C".equalsIgnoreCase(pStr))
				return Corporate;	
		}
		return Individual;
	}
	
	public String toString() {
		switch(this) {
			case Business:
				return "B";
			case Corporate:
				return "C";
			case Individual:
			default:
				return "I";
		}
	}
}
