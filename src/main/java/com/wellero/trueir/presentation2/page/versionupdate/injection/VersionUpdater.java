/*
 * Updates the app's reference data one item at a time, and reports every stage to observers
 * through a numeric state plus step and progress fields. VersionUpdateChecker returns version
 * items, and only those the provider reports as newer are queued. For each queued item, control
 * runs through callbacks in this order: next, then DownloadTask, then unzipFile, then
 * updateDatabase, then the provider's DB write, then DBUpdateListener.onUpdateSuccess, then back
 * to next. When the queue is empty, state 15 is posted. Every stage writes the shared mProgress
 * and mMaxProgress fields, and stopUpdate cancels whichever stage is currently running.
 */
package com.wellero.trueir.presentation2.page.versionupdate.injection;

import android.content.Context;

import com.google.gson.Gson;
import com.cyneno.android.tool.Log;
import com.cyneno.android.tool.connection2.ConnectionListener;
import com.cyneno.android.tool.connection2.IConnection2;
import com.cyneno.android.tool.connection2.ProgressDownloader;
import com.cyneno.android.tool.connection2.internet.InternetConnection;
import com.cyneno.android.tool.data.datareader.Xson;
import com.cyneno.android.tool.os.UIHandler;
import com.cyneno.android.tool.utils.FileUtil;
import com.cyneno.android.tool.utils.HttpUtils;
import com.cyneno.android.tool.utils.IOUtils;
import com.cyneno.android.tool.utils.JSONArrayBuilder;
import com.cyneno.android.tool.utils.JSONObjectBuilder;
import com.cyneno.android.tool.utils.zip.DeCompress;
import com.wellero.trueir.Agent;
import com.wellero.trueir.TrueIRApplication;
import com.wellero.trueir.components.ParamBuilder;
import com.wellero.trueir.connection.IRHttpGetConnection;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.item.AppInfoItem;
import com.wellero.trueir.data.item.BannerItem;
import com.wellero.trueir.data.item.CountryItem;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.data.item.SimTypeItem;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.data.item.TimeZoneItem;
import com.wellero.trueir.data.item.VersionItem;
import com.wellero.trueir.presentation2.page.versionupdate.VersionUpdateContract;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.json.JSONArray;

/**
 * Extends Observable so screens can subscribe to state changes, and implements the checker's
 * listener so check results arrive here.
 */
