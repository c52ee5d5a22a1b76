/*
 * Shared contract of the data-update feature: the state codes the updater reports, the names of
 * the data types it downloads, and the interfaces that link view, presenter, updater and database
 * provider. The presenter observes the updater and maps each state code to a view call. The view
 * sends retry or cancel back to the presenter. The provider writes each data type's items to the
 * database and reports progress through DBUpdateListener.
 */
package com.wellero.trueir.presentation2.page.versionupdate;

import com.wellero.trueir.data.item.AppInfoItem;
import com.wellero.trueir.data.item.BannerItem;
import com.wellero.trueir.data.item.CountryItem;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.data.item.SimTypeItem;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.data.item.TimeZoneItem;
import com.wellero.trueir.data.item.VersionItem;
import com.wellero.trueir.presentation2.page.dialog.DialogContract;

public interface VersionUpdateContract {
	/**
	 * Each code is the previous one plus one, so STATE_INITIAL_UPDATE is 0 and STATE_SUCCESS is
	 * 15. Inserting a state in the middle renumbers every state after it.
	 */
	int STATE_NONE = -1;
	int STATE_INITIAL_UPDATE = 0;
	int STATE_CHECK_VERSION = STATE_INITIAL_UPDATE + 1;
	int STATE_START_UPDATE = STATE_CHECK_VERSION + 1;
	int STATE_UPDATE_STEP = STATE_START_UPDATE + 1;
	int STATE_CONNECTING = STATE_UPDATE_STEP + 1;
	int STATE_START_LOADING = STATE_CONNECTING + 1;
	int STATE_LOADING = STATE_START_LOADING + 1;
	int STATE_START_UNZIPPING = STATE_LOADING + 1;
	int STATE_UNZIPPING = STATE_START_UNZIPPING + 1;
	int STATE_START_DB_UPDATE = STATE_UNZIPPING + 1;
	int STATE_DB_UPDATING = STATE_START_DB_UPDATE + 1;
	int STATE_UPDATE_DATA = STATE_DB_UPDATING + 1;
	int STATE_API_FAIL = STATE_UPDATE_DATA + 1;
	int STATE_FREE_SPACE_FAIL = STATE_API_FAIL + 1;
	int STATE_UPDATE_FAIL = STATE_FREE_SPACE_FAIL + 1;
	int STATE_SUCCESS = STATE_UPDATE_FAIL + 1;

    /**
     * Aliases of the VersionItem type names, so the enum below matches the strings that version
     * items carry.
     */
    String TYPE_APP_INFO = VersionItem.type_appinfo;
    String TYPE_COUNTIES = VersionItem.type_countries;
    String TYPE_TARIFF = VersionItem.type_tariff;
    String TYPE_SIM_TYPE = VersionItem.type_simtype;
    String TYPE_BANNER = VersionItem.type_banner;
    String TYPE_PACKAGE_CODE = VersionItem.type_package_code;
    String TYPE_TIMEZONE = VersionItem.type_timezone;

    enum Type {
        AppInfo, Counties, Tariff, SimType, Banner, PackageCode, TimeZone;

        /**
         * Returns null for an unknown string or for null; calling equals on the constant keeps
         * null input from throwing. A new constant needs matching branches here, in getName and in
         * toGetZipApi.
         */
        public static Type toType(String type) {
            if (TYPE_APP_INFO.equals(type)) {
                return AppInfo;
            }

            if (TYPE_COUNTIES.equals(type)) {
                return Counties;
            }

            if (TYPE_TARIFF.equals(type)) {
                return Tariff;
            }

            if (TYPE_SIM_TYPE.equals(type)) {
                return SimType;
            }

            if (TYPE_BANNER.equals(type)) {
                return Banner;
            }

            if (TYPE_PACKAGE_CODE.equals(type)) {
            	return PackageCode;
			}
			
			if (TYPE_TIMEZONE.equals(type)) {
            	return TimeZone;
			}

            return null;
        }

        /**
         * Inverse of toType; it reaches the trailing null only for a constant with no case.
         */
        public String getName() {
            switch (this) {
                case AppInfo:
                    return TYPE_APP_INFO;

                case Counties:
                    return TYPE_COUNTIES;

                case Tariff:
                    return TYPE_TARIFF;

                case SimType:
                    return TYPE_SIM_TYPE;

                case Banner:
                    return TYPE_BANNER;

				case PackageCode:
					return TYPE_PACKAGE_CODE;
					
				case TimeZone:
					return TYPE_TIMEZONE;
            }
            return null;
        }

        /**
         * Gives the name of the download call for each type; the version suffixes differ from type
         * to type, so they are not derived from the name.
         */
        public String toGetZipApi() {
            switch (this) {
                case AppInfo:
                    return "getAppInfoV2";

                case Counties:
                    return "getCountiesV2";

                case Tariff:
                    return "getTariffV3";

                case SimType:
                    return "simTypeV2";

                case Banner:
                    return "getBannerV2";

				case PackageCode:
					return "getPackageCode";
					
				case TimeZone:
					return "getTimezone";
            }
            return null;
        }
    }

    interface IVersionUpdatePresenter {
        void onRetryUpdate();

        void onCancelRetryUpdate();
    }

    interface IVersionUpdateView {

        void showProgressLoading();

        void showLoadingLabel();

        void showUnZipLabel();

        void showDBUpdateLabel();

        void showStep(int step, int maxStep);

        void updateProgress(long progress, long max);

        void showConnectApiFail();

        DialogContract.IDialogView showUpdateFail();

		void gotoSplashPage();
    }

    /**
     * Callbacks for one database write: start, any number of progress steps, then success. There
     * is no failure callback.
     */
    interface DBUpdateListener {
        void onStartUpdate();

        /**
         * @param progress from 0 to max
         */
        void onUpdateProgress(int progress, int max);

        void onUpdateSuccess();
    }

    /**
     * One write method per Type constant, each taking that type's item array and a listener.
     */
    interface IVersionUpdateProvider {

        boolean isHasUpdate(VersionItem item);

        void update(VersionItem item);

        void updateCountryDB(CountryItem[] countries, DBUpdateListener listener);

        void updateAppInfoDB(AppInfoItem[] apps, DBUpdateListener listener);

        void updateTariff(TariffItem[] tariffs, DBUpdateListener listener);

        void updateSimTypeDB(SimTypeItem[] simTypes, DBUpdateListener listener);

        void updateBannerDB(BannerItem[] banners, DBUpdateListener listener);

		void updatePackageCodeDB(PackageCodeItem[] packageCodes, DBUpdateListener listener);
		
		void updateTimeZoneDB(TimeZoneItem[] timeZones, DBUpdateListener listener);
    }

    /**
     * The presenter also requires the updater to be an Observable. These getters supply the
     * snapshot that VersionUpdateModel.from builds when the presenter attaches to an update that
     * is already running.
     */
    interface IVersionUpdater {

        boolean isUpdating();

        void update();

        void retryUpdate();

        void stopUpdate();

        int getState();

        boolean isFirstApiFail();

        long getProgress();

        long getMaxProgress();

        int step();

        int maxStep();
    }
}
