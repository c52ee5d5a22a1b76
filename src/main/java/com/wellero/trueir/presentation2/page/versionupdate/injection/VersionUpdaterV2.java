/*
 * Updates the IR database as a single bundle rather than item by item. VersionUpdateCheckerV2
 * reports one CheckFileVersionItem and whether it is newer. If it is, the file at the item's URL
 * is downloaded to irdb.zip, checked against the item's MD5, and unpacked. The db_ir.sqlite file
 * found inside is handed to IR_DB.migrateNotification, and the bundle version is saved only when
 * that migration succeeds. Stages post the same numeric states and progress fields to observers on
 * the UI handler. Every failure posts 12, and mStep and mMaxStep stay 0 apart from the reset in
 * retryUpdate.
 */
package com.wellero.trueir.presentation2.page.versionupdate.injection;

import android.content.Context;

import com.cyneno.android.tool.connection2.ConnectionListener;
import com.cyneno.android.tool.connection2.IConnection2;
import com.cyneno.android.tool.connection2.ProgressDownloader;
import com.cyneno.android.tool.connection2.internet.InternetConnection;
import com.cyneno.android.tool.os.UIHandler;
import com.cyneno.android.tool.utils.FileUtil;
import com.cyneno.android.tool.utils.zip.DeCompress;
import com.wellero.trueir.TrueIRApplication;
import com.wellero.trueir.connection.IRHttpGetConnection;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.CheckFileVersionItem;
import com.wellero.trueir.presentation2.page.versionupdate.VersionUpdateContract;
import com.wellero.trueir.utils.MD5;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Observable;

public class VersionUpdaterV2 extends Observable
        implements VersionUpdateContract.IVersionUpdater, VersionUpdateCheckerV2.OnVersionUpdateCheckListener {
    private static final String TAG = "VersionUpdaterV2";
    private Context mContext;

    private VersionUpdateCheckerV2 mVersionUpdateChecker;
    private VersionUpdateContract.IVersionUpdateProvider mVersionUpdateProvider;

    private int mState = -1; // -1 => not start, 0 => start
    private int mStep, mMaxStep;
    private long mProgress, mMaxProgress;

    private boolean mIsUpdating;
    /**
     * Holds the checked item from the check result until migration succeeds, because its version
     * is what gets stored in IRPreference.
     */
    private CheckFileVersionItem mVersionItem;

    public VersionUpdaterV2(Context context
            , VersionUpdateContract.IVersionUpdateProvider provider) {
        mContext = context;
        mVersionUpdateProvider = provider;
        mVersionUpdateChecker = new VersionUpdateCheckerV2(mContext, mVersionUpdateProvider);
        mVersionUpdateChecker.setOnVersionUpdateCheckListener(this);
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
    public void update() {
        // Repeated calls are ignored while a run is active. The flag is cleared only by stopUpdate
        // or retryUpdate, not when the run ends at 12 or 15.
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

        // The unzip listener is detached before cancelling, so a cancelled unzip never reaches the
        // database step.
        if (mDeCompress != null) {
            mDeCompress.setOnDeCompressListener(null);
            mDeCompress.cancel(true);
        }

        mIsUpdating = false;
    }

    @Override
    public void retryUpdate() {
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
    public void onCheckVersionSuccess(CheckFileVersionItem item, boolean hasUpdate) {
        // When there is no newer bundle, the run goes straight to state 15 and nothing is
        // downloaded.
        if (!hasUpdate) {
            updateState(15);
            return;
        }

        mVersionItem = item;
        startDownload(mVersionItem);
    }

    @Override
    public void onCheckVersionFail(int httpStatus, String message) {
        updateState(12);
    }

    private DownloadTask mDownloadTask;

    private void startDownload(CheckFileVersionItem item) {
        // In this class, state 2 marks the start of the download rather than a built queue.
        updateState(2);
        // Building the task starts the download at once into a fixed temp file that is reused on
        // every run.
        mDownloadTask = new DownloadTask(mContext, item).to(new File(TrueIRApplication.TEMP_FOLDER, "irdb.zip"));
    }

    private DeCompress mDeCompress;

    private void unzipFile(File srcFile) {
        FileUtil.clearFolder(TrueIRApplication.VERSION_UPDATE_FOLDER);

        File toFolder = new File(TrueIRApplication.VERSION_UPDATE_FOLDER);
        mDeCompress = new DeCompress(srcFile.getAbsolutePath(), toFolder.getAbsolutePath());
        mDeCompress.setOnDeCompressListener(new DeCompress.OnDeCompressListener() {
            @Override
            public void onInitialDeCompressing(long total) {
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
                // The database file must sit at the top level of the unpacked folder under this
                // exact name; if it is absent, the run ends at state 12.
                File dbFile = new File(toFolder.getAbsolutePath(), "db_ir.sqlite");
                if (dbFile.exists()) {
                    updateDatabaseFile(dbFile);
                } else {
                    updateState(12);
                }
            }

            @Override
            public void onDeCompressFailed(int errorCode, String errorMsg) {
                updateState(12);
            }
        });
        mDeCompress.execute();
    }

    private void updateDatabaseFile(File file) {
        updateState(11);

        // The version is stored only after a successful migration. On failure the preference keeps
        // the old bundle version and the run ends at 12.
        if (IR_DB.getInstance().migrateNotification(file)) {
            IRPreference.setBundleVersion(mVersionItem.version);
            mVersionItem = null;

            updateState(15);
        } else {
            updateState(12);
        }
    }

    class DownloadTask implements ConnectionListener, ProgressDownloader.OnProgressListener {
        private Context mContext;
        private String mUrl;

        private IConnection2 mConnection2;
        private ProgressDownloader mProgressDownloader;

        private File mFile;

        /**
         * The task keeps its own item reference, which supplies both the URL and the expected MD5.
         */
        private CheckFileVersionItem mVersionItem;

        DownloadTask(Context context, CheckFileVersionItem item) {
            mContext = context;
            mVersionItem = item;
            mUrl = mVersionItem.fileurl;
        }

        public DownloadTask to(File file) {
            mFile = file;
            startLoad();

            return this;
        }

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
            // If the connection is not an InternetConnection, the maximum stays 0 and the copy
            // runs without a known length.
            long totalWidth = 0;
            if (connection instanceof InternetConnection) {
                totalWidth = ((InternetConnection) connection).getContentLength();
            }

            mProgress = 0;
            mMaxProgress = totalWidth;
            updateState(5);

            // Any old copy is removed before the new data is written.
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
                updateState(12);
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
            // The complete file is checked against the item's MD5 before unpacking. On a mismatch
            // the run stops at 12 and nothing is unzipped.
            String md5 = mVersionItem.md5;
            boolean matched = MD5.checkMD5(md5, mFile);
            if (matched) {
                unzipFile(mFile);
            } else {
                updateState(12);
            }
        }

        @Override
        public void onLoadFailed(int errorCode, String errorMsg) {
            updateState(12);
        }
    }

    private void updateState(int state) {
        updateState(state, true);
    }

    /**
     * mState changes immediately, and the model is built before the post. Observers receive it on
     * the UI handler after setChanged, without which notifyObservers would send nothing.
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
    public boolean isFirstApiFail() {
        return true;
    }
}