public class VersionUpdater extends Observable
        implements VersionUpdateContract.IVersionUpdater, VersionUpdateChecker.OnVersionUpdateCheckListener {
    private Context mContext;

    private VersionUpdateChecker mVersionUpdateChecker;
    private VersionUpdateContract.IVersionUpdateProvider mVersionUpdateProvider;

    /**
     * State codes posted by this class: 1 check started, 2 queue built, 3 item picked, 4
     * connecting, 5 connected, 6 downloading, 7 and 8 unzipping, 9 and 10 writing the DB, 11
     * parsing, 12 network or check failure, 14 file or unzip failure, 15 finished.
     */
    private int mState = -1; // -1 => not start, 0 => start
    /**
     * mStep is the 1-based position of the current item and mMaxStep is the queue size at check
     * time. For example, with three newer items the observers see steps 1, 2 and 3 of 3.
     */
    private int mStep, mMaxStep;
    /**
     * Shared by the download, unzip and DB stages, and each stage resets both values when it
     * begins, so the numbers always belong to the current stage only.
     */
    private long mProgress, mMaxProgress;

    /**
     * Set by update() and cleared only by stopUpdate or retryUpdate. It stays true after state 12,
     * 14 or 15, so a later update() call is ignored until one of those two runs.
     */
    private boolean mIsUpdating;

    public VersionUpdater(Context context
            , VersionUpdateContract.IVersionUpdateProvider provider) {
        mContext = context;
        mVersionUpdateProvider = provider;
        // The checker gets the same provider, and registering this object as its listener routes
        // its results into checkVersion or state 12.
        mVersionUpdateChecker = new VersionUpdateChecker(mContext, mVersionUpdateProvider);
        mVersionUpdateChecker.setOnVersionUpdateCheckListener(this);
    }

    private void updateState(int state) {
        updateState(state, true);
    }

    /**
     * mState is written at once on the calling thread, and the model is built from the fields
     * before posting. Observers are then notified on the UI handler. setChanged must come first,
     * or Observable.notifyObservers sends nothing.
     */
    private void updateState(int state, boolean changed) {
        mState = state;
        if (changed) {
            final VersionUpdateModel model = VersionUpdateModel.from(this);
            UIHandler uiHandler = new UIHandler();
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    setChanged();
                    notifyObservers(model);
                }
            });
        }
    }

    @Override
    public void update() {
        // Keeps a second call from starting a parallel check while one is already running.
        if (isUpdating()) {
            return;
        }

        updateState(0);
        mIsUpdating = true;
        mVersionUpdateChecker.startCheck();
        updateState(1);
    }

    @Override
    public void stopUpdate() {
        mVersionUpdateChecker.stopCheck();

        if (mDownloadTask != null) {
            mDownloadTask.stopload();
            mDownloadTask = null;
        }

        if (mDeCompress != null) {
            // The listener is detached before cancelling, so a cancelled unzip cannot go on to
            // updateDatabase or post state 14.
            mDeCompress.setOnDeCompressListener(null);
            mDeCompress.cancel(true);
        }

        mIsUpdating = false;
    }

    @Override
    public void retryUpdate() {
        // Everything is stopped first. The counters are then reset to their starting values, and
        // mIsUpdating is cleared so the guard in update() lets the new run through.
        stopUpdate();

        mState = -1;
        mStep = 0;
        mMaxStep = 0;
        mProgress = 0;
        mMaxProgress = 0;
        mIsUpdating = false;

        update();
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public int step() {
        return mStep;
    }

    @Override
    public int maxStep() {
        return mMaxStep;
    }

    @Override
    public long getMaxProgress() {
        return mMaxProgress;
    }

    @Override
    public long getProgress() {
        return mProgress;
    }

    @Override
    public boolean isUpdating() {
        return mIsUpdating;
    }

    @Override
    public void onCheckVersionSuccess(List<VersionItem> versionItems) {
        checkVersion(versionItems);
    }

    @Override
    public void onCheckVersionFail(int httpStatus, String message) {
        // A failed check ends the run at state 12, and no item is downloaded.
        updateState(12);
    }

    /**
     * Returns true unconditionally; what the answer does is up to the checker.
     */
    @Override
    public boolean isFirstApiFail() {
        return true;
    }

    /**
     * The queue of items still to install, consumed from the head by next().
     */
    private List<VersionItem> mHasUpdateList;

    /**
     * A null or empty result gives an empty queue and mMaxStep 0, so next() goes straight to state
     * 15.
     */
    private void checkVersion(List<VersionItem> versionItems) {
        mHasUpdateList = new ArrayList<>();
        VersionItem item;
        if (versionItems != null && versionItems.size() > 0) {
            for (int i = 0; i < versionItems.size(); i++) {
                item = versionItems.get(i);
                if (mVersionUpdateProvider.isHasUpdate(item)) {
                    mHasUpdateList.add(item);
                }
            }
        }

        mStep = 0;
        mMaxStep = mHasUpdateList.size();

        updateState(2);

        next();
    }

    private DownloadTask mDownloadTask;
    private VersionItem mCurrentUpdateItem;

    /**
     * Called once after the check and again after each successful DB write, which keeps the items
     * strictly sequential. With two queued items the run goes: step 1, download, unzip, DB, then
     * step 2, the same stages, then 15.
     */
    private void next() {
        if (mHasUpdateList == null || mHasUpdateList.size() <= 0) {
            updateState(15);
        } else {
            // The removed item becomes the current one, and onUpdateSuccess later records it
            // through the provider.
            mCurrentUpdateItem = mHasUpdateList.remove(0);

            mStep++;
            updateState(3);
            downloadVersion(mCurrentUpdateItem);
        }
    }

    private void downloadVersion(VersionItem versionItem) {
        // The same type decides the api parameter here and the JSON file name later in
        // updateDatabase, so the zip must contain a file named after toGetZipApi.
        VersionUpdateContract.Type type = VersionUpdateContract.Type.toType(versionItem.type);
        String url = "http://widget3.roaming.example/roaming/rest2/" + HttpUtils.getParam(new ParamBuilder()
                .put("format", "json")
                .put("udid", Agent.UDID)
                .put("msisdn", IRPreference.getMSISDN())
                .put("channel", "android")
                .put("api", type.toGetZipApi())
                .put("method", "dlZipFile")
                .build(), false, true);

        // Building the task starts the download immediately. Every item reuses the same temp.zip
        // path, and onConnected deletes any old copy first.
        mDownloadTask = new DownloadTask(mContext, url).to(new File(TrueIRApplication.TEMP_FOLDER, "temp.zip"));
    }

    private DeCompress mDeCompress;

    private void unzipFile(File srcFile) {
        // Emptied first so that files from an earlier item cannot be picked up when updateDatabase
        // looks for its JSON file by name.
        FileUtil.clearFolder(TrueIRApplication.VERSION_UPDATE_FOLDER);

        File toFolder = new File(TrueIRApplication.VERSION_UPDATE_FOLDER);
        mDeCompress = new DeCompress(srcFile.getAbsolutePath(), toFolder.getAbsolutePath());
        mDeCompress.setOnDeCompressListener(new DeCompress.OnDeCompressListener() {
            @Override
            public void onInitialDeCompressing(long total) {
                // Unzip progress uses the shared fields, restarting from zero out of the total the
                // decompressor reports.
                mProgress = 0;
                mMaxProgress = total;

                updateState(7);
            }

            @Override
            public void onDeCompressing(long current) {
                mProgress = current;

                updateState(8);
            }

            @Override
            public void onDeCompressCompleted() {
                updateDatabase();
            }

            @Override
            public void onDeCompressFailed(int errorCode, String errorMsg) {
                updateState(14);
            }
        });
        mDeCompress.execute();
    }

    /**
     * Passed to every provider DB write. The item's version is recorded only on success and only
     * after its data has been written, and then the next item starts.
     */
    private VersionUpdateContract.DBUpdateListener mDBUpdateListener = new VersionUpdateContract.DBUpdateListener() {
        @Override
        public void onStartUpdate() {
            updateState(9);
        }

        @Override
        public void onUpdateProgress(int current, int max) {
            mProgress = current;
            mMaxProgress = max;

            updateState(10);
        }

        @Override
        public void onUpdateSuccess() {
            mVersionUpdateProvider.update(mCurrentUpdateItem);
            next();
        }
    };

    /**
     * Reads <api>.json from the unpacked folder and parses it by type. Most types keep their
     * records under lists.item, while AppInfo and Banner read a top-level items array. The parsed
     * array goes to the matching provider method together with mDBUpdateListener.
     */
    private void updateDatabase() {
        updateState(11);
        // init params
        VersionUpdateContract.Type type = VersionUpdateContract.Type.toType(mCurrentUpdateItem.type);
        JSONObjectBuilder builder;

        // parse json
        File jsonFile = new File(TrueIRApplication.VERSION_UPDATE_FOLDER
                , type.toGetZipApi() + ".json");
        Log.e("json file = " + jsonFile.getAbsolutePath());
        try {
            String jsonString = IOUtils.readStringFromInputStream(new FileInputStream(jsonFile));
            builder = JSONObjectBuilder.create(jsonString);
            JSONObjectBuilder itemsBuilder;
            JSONArrayBuilder arrayBuilder;

            switch (type) {
                case Counties:
                    itemsBuilder = JSONObjectBuilder.create(builder.getJSONObject("lists"));
                    arrayBuilder = JSONArrayBuilder.create(itemsBuilder.getJSONArray("item"));
                    // Counties turns the array back into a string for Xson. Tariff passes the
                    // JSONArray as it is, and SimType passes the built array.
                    String json = arrayBuilder.build().toString();
                    CountryItem[] countryItems = new Xson<CountryItem>().fromJson(json, CountryItem[].class);
                    mVersionUpdateProvider.updateCountryDB(countryItems, mDBUpdateListener);
                    break;
                case TimeZone:
                    itemsBuilder = JSONObjectBuilder.create(builder.getJSONObject("lists"));
                    arrayBuilder = JSONArrayBuilder.create(itemsBuilder.getJSONArray("item"));
                    // TimeZone, PackageCode and Banner are parsed with Gson rather than Xson.
                    Gson gson = new Gson();
                    json = arrayBuilder.build().toString();
                    TimeZoneItem[] timeZoneItems = gson.fromJson(json, TimeZoneItem[].class);
                    mVersionUpdateProvider.updateTimeZoneDB(timeZoneItems, mDBUpdateListener);
                    break;
                case Tariff:

                    itemsBuilder = JSONObjectBuilder.create(builder.getJSONObject("lists"));
                    JSONArray jsonArray = itemsBuilder.getJSONArray("item");
                    TariffItem[] tariffItems = new Xson<TariffItem>().fromJson(jsonArray, TariffItem[].class);
                    mVersionUpdateProvider.updateTariff(tariffItems, mDBUpdateListener);
                    break;
                case PackageCode:
                    itemsBuilder = JSONObjectBuilder.create(builder.getJSONObject("lists"));
                    arrayBuilder = JSONArrayBuilder.create(itemsBuilder.getJSONArray("item"));
                    gson = new Gson();
                    json = arrayBuilder.build().toString();
                    PackageCodeItem[] packageCodeItems = gson.fromJson(json, PackageCodeItem[].class);
                    mVersionUpdateProvider.updatePackageCodeDB(packageCodeItems, mDBUpdateListener);
                    break;
                case SimType:
                    itemsBuilder = JSONObjectBuilder.create(builder.getJSONObject("lists"));
                    arrayBuilder = JSONArrayBuilder.create(itemsBuilder.getJSONArray("item"));
                    SimTypeItem[] simTypeItems = new Xson<SimTypeItem>().fromJson(arrayBuilder.build(), SimTypeItem[].class);
                    mVersionUpdateProvider.updateSimTypeDB(simTypeItems, mDBUpdateListener);
                    break;
                case AppInfo:
                    arrayBuilder = JSONArrayBuilder.create(builder.getJSONArray("items"));
                    json = arrayBuilder.build().toString();
                    AppInfoItem[] appInfoItems = new Xson<AppInfoItem>().fromJson(json, AppInfoItem[].class);
                    mVersionUpdateProvider.updateAppInfoDB(appInfoItems, mDBUpdateListener);
                    break;
                case Banner:
                    arrayBuilder = JSONArrayBuilder.create(builder.getJSONArray("items"));
                    gson = new Gson();
                    json = arrayBuilder.build().toString();
                    BannerItem[] homeBanners = gson.fromJson(json, BannerItem[].class);
                    mVersionUpdateProvider.updateBannerDB(homeBanners, mDBUpdateListener);
                    break;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            updateState(14);
        }
    }

    /**
     * Handles one download. It owns the connection and the stream copier, and it writes the outer
     * progress fields and states.
     */
    class DownloadTask implements ConnectionListener, ProgressDownloader.OnProgressListener {
        private Context mContext;
        private String mUrl;

        private IConnection2 mConnection2;
        private ProgressDownloader mProgressDownloader;

        private File mFile;

        DownloadTask(Context context, String url) {
            mContext = context;
            mUrl = url;
        }

        /**
         * mFile must be set before startLoad, because onConnected writes to it. The returned task
         * is already running.
         */
        public DownloadTask to(File file) {
            mFile = file;
            startLoad();

            return this;
        }

        /**
         * Each step is guarded by a null check, so stopping before a connection exists or before
         * copying begins is harmless. The progress listener is detached so a cancelled copy
         * reports nothing more.
         */
        public void stopload() {
            if (mConnection2 != null) {
                mConnection2.stopConnect();
            }

            if (mProgressDownloader != null) {
                mProgressDownloader.setOnProgressListener(null);
                mProgressDownloader.cancel(true);
            }
        }

        private void startLoad() {
            updateState(4);

            IRHttpGetConnection connection = new IRHttpGetConnection(mContext, mUrl);
            connection.setFollowRedirect(true);
            mConnection2 = connection;

            mConnection2.setConnectionListener(this);
            mConnection2.connect();
        }

        @Override
        public void onConnected(IConnection2 connection, InputStream is) {
            // The maximum comes from the content length only when the connection is an
            // InternetConnection; otherwise it stays 0, and observers then see progress against 0.
            long totalWidth = 0;
            if (connection instanceof InternetConnection) {
                totalWidth = ((InternetConnection) connection).getContentLength();
            }

            mProgress = 0;
            mMaxProgress = totalWidth;
            updateState(5);

            // Deletes a leftover zip from an earlier item or run before the new data is written.
            if (mFile.exists()) {
                mFile.delete();
            }

            try {
                FileOutputStream os = new FileOutputStream(mFile);
                mProgressDownloader = new ProgressDownloader(is, os, totalWidth);
                mProgressDownloader.setBufferSize(256);
                mProgressDownloader.setOnProgressListener(this);
                mProgressDownloader.execute();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // If the output file cannot be opened, the run ends at state 14.
                updateState(14);
            }
        }

        @Override
        public void onConnectFailed(IConnection2 connection, int errorCode, String errorMsg) {
            updateState(12);
        }

        @Override
        public void onProgressUpdate(long progress, long max) {
            mProgress = progress;
            mMaxProgress = max;
            updateState(6);
        }

        @Override
        public void onFinishLoad() {
            // The finished zip is unpacked into the update folder, which continues the chain for
            // this item.
            unzipFile(mFile);
        }

        @Override
        public void onLoadFailed(int errorCode, String errorMsg) {
            updateState(12);
        }
    }
}
