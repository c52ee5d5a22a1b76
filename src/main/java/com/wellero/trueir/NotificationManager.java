/*
 * Keeps the local notification table and unread badge in step with the server and pushes results
 * to UI listeners. A single instance fetches the list through an Agent, or reads the database copy
 * when offline. It then rewrites the table and notifies one-shot list listeners and badge
 * listeners on the UI thread. Marking items read saves them as pending records, and a second Agent
 * call sends them; on success the pending flag is cleared. Each fetch and each send is tracked by
 * a handler field, so at most one of each runs at a time.
 */
package com.wellero.trueir;

import android.content.Context;
import android.text.TextUtils;

import com.cyneno.android.tool.os.UIHandler;
import com.cyneno.android.tool.utils.HttpUtils;
import com.wellero.trueir.connection.ConnectivityCheckerService;
import com.wellero.trueir.connection.OnConnectivityListener;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INotificationModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.impl.DBNotificationModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class NotificationManager implements ProfileManager.OnProfileChangeListener {
    /**
     * Stays null until newInstance runs, so getInstance returns null before that.
     */
    private static NotificationManager self;
    private Context mContext;

    /**
     * Non-null while a fetch runs. Every completion path nulls it, which lets the next request
     * start a fetch.
     */
    private GetNotificationHandler mGetNotificationHandler;
    /**
     * Follows the same rule for sending pending read records.
     */
    private SetReadNotificationHandler mSetReadNotificationHandler;

    /**
     * Holds one-shot listeners: each delivery clears the list, so callers register again for every
     * request.
     */
    private ArrayList<OnGetNotificationListener> mOnGetNotificationListeners;
    private ArrayList<OnNotificationBadgeChangeListener> mOnNotificationBadgeChangeListeners;

    /**
     * Creates the instance on the first call only. Later calls return it and ignore their context.
     */
    public static final NotificationManager newInstance(Context pContext) {
        if (self == null) {
            self = new NotificationManager(pContext);
        }
        return self;
    }

    public static final NotificationManager getInstance() {
        return self;
    }

    /**
     * Uses ProfileManager.getInstance, so ProfileManager.newInstance must have run first.
     */
    private NotificationManager(Context pContext) {
        mContext = pContext;
        ConnectivityCheckerService.addOnConnectivityListener(onConnectivityListener);
        ProfileManager.getInstance().addOnProfileChangeListener(this);

    }

    /**
     * Counts unread rows in the local database, so local reads not yet sent are already reflected.
     */
    public int getBadge() {
        IR_DB db = IR_DB.getInstance();
        int mBadge = db.getUnReadNotificationCount();
        return mBadge;
    }

    public void getNotificationList() {
        getNotificationList(null, false);
    }

    public void getNotificationList(OnGetNotificationListener pListener) {
        getNotificationList(pListener, false);
    }

    /**
     * Returns without registering the listener when the device id or MSISDN is empty, so that
     * listener is never called. If a fetch is already running, the listener joins it, and this
     * call's pIgnoreCreditLimit is not used.
     */
    public void getNotificationList(OnGetNotificationListener pListener, boolean pIgnoreCreditLimit) {
        if (TextUtils.isEmpty(Agent.UDID) || TextUtils.isEmpty(IRPreference.getMSISDN())) {
            return;
        }
        if (pListener != null) {
            if (mOnGetNotificationListeners == null) {
                mOnGetNotificationListeners = new ArrayList<>();
            }
            synchronized (mOnGetNotificationListeners) {
                if (!mOnGetNotificationListeners.contains(pListener)) {
                    mOnGetNotificationListeners.add(pListener);
                }
            }
        }
        if (mGetNotificationHandler == null) {
            mGetNotificationHandler = new GetNotificationHandler(pIgnoreCreditLimit);
            mGetNotificationHandler.getNotification();
        }
    }

    /**
     * When fromDB is true the list came from the cache, so it is passed on without rewriting the
     * database.
     */
    private void onGetNotificationList(List<INotificationModel> pNotificationList, boolean fromDB) {
        final IR_DB db = IR_DB.getInstance();
        if (fromDB) {
            updateSuccessListener(pNotificationList);
        } else if (pNotificationList != null && pNotificationList.size() != 0) {

            List<INotificationModel> models = new ArrayList<>();
            DBNotificationModel tempRecord;
            for (INotificationModel model : pNotificationList) {
                // Prefers the stored pending copy, so a read mark not yet sent survives the server
                // list replacing the table.
                if ((tempRecord = db.getTempRecordNotification(model)) != null) {
                    model = tempRecord;
                }
                models.add(model);
            }
            // Clearing then adding replaces the table with the server list, dropping rows the
            // server no longer returns.
            db.clearNotification();
            db.addOrUpdateNotificationList(models);

            updateSuccessListener(models);
        } else {
            // Also reached when every server item was filtered as Unknown: the cache is cleared
            // and listeners get null.
            db.clearNotification();
            updateSuccessListener(null);
        }
        updateBadge();
    }

    public void removeOnGetNotificationListener(OnGetNotificationListener pListener) {
        if (pListener == null || mOnGetNotificationListeners == null) {
            return;
        }
        synchronized (mOnGetNotificationListeners) {
            mOnGetNotificationListeners.remove(pListener);
        }
    }

    /**
     * A null or empty array does nothing.
     */
    public void read(INotificationModel... pModel) {
        if (pModel == null || pModel.length <= 0) {
            return;
        }
        read(Arrays.asList(pModel));
    }

    /**
     * Marks each model read and pending, saves it, refreshes the badge and tries a send. A null or
     * empty list does nothing.
     */
    public void read(List<INotificationModel> pModels) {
        if (pModels == null || pModels.size() <= 0) {
            return;
        }
        for (INotificationModel model : pModels) {
            model.read();
            model.tempRecord(true);
        }
        IR_DB.getInstance().addOrUpdateNotificationList(pModels);

        updateBadge();
        sendTempRecordApi();
    }

    /**
     * Returns if a send is running or there is no MSISDN. Otherwise it sends every pending record
     * in the database, so records left by earlier failed sends go too.
     */
    public void sendTempRecordApi() {
        if (mSetReadNotificationHandler != null)
            return;
        if (TextUtils.isEmpty(IRPreference.getMSISDN())) {
            return;
        }
        IR_DB db = IR_DB.getInstance();
        List<DBNotificationModel> tempModels = db.getTempRecordNotificationList();
        mSetReadNotificationHandler = new SetReadNotificationHandler(tempModels, true);
        mSetReadNotificationHandler.setReadNotification();
    }

    /**
     * Restored connectivity triggers a resend of pending read records.
     */
    private OnConnectivityListener onConnectivityListener = new OnConnectivityListener() {
        @Override
        public void onConnected() {
            sendTempRecordApi();
        }

        @Override
        public void onDisconnected() {

        }
    };


    /**
     * Skipped when there are no badge listeners. The count is read inside the posted runnable, so
     * it reflects the database when that runs, and a copy of the list is iterated.
     */
    private void updateBadge() {
        if (mOnNotificationBadgeChangeListeners == null || mOnNotificationBadgeChangeListeners.size() <= 0) {
            return;
        }
        new UIHandler().post(new Runnable() {
            @Override
            public void run() {
                int pBadge = IR_DB.getInstance().getUnReadNotificationCount();
                for (OnNotificationBadgeChangeListener onNotificationBadgeChangeListener : new ArrayList<>(mOnNotificationBadgeChangeListeners)) {
                    onNotificationBadgeChangeListener.onNotificationBadgeChanged(pBadge);
                }
            }
        });
    }

    public void addOnNotificationBadgeChangeListener(OnNotificationBadgeChangeListener pListener) {
        if (pListener != null) {
            if (mOnNotificationBadgeChangeListeners == null) {
                mOnNotificationBadgeChangeListeners = new ArrayList<>();
            }
            if (!mOnNotificationBadgeChangeListeners.contains(pListener)) {
                mOnNotificationBadgeChangeListeners.add(pListener);
            }
        }
    }

    public void removeOnNotificationBadgeChangeListener(OnNotificationBadgeChangeListener pListener) {
        if (pListener != null && mOnNotificationBadgeChangeListeners != null) {
            mOnNotificationBadgeChangeListeners.remove(pListener);
        }
    }

    /**
     * Calls each listener on the UI thread and then clears the list, so each registration is good
     * for one delivery.
     */
    private void updateSuccessListener(final List<INotificationModel> pNotificationModels) {
        if (mOnGetNotificationListeners == null || mOnGetNotificationListeners.size() <= 0) {
            return;
        }
        new UIHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (mOnGetNotificationListeners) {
                    for (OnGetNotificationListener onGetNotificationListener : mOnGetNotificationListeners) {
                        onGetNotificationListener.onGetNotificationList(pNotificationModels);
                    }
                    mOnGetNotificationListeners.clear();
                }
            }
        });
    }

    /**
     * Delivers failures one-shot in the same way, with the error type string passed as pCode.
     */
    private void updateFailedListener(final String pCode, final String pDesc) {
        if (mOnGetNotificationListeners == null || mOnGetNotificationListeners.size() <= 0) {
            return;
        }
        new UIHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (mOnGetNotificationListeners) {
                    for (OnGetNotificationListener onGetNotificationListener : mOnGetNotificationListeners) {
                        onGetNotificationListener.onGetNotificationListFailed(pCode, pDesc);
                    }
                    mOnGetNotificationListeners.clear();
                }
            }
        });
    }


    /**
     * Clears the cache and fetches with no listener, so the results reach only listeners already
     * registered.
     */
    @Override
    public void onProfileChanged() {
        IR_DB db = IR_DB.getInstance();
        db.clearNotification();
        getNotificationList();
    }

    private class GetNotificationHandler implements AgentListener {
        private Agent mAgent;
        private boolean mIgnoreCreditLimit;

        public GetNotificationHandler(boolean pIgnoreCreditLimit) {
            mIgnoreCreditLimit = pIgnoreCreditLimit;
            mAgent = new Agent(mContext);
            mAgent.setAgentListener(this);
        }

        public void getNotification() {
            if (HttpUtils.isHasNetworkConnection(mContext)) {
                mAgent.getNotification(Agent.UDID, IRPreference.getMSISDN(), mIgnoreCreditLimit);
            } else {
                // offline: serve the cached list from the database
                new UIHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared first, so the next request can start another fetch.
                        mGetNotificationHandler = null;
                        IR_DB db = IR_DB.getInstance();
                        List<DBNotificationModel> models = db.getNotificationList();
                        List<INotificationModel> iModels = null;
                        // An empty table yields null, not an empty list.
                        if (models != null && models.size() > 0) {
                            iModels = new ArrayList<>();
                            for (INotificationModel model : models) {
                                iModels.add(model);
                            }
                        }
                        onGetNotificationList(iModels, true);
                    }
                }, 150);
            }
        }

        @Override
        public void onSuccess(int code, Vector models) {
            // Freed before processing, so a request made during processing starts its own fetch.
            mGetNotificationHandler = null;
            List<INotificationModel> pModels = null;
            if (models != null && models.size() > 0) {
                pModels = new ArrayList<>();
                for (int i = 0; i < models.size(); i++) {
                    // Drops items of type Unknown. Three items with one Unknown leave two; if all
                    // are Unknown, the empty list takes the clear-and-report-null path.
                    if (((INotificationModel) models.get(i)).type() != INotificationModel.Type.Unknown) {
                        pModels.add((INotificationModel) models.get(i));
                    }
                }
            }
            onGetNotificationList(pModels, false);
        }

        @Override
        public void onFailed(int code, String type, String desc) {
            mGetNotificationHandler = null;
            updateFailedListener(type, desc);
        }

        /**
         * The credit limit reaches listeners as an ordinary failure.
         */
        @Override
        public void onReachCreditLimit(int code, String type, String desc) {
            mGetNotificationHandler = null;
            updateFailedListener(type, desc);
        }
    }

    /**
     * Built by sendTempRecordApi, which always passes true for pIgnoreCreditLimit.
     */
    private class SetReadNotificationHandler implements AgentListener {
        private Agent mAgent;
        private List<DBNotificationModel> mTempRecoordList;
        private boolean mIgnoreCreditLimit;

        public SetReadNotificationHandler(List<DBNotificationModel> pTempRecoordList, boolean pIgnoreCreditLimit) {
            mTempRecoordList = pTempRecoordList;
            mIgnoreCreditLimit = pIgnoreCreditLimit;
            mAgent = new Agent(mContext);
            mAgent.setAgentListener(this);
        }

        public void setReadNotification() {
            mAgent.setReadNotification(Agent.UDID, IRPreference.getMSISDN(), mTempRecoordList, mIgnoreCreditLimit);
        }

        /**
         * Only the records taken when the send started lose the pending flag. Items read after
         * that stay pending for the next send.
         */
        @Override
        public void onSuccess(int code, Vector models) {
            mSetReadNotificationHandler = null;
            for (INotificationModel model : mTempRecoordList) {
                model.tempRecord(false);
            }
            IR_DB.getInstance().updateNotificationList(mTempRecoordList);
            updateBadge();
        }

        /**
         * Failures only free the handler. The records stay pending and go again on the next read
         * or reconnect.
         */
        @Override
        public void onFailed(int code, String type, String desc) {
            mSetReadNotificationHandler = null;
        }

        @Override
        public void onReachCreditLimit(int code, String type, String desc) {
            mSetReadNotificationHandler = null;
        }
    }

    public interface OnGetNotificationListener {
        void onGetNotificationList(List<INotificationModel> pModels);

        void onGetNotificationListFailed(String pCode, String pDesc);
    }

    /**
     * Receives the unread count on the UI thread.
     */
    public interface OnNotificationBadgeChangeListener {
        void onNotificationBadgeChanged(int pBadge);
    }

}
