/*
 * Adapts an IRDialog to DialogContract.IDialogView. Each setter stores the contract listener and
 * installs or removes a matching platform listener on the dialog. The platform callbacks read the
 * stored field when they fire, so they reach whichever listener is current at that moment.
 */
package com.wellero.trueir.presentation2.page.dialog;

import android.content.DialogInterface;

import com.wellero.trueir.dialog.IRDialog;

public class IRDialogView implements DialogContract.IDialogView
{
    private IRDialog            mIRDialog;
    private DialogContract.OnDismissListener    mOnDismissListener;
    private DialogContract.OnCancelListener     mOnCancelListener;

    public IRDialogView(IRDialog dialog)
    {
        mIRDialog = dialog;
    }

    @Override
    public DialogContract.IDialogView setOnCancelListener(DialogContract.OnCancelListener listener)
    {
        mOnCancelListener = listener;

        // A null listener removes the dialog's cancel callback entirely rather than leaving an
        // inert wrapper installed.
        if(mOnCancelListener != null)
        {
            mIRDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    // The field is read again at callback time, so the wrapper always forwards to
                    // the listener most recently stored.
                    if(mOnCancelListener != null)
                        mOnCancelListener.onCancel();
                }
            });
        }
        else
        {
            mIRDialog.setOnCancelListener(null);
        }

        return this;
    }

    @Override
    public DialogContract.IDialogView setOnDismissListener(DialogContract.OnDismissListener listener)
    {
        mOnDismissListener = listener;

        // The dismiss path mirrors the cancel path: a non-null listener gets a forwarding wrapper,
        // and null clears the dialog's listener.
        if(mOnDismissListener != null)
        {
            mIRDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    if(mOnDismissListener != null)
                        mOnDismissListener.onDismiss();
                }
            });
        }
        else
        {
            mIRDialog.setOnDismissListener(null);
        }

        return this;
    }
}
