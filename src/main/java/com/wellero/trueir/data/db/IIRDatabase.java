/*
 * Declares the data-access contract the app uses for its local database: writers that store one
 * item of each kind, readers that look up countries, tariffs, packages, app texts, versions and
 * menu entries, and raw table operations. Lookups tied to a SIM take an ISimModel. Several package
 * and tariff lookups also take an HNI list, a PackageType and a usageHistory flag. The contract
 * fixes only names, inputs and result types, and leaves query building to whatever implements it.
 */
package com.wellero.trueir.data.db;

import android.database.Cursor;

import com.wellero.trueir.data.PackageType;
import com.wellero.trueir.data.item.AppInfoItem;
import com.wellero.trueir.data.item.BannerItem;
import com.wellero.trueir.data.item.CountryItem;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.data.item.SimTypeItem;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.data.item.TimeZoneItem;
import com.wellero.trueir.data.item.VersionItem;
import com.wellero.trueir.presentation2.model.ICountryModel;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.beforetravelingmenu.model.BeforeTravelingMenuModel;
import com.wellero.trueir.presentation2.page.packagelist.injection.PackageListItem;

import java.util.List;

public interface IIRDatabase {
	//add/update data
	void updateVersion(VersionItem versionItem);
	void addCountry(CountryItem country);
	void addTimeZone(TimeZoneItem timezone);
	void addTariff(TariffItem tariff);
	void addAppInfo(AppInfoItem appInfoItem);
	void addBanner(BannerItem bannerItem);
	void addPackageCode(PackageCodeItem packageCodeItem);
	void addSimType(SimTypeItem simTypeItem);
	//get data
	CountryItem getCountryFrom(String countryId);
	ICountryModel getCountryFromISO(String countryISO);
	TariffItem getTariffFromHni(String hni, String countryISO, String packageGroup);
	/**
	 * An overload further down takes the same inputs plus countryNameEn.
	 */
	List<TariffItem> getTariffTravelSimBy(ISimModel simCardInfo, PackageCodeItem code);
	/**
	 * Returns PackageCodeItem entries, while getSpecialPackageBy returns PackageListItem entries
	 * and also takes a packageId.
	 */
	List<PackageCodeItem> getPackageBy(ISimModel simCardInfo, List<String> hniList, PackageType packageType, boolean usageHistory);
	AppInfoItem getAppInfoItemForDataPackageDialog(String key);
	List<PackageListItem> getSpecialPackageBy(ISimModel simCardInfo, List<String> hniList, PackageType packageType, String packageId, boolean usageHistory);
	TariffItem getTariffById(String id);
	TariffItem getTariffByCountryNameEn(String countryId, String countryISO, String packageGroup);
	/**
	 * Has the same parameters and result type as getTariffFromHni.
	 */
	TariffItem getTariffByHni(String hni, String countryISO, String packageGroup);
	List<TariffItem> getTariffByGroupChargeName(String groupChargeName, ISimModel simCardInfo, int group);
	PackageCodeItem getPackageById(String packageId);

	boolean hasDataInTable(String tbl);
	void clearTable(String tblName);
	VersionItem getVersionByType(String key);
	/**
	 * getTariffBy has three overloads: SIM plus selected package, the same plus a country id, and
	 * a code string followed by the SIM.
	 */
	List<TariffItem> getTariffBy(ISimModel simCardInfo, PackageCodeItem selectedPackage);
	AppInfoItem getAppInfoItemForBuyFuturePeriod();
	AppInfoItem getAppInfoItemForBuyFutureStart();
	List<TariffItem> getTariffTravelSimBy(ISimModel simCardInfo, PackageCodeItem code, String countryNameEn);
	List<PackageListItem> getOtherPackageBy(ISimModel simCardInfo, List<String> hniList, String countryNameEn,
			PackageType packageType, String countryCodeNumber, boolean usageHistory);
	List<TariffItem> getTariffBy(ISimModel simCardInfo, PackageCodeItem selectedPackage, String countryId);
	List<TariffItem> getTariffBy(String code, ISimModel simCardInfo);
	void dropTable(String tblName);
	/**
	 * Returns an Android Cursor, which the caller must close when finished.
	 */
	Cursor query(String sql);
	/**
	 * Each argument-free delete method pairs with one of the seven add methods above.
	 */
	void deleteCountry();
	void deleteTariff();
	void deleteSimType();
	void deleteAppInfo();
	void deleteBanner();
	void deletePackageCode();
	void deleteTimeZone();
	void setDateCheck(long time);
	/**
	 * Takes SQL text directly, as query, dropTable and clearTable take SQL or table names, so
	 * callers must pass well-formed input.
	 */
	void execSQL(String sql);
	AppInfoItem getAppInfoItemForSettingBlock();
	/**
	 * Takes the WHERE condition as a single string with no separate bind arguments.
	 */
	int delete(String tableName, String where);
	void setDBVersion(int version);
	List<BeforeTravelingMenuModel> getBeforeTravelingMenu();
	PackageCodeItem getPackageByCodeBuyPackage(String packageCode,  boolean usageHistory);
}
