/*
 * Concrete dialog on the base's lazy-creation scheme. createDialog builds the view tree the first
 * time the dialog is shown, fills in the message and wires the single button to the base's
 * dismiss. Because the base applies cancelable and listener settings after createDialog returns,
 * those settings also hold for this dialog.
 */
package com.wellero.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * A plain message dialog on true_dialog_layout with one OK button that closes it.
 */
public class ToolAlertDialog extends ToolDialogInterface {

    /**
     * Read only in createDialog, which runs once, so the text is fixed by the first show.
     */
    private CharSequence mMessage;

    public ToolAlertDialog(Context context, CharSequence message) {
        super(context);
        mMessage = message;
    }

    /**
     * Shows message at once. Its caller is the crash tracker, which may run off the main thread or
     * hold only the application context; the dialog cannot show there, and the failure is only
     * logged so that the crash handling after it still runs.
     */
    public static void alert(Context context, CharSequence message) {
        try {
            // A fresh instance on every call, with no reference kept, so code cannot dismiss it
            // later; only the button or a cancel closes it.
            new ToolAlertDialog(context, message).show();
        } catch (RuntimeException e) {
            android.util.Log.e("ToolAlertDialog", "cannot show: " + message, e);
        }
    }

    @Override
    protected Dialog createDialog() {
        // Uses the context given to the constructor. With an application context, show() throws,
        // and only alert() catches that.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.true_dialog_layout);
        ((TextView) dialog.findViewById(R.id.true_dialog_layout_textview_message)).setText(mMessage);
        // The buttons are gone in the layout; only the OK button is given a text here.
        TextView positive = (TextView) dialog.findViewById(R.id.true_dialog_layout_button_positive);
        // The platform's own OK string, so its text follows the device language.
        positive.setText(android.R.string.ok);
        positive.setVisibility(View.VISIBLE);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the base's dismiss on the same Dialog object, so the stored dismiss
                // listener fires just as it would for a cancel.
                dismiss();
            }
        });
        return dialog;
    }
}
