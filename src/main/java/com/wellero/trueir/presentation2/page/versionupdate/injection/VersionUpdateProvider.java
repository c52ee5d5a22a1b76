/*
 * Decides which server version entries are newer than the local copy, and rewrites local tables in
 * the background. isHasUpdate accepts only the seven listed table types and compares update times
 * against the locally stored version row. Each table update method starts a DBUpdater task:
 * onPreExecute notifies the listener and runs the subclass's delete step, doInBackground adds each
 * item and publishes a running count, and onPostExecute reports success. Writing the new version
 * row happens only through update; the table rewrite methods shown here do not call it.
 */
package com.wellero.trueir.presentation2.page.versionupdate.injection;

import android.os.AsyncTask;

import com.wellero.trueir.data.db.IIRDatabase;
import com.wellero.trueir.data.item.AppInfoItem;
import com.wellero.trueir.data.item.BannerItem;
import com.wellero.trueir.data.item.CountryItem;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.data.item.SimTypeItem;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.data.item.TimeZoneItem;
import com.wellero.trueir.data.item.VersionItem;
import com.wellero.trueir.presentation2.page.versionupdate.VersionUpdateContract;

import java.util.Arrays;
import java.util.List;

public class VersionUpdateProvider implements VersionUpdateContract.IVersionUpdateProvider {

    /**
     * Type names whose version rows this provider compares. Any other type is reported as having
     * no update, so it is never passed on for download.
     */
    private static List<String> SUPPORT_TABLE = Arrays.asList(VersionUpdateContract.Type.AppInfo.getName(),
            VersionUpdateContract.Type.Counties.getName(),
            VersionUpdateContract.Type.Tariff.getName(),
            VersionUpdateContract.Type.SimType.getName(),
            VersionUpdateContract.Type.Banner.getName(),
            VersionUpdateContract.Type.PackageCode.getName(),
            VersionUpdateContract.Type.TimeZone.getName());

    private IIRDatabase mIRDatabase;

    public VersionUpdateProvider(IIRDatabase db) {
        mIRDatabase = db;
    }

    @Override
    public boolean isHasUpdate(VersionItem versionItem) {
        if (!SUPPORT_TABLE.contains(versionItem.type))
            return false;

        VersionItem localVersionItem = mIRDatabase.getVersionByType(versionItem.type);
        // A missing local row counts as time 0, so any positive server time reports an update.
        // Equal times report none. For example, local 500 against server 600 returns true.
        long localTime = localVersionItem != null ? localVersionItem.updatedTime : 0;
        return localTime < versionItem.updatedTime;
    }

    @Override
    public void update(VersionItem versionItem) {
        mIRDatabase.updateVersion(versionItem);
    }

    @Override
    public void updateTimeZoneDB(TimeZoneItem[] datas, VersionUpdateContract.DBUpdateListener listener) {
        // An AsyncTask runs only once, so each call builds a new updater. Per the AsyncTask
        // contract, execute is meant to be called from the main thread.
        new TimeZoneUpdater(listener).execute(datas);
    }

    @Override
    public void updatePackageCodeDB(PackageCodeItem[] datas, VersionUpdateContract.DBUpdateListener listener) {
        new PackageCodeUpdater(listener).execute(datas);
    }

    @Override
    public void updateBannerDB(BannerItem[] datas, VersionUpdateContract.DBUpdateListener listener) {
        new BannerUpdater(listener).execute(datas);
    }

    @Override
    public void updateTariff(TariffItem[] datas, VersionUpdateContract.DBUpdateListener listener) {
        new TariffUpdater(listener).execute(datas);
    }

    @Override
    public void updateCountryDB(CountryItem[] datas, VersionUpdateContract.DBUpdateListener listener) {
        new CountryUpdater(listener).execute(datas);
    }

    @Override
    public void updateAppInfoDB(AppInfoItem[] datas, VersionUpdateContract.DBUpdateListener listener) {
        new AppInfoUpdater(listener).execute(datas);
    }

    @Override
    public void updateSimTypeDB(SimTypeItem[] datas, VersionUpdateContract.DBUpdateListener listener) {
        new SimTypeUpdater(listener).execute(datas);
    }

    /**
     * AsyncTask base that replaces the contents of one table. The listener callbacks and
     * doPreExecute run outside the background thread, and only the per-item inserts in onUpdate
     * run in doInBackground.
     */
    abstract class DBUpdater<M extends Object> extends AsyncTask<M, Integer, Void> {

        public DBUpdater(VersionUpdateContract.DBUpdateListener dbUpdateListener) {
            mDBUpdateListener = dbUpdateListener;
        }

        private VersionUpdateContract.DBUpdateListener mDBUpdateListener;

