/*
 * Keeps dialog options in fields so a subclass can be configured before its android Dialog exists,
 * then copies them onto it in show().
 */
package com.wellero.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Base of the dialogs: the subclass builds the android Dialog in createDialog, which runs once, on
 * the first show. Settings and listeners given before that are kept and applied then; later ones
 * go straight to the dialog.
 */
public abstract class ToolDialogInterface {

    protected Context context;

    private Dialog mDialog;
    /**
     * Defaults to true, as a plain Dialog does, and is always applied at creation.
     */
    private boolean mCancelable = true;
    /**
     * Boxed so that null means never set. The dialog's own default is then left alone instead of
     * being overwritten.
     */
    private Boolean mCanceledOnTouchOutside;
    private DialogInterface.OnCancelListener mOnCancelListener;
    private DialogInterface.OnDismissListener mOnDismissListener;

    public ToolDialogInterface(Context context) {
        this.context = context;
    }

    protected abstract Dialog createDialog();

    public void show() {
        // Only the first call builds the Dialog; later shows reuse it, so state held in its views
        // survives a dismiss.
        if (mDialog == null) {
            mDialog = createDialog();
            mDialog.setCancelable(mCancelable);
            if (mCanceledOnTouchOutside != null) {
                mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            }
            // Passing null here is harmless, because Dialog takes a null listener to mean none.
            mDialog.setOnCancelListener(mOnCancelListener);
            mDialog.setOnDismissListener(mOnDismissListener);
        }
        mDialog.show();
        // Runs after every show, repeats included, so setup done there must be safe to run more
        // than once.
        onShowDialog();
    }

    /**
     * Runs each time the dialog has been shown; subclasses set up their views here.
     */
    protected void onShowDialog() {
    }

    public void dismiss() {
        // Before the first show there is nothing to dismiss, so the call does nothing.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void setCancelable(boolean flag) {
        mCancelable = flag;
        if (mDialog != null) {
            mDialog.setCancelable(flag);
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(cancel);
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        mOnCancelListener = listener;
        if (mDialog != null) {
            mDialog.setOnCancelListener(listener);
        }
    }

    /**
     * Returns the stored listener even when the dialog has not been created yet.
     */
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return mOnCancelListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
        if (mDialog != null) {
            mDialog.setOnDismissListener(listener);
        }
    }
}
