/*
 * A message dialog with up to two buttons, built from a message and an array of button labels. The
 * Builder's presets pair a message with a label array: alert gives OK, ask gives yes/no, and askOk
 * gives OK/cancel. These reach the protected constructor, which fills the body and labels the
 * buttons. Either button reports BUTTON_POSITIVE or BUTTON_NEGATIVE to the DialogInterface
 * listener and then dismisses.
 */
package com.wellero.trueir.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.wellero.trueir.R;

public class IRAlertDialog extends IRDialog {

    private TextView mDescriptionTextView;

    private TextView mOkBtn;

    private TextView mCancelBtn;

    private DialogInterface.OnClickListener mListener;

    private String mMessage;

    private String[] mDialogChoices;

    /**
     * One handler serves both buttons: the positive view reports BUTTON_POSITIVE, and any other
     * view that uses this handler reports BUTTON_NEGATIVE.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if(view.equals(mOkBtn)) {
                updateListener(DialogInterface.BUTTON_POSITIVE);
            } else {
                updateListener(DialogInterface.BUTTON_NEGATIVE);
            }
            dismiss();
        }
    };

    protected IRAlertDialog(Context context, String message, String[] dialogChoices, DialogInterface.OnClickListener listener) {
        super(context);
        mMessage = message;
        mDialogChoices = dialogChoices;
        mListener = listener;

        // init() must run after the fields are assigned because it reads mMessage and
        // mDialogChoices.
        init();
    }

    private void init() {
        setContentView(R.layout.alert_dialog_layout);

        mDescriptionTextView = (TextView) findViewById(R.id.alert_dialog_description);
        mCancelBtn = (TextView) findViewById(R.id.alert_dialog_negative);
        mOkBtn = (TextView) findViewById(R.id.alert_dialog_positive);

        mCancelBtn.setOnClickListener(mOnClickListener);
        mOkBtn.setOnClickListener(mOnClickListener);

        mDescriptionTextView.setText(mMessage);

        // Label 0 goes to the positive button and label 1 to the negative one, and any further
        // labels are ignored. mDialogChoices must not be null, so a Builder that only calls
        // message() also needs buttons(). With a one-label array such as OK, only the positive
        // button is labelled and made visible.
        for(int i = 0; i < mDialogChoices.length; i++) {
            TextView btn = null;
            switch (i) {
                case 0:
                    btn = mOkBtn;
                    break;
                case 1:
                    btn = mCancelBtn;
                    break;
                default:
                    break;
            }

            if(btn != null) {
                btn.setText(mDialogChoices[i]);
                btn.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateListener(int which) {
        if(mListener != null) {
            // Passes the underlying Dialog, so the listener receives a standard DialogInterface
            // together with the button constant.
            mListener.onClick(getDialog(), which);
        }
    }

    public static class Builder extends IRDialog.Builder<Builder, IRAlertDialog> {

        private String mMessage;

        private String[] mDialogChoices;

        private DialogInterface.OnClickListener mListener;

        public Builder(Context context) {
            super(context);
            // Uses the app name as the default title until title(...) is called.
            title(R.string.app_name);
        }

        public Builder alert(@StringRes int message) {
            return alert(mContext.getString(message));
        }

        public Builder alert(String message) {
            message(message);
            buttons(R.array.dialog_button_ok);
            return this;
        }

        public Builder ask(@StringRes int message) {
            return ask(mContext.getString(message));
        }

        public Builder ask(String message) {
            message(message);
            buttons(R.array.dialog_button_yes_no);
            return this;
        }

        /**
         * Unlike alert and ask, askOk has only a String overload.
         */
        public Builder askOk(String message) {
            message(message);
            buttons(R.array.dialog_button_ok_cancel);
            return this;
        }

        public Builder message(@StringRes int message) {
            return message(mContext.getString(message));
        }

        public Builder message(String message) {
            mMessage = message;
            return this;
        }

        /**
         * Takes a string-array resource id and resolves it to labels.
         */
        public Builder buttons(int array) {
            return buttons(mContext.getResources().getStringArray(array));
        }

        public Builder buttons(String[] dialogChoices) {
            mDialogChoices = dialogChoices;
            return this;
        }

        public Builder setOnClickListener(DialogInterface.OnClickListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        protected IRAlertDialog onBuild(Context context) {
            // Uses the Builder's mContext rather than the parameter; build() passes that same
            // context.
            return new IRAlertDialog(mContext, mMessage, mDialogChoices, mListener);
        }
    }

}
