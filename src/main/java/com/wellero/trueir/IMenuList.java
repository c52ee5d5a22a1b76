/*
 * Holds integer ids for the navigation drawer entries. Content screens use 0 to 13, which are not
 * in declared order. Settings-style entries and separators use negative values, and -999 means no
 * item. All values are distinct, so they can serve together as case labels in one switch. There
 * are two about entries, 9 and -2.
 */
package com.wellero.trueir;

public interface IMenuList {
	int
		NAVDRAWER_ITEM_NONE							= -999,
		NAVDRAWER_ITEM_INVALID 						= -4,
		NAVDRAWER_ITEM_SEPARATOR 					= -5,
		NAVDRAWER_ITEM_SEPARATOR_SPECIAL 			= -6,
		NAVDRAWER_ITEM_HOME 						= 0,		//Home
		NAVDRAWER_ITEM_BEFORE_TRAVELING 			= 1,		//Before Traveling
		NAVDRAWER_ITEM_BEFORE_TRAVELING_CHECKLIST 	= 13,		//Preparations Before Trip
		NAVDRAWER_ITEM_CHECK_RATE 					= 2,		//Check Rate
		NAVDRAWER_ITEM_AT_YOUR_DEST 				= 3,		//At Your Destination
		NAVDRAWER_ITEM_BUY_PACKAGE 					= 4,		//Buy Package
		NAVDRAWER_ITEM_PHONE_SETUP 					= 5,		//Phone Setup & Shopping
		NAVDRAWER_ITEM_INTL_CALL_ASSIST 			= 6,		//International Call Assistance
		NAVDRAWER_ITEM_USAGE 						= 7,		//Usage History
		NAVDRAWER_ITEM_HELP 						= 8,		//Help
		NAVDRAWER_ITEM_ABOUT 						= 9,		//About
		NAVDRAWER_ITEM_NET_TALK 					= 10,		//NET TALK
		NAVDRAWER_ITEM_BOOKING 						= 11,		//Booking Roaming Service
		NAVDRAWER_ITEM_SETTINGS 					= -1,		//Settings
		NAVDRAWER_ITEM_ABOUTx 						= -2,		//About
		NAVDRAWER_ITEM_NETTALK 						= -3;		//NetTalk
}
