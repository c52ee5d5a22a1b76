/*
 * Builds and immediately shows the app's one-button IRAlertDialog, so callers need a single call.
 */
package com.wellero.trueir.presentation.view.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.wellero.trueir.dialog.IRAlertDialog;

public class DialogUtils {

    /**
     * Shows the app's alert dialog with a single button; listener may be null, and the dialog
     * closes on the button either way.
     */
    public static IRAlertDialog alert(Context context, String title, String message, String button,
                                      DialogInterface.OnClickListener listener) {
        IRAlertDialog dialog = new IRAlertDialog.Builder(context)
                .title(title)
                .message(message)
                .buttons(new String[]{button})
                .setOnClickListener(listener)
                .build();
        dialog.show();
        // The dialog is returned already showing, so the caller can keep it and dismiss it later.
        return dialog;
    }
}
