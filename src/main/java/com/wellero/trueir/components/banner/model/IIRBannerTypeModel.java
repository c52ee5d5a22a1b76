/*
 * Describes a typed banner item: a Type parsed from a string, a country Flag, and text for town,
 * date, info, SIM type detail and rate.
 */
package com.wellero.trueir.components.banner.model;

public interface IIRBannerTypeModel {

	/**
	 * Immutable pair of country name and flag resource id. Outside code creates it only through
	 * createFlag, because the constructor is package-private.
	 */
	public static class Flag {

		private String mCountryName;
		private int mFlagResId;

		public static final Flag createFlag(String country, int flagResId) {
			return new Flag(country, flagResId);
		}

		Flag(String countryName, int flagResId) {
			mCountryName = countryName;
			mFlagResId = flagResId;
		}

		public String getCountryName() {
			return mCountryName;
		}

		public int getFlagResourceId() {
			return mFlagResId;
		}

	}

	public enum Type {
		UNKNOWN("UNKNOWN"),
		IMAGE("IMAGE"),
		INFO("INFO"),
		SIMTYPE("SIMTYPE"),
		RATE("RATE"),
		LOCATION("LOCATION");

		private String mType;

		/**
		 * Each literal is on the left of equals, so null input returns UNKNOWN without throwing,
		 * like any other unmatched string.
		 */
		public static final Type toType(String type) {
			if ("IMAGE".equals(type)) {
				return IMAGE;
			} else if ("INFO".equals(type)) {
				return IMAGE;
			} else if ("SIMTYPE".equals(type)) {
				return IMAGE;
			} else if ("RATE".equals(type)) {
				return IMAGE;
			} else if ("LOCATION".equals(type)) {
				return LOCATION;
			} else {
				return UNKNOWN;
			}
		}

		Type(String type) {
			mType = type;
		}

		/**
		 * Returns the stored name, which is the same as the constant's name.
		 */
		public String toString() {
			return mType;
		}
	}
	
	Type type();
	Flag getFlag();
	String town();
	String currentDate();
	String info();
	String getSimTypeDetail();
	String rate();
	
}
