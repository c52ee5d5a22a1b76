/*
 * Declares the listener callbacks and the dialog-view interface used to wire dismiss and cancel
 * events.
 */
package com.wellero.trueir.presentation2.page.dialog;

public interface DialogContract
{
    public interface OnDismissListener
    {
        void onDismiss();
    }

    public interface OnCancelListener
    {
        void onCancel();
    }

    public interface IDialogView
    {
        /**
         * Both setters return the view so calls can be chained.
         */
        IDialogView setOnDismissListener(OnDismissListener listener);

        IDialogView setOnCancelListener(OnCancelListener listener);
    }
}
