/*
 * Wires click handling and a single loading dialog for one screen's context. Views registered with
 * a reference number share one click listener, which looks up that number and passes it with the
 * view to the handler set through setOnHandlerViewActionListener. The loading methods keep at most
 * one dialog open.
 */
package com.wellero.trueir;

import android.content.Context;
import android.view.View;

import com.wellero.trueir.dialog.IRProgressDialog;

import java.util.Hashtable;

public class AppManager {
    private Context context;
    /**
     * Created on first registration; maps each registered view to its reference number, and a view
     * registered twice keeps the last number.
     */
    private Hashtable<View, Integer> actionList;
    private OnHandlerViewActionListener onHandlerViewActionListener;
    private IRProgressDialog mProgressDialog;

    public AppManager(Context context) {
        this.context = context;
    }

    public void setOnHandlerViewActionListener(OnHandlerViewActionListener onHandlerViewActionListener) {
        this.onHandlerViewActionListener = onHandlerViewActionListener;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no handler set, clicks are dropped; the lookup always finds an entry, since
            // only registered views get this listener.
            if (onHandlerViewActionListener != null) {
                onHandlerViewActionListener.onHandlerViewAction(actionList.get(v), v);
            }
        }
    };

    public void registerViewAction(View pView, int pViewId, int pRef) {
        // If the id matches no child, findViewById returns null and the call does nothing.
        registerViewAction(pView.findViewById(pViewId), pRef);
    }

    public void registerViewAction(View pView, int pRef) {
        if (pView == null) return;
        if (this.actionList == null) {
            actionList = new Hashtable<View, Integer>();
        }
        pView.setOnClickListener(mOnClickListener);
        actionList.put(pView, pRef);
    }

    public IRProgressDialog showLoading() {
        return showLoading(context.getString(R.string.loading_message));
    }

    public IRProgressDialog showLoading(String message) {
        return showLoading(context.getString(R.string.loading_title), message);
    }

    public IRProgressDialog showLoading(String title, String message) {
        // Dismisses any earlier dialog first, so only the newest one is tracked and can be closed
        // by hideLoading.
        hideLoading();
        mProgressDialog = new IRProgressDialog.Builder(context).title(title).message(message).build();
        mProgressDialog.show();
        return mProgressDialog;
    }

    public void hideLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public interface OnHandlerViewActionListener {
        void onHandlerViewAction(int action, View pView);
    }
}
