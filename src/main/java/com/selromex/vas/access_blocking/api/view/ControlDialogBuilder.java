/*
 * Builds a non-cancelable AlertDialog from an AccessBlockingControlModel. The title comes from the
 * model, the message from its url, and up to three buttons from its button items. Captions are set
 * when the dialog is created, and click handlers are attached in an OnShowListener so clicks reach
 * OnClickListener instead of the default auto-dismissing handler. Each click dispatches on the
 * item's type to a NavigationListener callback. setControl must be called before create(), while
 * the listener field is read at click time.
 */
package com.selromex.vas.access_blocking.api.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.selromex.vas.access_blocking.api.model.AccessBlockingButtonModel;
import com.selromex.vas.access_blocking.api.model.AccessBlockingControlModel;
import com.selromex.vas.access_blocking.api.model.AccessBlockingItemModel;

public class ControlDialogBuilder extends AlertDialog.Builder {

    private AccessBlockingControlModel mControlModel;
    private ControlDialogBuilder.NavigationListener mNavigationListener;

    public ControlDialogBuilder(@NonNull Context context) {
        super(context);
    }

    public ControlDialogBuilder setControl(AccessBlockingControlModel control) {
        mControlModel = control;
        return this;
    }

    @Override
    public AlertDialog create() {
        final AlertDialog dialog = super.create();
        if (mControlModel != null) {
            dialog.setTitle(mControlModel.title);
            dialog.setMessage(mControlModel.url);
            // A non-cancelable dialog cannot be closed with the back key or an outside touch, so
            // only the buttons can close it.
            dialog.setCancelable(false);
            createButtons(dialog, mControlModel.button);
        }
        return dialog;
    }

    private void createButtons(final AlertDialog dialog, AccessBlockingButtonModel buttonModel) {
        // If the model or its items are missing, the dialog gets no buttons and no OnShowListener.
        if (dialog == null || buttonModel == null || buttonModel.items == null) return;
        final AccessBlockingItemModel[] items = buttonModel.items;
        // Item position picks the slot: index 0 is positive, 1 is negative and 2 is neutral. The
        // loop stops at index 3, so five items still give three buttons. A null listener is passed
        // here because the real handlers are attached once the dialog is shown.
        for (int i = 0; i < items.length; i++) {
            AccessBlockingItemModel item = items[i];
            if (i == 0) {
                dialog.setButton(
                        DialogInterface.BUTTON_POSITIVE, item.caption, (DialogInterface.OnClickListener) null);
            } else if (i == 1) {
                dialog.setButton(
                        DialogInterface.BUTTON_NEGATIVE, item.caption, (DialogInterface.OnClickListener) null);
            } else if (i == 2) {
                dialog.setButton(
                        DialogInterface.BUTTON_NEUTRAL, item.caption, (DialogInterface.OnClickListener) null);
            } else {
                break;
            }
        }
        // Click listeners are attached after showing so that a click does not auto-dismiss the dialog
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                // AlertDialog buttons exist only after the dialog is shown, which is why they are
                // looked up inside onShow.
                Button posBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button negBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button neuBtn = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);

                // Uses the same index-to-slot mapping as above. A slot whose button is missing
                // gets no handler.
                for (int i = 0; i < items.length; i++) {
                    AccessBlockingItemModel item = items[i];
                    if (posBtn != null && i == 0) {
                        posBtn.setOnClickListener(new OnClickListener(dialog, item));
                    } else if (negBtn != null && i == 1) {
                        negBtn.setOnClickListener(new OnClickListener(dialog, item));
                    } else if (neuBtn != null && i == 2) {
                        neuBtn.setOnClickListener(new OnClickListener(dialog, item));
                    }
                }

            }
        });
    }

    /**
     * Because this replaces the button's own click handling, the dialog stays open unless a branch
     * calls dismiss(). The browser branch leaves it showing.
     */
    private class OnClickListener implements View.OnClickListener {

        private AlertDialog mDialog;
        private AccessBlockingItemModel mItem;

        public OnClickListener(AlertDialog dialog, AccessBlockingItemModel item) {
            this.mDialog = dialog;
            this.mItem = item;
        }

        @Override
        public void onClick(View v) {
            // A null item is handled like an unrecognised type: the dialog is dismissed and the
            // app is opened.
            if (mItem == null) {
                dismiss();
                onOpenApp();
            } else if ("terminate".equals(mItem.type)) {
                dismiss();
                onTerminate();
                // The listener is notified before System.exit(0) ends the process, so its
                // onTerminate work must complete synchronously.
                System.exit(0);
            } else if ("browser".equals(mItem.type)){
                // An empty param makes the click do nothing, and the dialog stays open.
                if (TextUtils.isEmpty(mItem.param)) {
                    return;
                }
                // Everything after the first "url=" is passed on. For example, "a url=b" yields
                // "b". Without that marker, the whole param is used as the URL.
                int index = mItem.param.indexOf("url=");
                if (index >= 0) {
                    String url = mItem.param.substring(index+4, mItem.param.length());
                    onOpenBrowser(url);
                } else {
                    onOpenBrowser(mItem.param);
                }
            } else if ("close".equals(mItem.type)) {
                dismiss();
                onClose();
            } else {
                dismiss();
                onOpenApp();
            }
        }

        public void dismiss() {
            // Dismissing only a showing dialog avoids acting on one that is already closed.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }

    }

    /**
     * Each forwarding method does nothing when no listener is set. Clicks then only dismiss the
     * dialog, and terminate still exits.
     */
    private void onTerminate() {
        if (mNavigationListener != null) {
            mNavigationListener.onTerminate();
        }
    }

    private void onOpenBrowser(String url) {
        if (mNavigationListener != null) {
            mNavigationListener.onOpenBrowser(url);
        }
    }

    private void onClose() {
        if (mNavigationListener != null) {
            mNavigationListener.onClose();
        }
    }

    private void onOpenApp() {
        if (mNavigationListener != null) {
            mNavigationListener.onOpenApp();
        }
    }

    public ControlDialogBuilder setNavigationListener(NavigationListener navigationListener) {
        this.mNavigationListener = navigationListener;
        return this;
    }

    /**
     * onOpenApp is also the fallback for null items and for item types that are not recognised.
     */
    public interface NavigationListener {
        void onTerminate();
        void onOpenBrowser(String url);
        void onClose();
        void onOpenApp();
    }

}