        @Override
        protected final void onPreExecute() {
            if (mDBUpdateListener != null) mDBUpdateListener.onStartUpdate();
            doPreExecute();
        }

        protected void doPreExecute() {
        }

        /**
         * Written in doInBackground from the argument count before the first publishProgress, then
         * read in onProgressUpdate as the total.
         */
        private int mRowCount;

        @Override
        protected Void doInBackground(M... mis) {
            mRowCount = mis.length;
            // Progress is published after each insert, so the values run from 1 to n. For three
            // items the listener sees 1/3, 2/3 and 3/3, while an empty array publishes nothing and
            // goes straight to success.
            int progress = 0;
            for (M m : mis) {
                onUpdate(m);
                progress++;
                publishProgress(progress);
            }
            return null;
        }

        abstract protected void onUpdate(M m);

        @Override
        protected void onProgressUpdate(Integer... values) {
            if (mDBUpdateListener != null) mDBUpdateListener.onUpdateProgress(values[0], mRowCount);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // A cancelled task gets onCancelled instead of this method, so success is not reported
            // for it.
            if (mDBUpdateListener != null) mDBUpdateListener.onUpdateSuccess();
        }
    }

    /**
     * Clears the time zone table before inserting, so the table ends up holding only the rows of
     * this batch; the other updaters below follow the same delete-then-add pattern for their own
     * tables.
     */
    class TimeZoneUpdater extends DBUpdater<TimeZoneItem> {

        public TimeZoneUpdater(VersionUpdateContract.DBUpdateListener dbUpdateListener) {
            super(dbUpdateListener);
        }

        @Override
        protected void doPreExecute() {
            mIRDatabase.deleteTimeZone();
        }

        @Override
        protected void onUpdate(TimeZoneItem timeZoneItem) {
            mIRDatabase.addTimeZone(timeZoneItem);
        }
    }

    class PackageCodeUpdater extends DBUpdater<PackageCodeItem> {

        public PackageCodeUpdater(VersionUpdateContract.DBUpdateListener dbUpdateListener) {
            super(dbUpdateListener);
        }

        @Override
        protected void doPreExecute() {
            mIRDatabase.deletePackageCode();
        }

        @Override
        protected void onUpdate(PackageCodeItem packageCodeItem) {
            mIRDatabase.addPackageCode(packageCodeItem);
        }
    }

    class BannerUpdater extends DBUpdater<BannerItem> {

        public BannerUpdater(VersionUpdateContract.DBUpdateListener dbUpdateListener) {
            super(dbUpdateListener);
        }

        @Override
        protected void doPreExecute() {
            mIRDatabase.deleteBanner();
        }

        @Override
        protected void onUpdate(BannerItem bannerItem) {
            mIRDatabase.addBanner(bannerItem);
        }
    }

    class TariffUpdater extends DBUpdater<TariffItem> {

        public TariffUpdater(VersionUpdateContract.DBUpdateListener dbUpdateListener) {
            super(dbUpdateListener);
        }

        @Override
        protected void doPreExecute() {
            mIRDatabase.deleteTariff();
        }

        @Override
        protected void onUpdate(TariffItem tariffItem) {
            mIRDatabase.addTariff(tariffItem);
        }
    }

    class CountryUpdater extends DBUpdater<CountryItem> {

        public CountryUpdater(VersionUpdateContract.DBUpdateListener dbUpdateListener) {
            super(dbUpdateListener);
        }

        @Override
        protected void doPreExecute() {
            mIRDatabase.deleteCountry();
        }

        @Override
        protected void onUpdate(CountryItem countryItem) {
            mIRDatabase.addCountry(countryItem);
        }
    }

    class AppInfoUpdater extends DBUpdater<AppInfoItem> {

        public AppInfoUpdater(VersionUpdateContract.DBUpdateListener dbUpdateListener) {
            super(dbUpdateListener);
        }

        @Override
        protected void doPreExecute() {
            mIRDatabase.deleteAppInfo();
        }

        @Override
        protected void onUpdate(AppInfoItem appInfoItem) {
            mIRDatabase.addAppInfo(appInfoItem);
        }
    }

    /**
     * The SIM type table is emptied on the pre-execute step and refilled one item per background
     * iteration.
     */
    class SimTypeUpdater extends DBUpdater<SimTypeItem> {

        public SimTypeUpdater(VersionUpdateContract.DBUpdateListener dbUpdateListener) {
            super(dbUpdateListener);
        }

        @Override
        protected void doPreExecute() {
            mIRDatabase.deleteSimType();
        }

        @Override
        protected void onUpdate(SimTypeItem simTypeItem) {
            mIRDatabase.addSimType(simTypeItem);
        }
    }
}
