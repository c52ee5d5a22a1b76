/*
 * A loading dialog that shows an optional message beneath the frame's title. The Builder's
 * showProgress chooses the title: the loading title for a resource message, or the app name for a
 * String message. createDialog replaces the base AlertDialog with a plain translucent Dialog that
 * holds the same frame.
 */
package com.wellero.trueir.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellero.trueir.R;

public class IRProgressDialog extends IRDialog {

    private String mMessage;

    public IRProgressDialog(Context context, String message) {
        super(context);
        mMessage = message;
        init();
    }

    private void init() {
        setContentView(R.layout.progress_dialog_layout);

        TextView messageTv = (TextView) findViewById(R.id.progress_dialog_layout_textview_message);

        // A null message hides the text view, leaving only the frame and its title.
        if(mMessage == null) {
            messageTv.setVisibility(View.GONE);
        } else {
            messageTv.setVisibility(View.VISIBLE);
            messageTv.setText(mMessage);
        }
    }

    /**
     * Uses a plain translucent Dialog in place of the AlertDialog, showing the shared frame with
     * the title and the loading message, centred.
     */
    @Override
    protected Dialog createDialog() {
        // This override does not assign IRDialog's mDialog, so getDialog() returns null for
        // progress dialogs.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getMainView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return dialog;
    }

    public static class Builder extends IRDialog.Builder<Builder, IRProgressDialog> {

        private String mMessage;

        public Builder(Context context) {
            super(context);
        }

        /**
         * The parameter called title is used as the message, while the title comes from
         * loading_title.
         */
        public Builder showProgress(@StringRes int title) {
            title(R.string.loading_title);
            message(title);
            return this;
        }

        public Builder showProgress(String title) {
            title(R.string.app_name);
            message(title);
            return this;
        }

        public Builder message(@StringRes int message) {
            return message(mContext.getString(message));
        }

        public Builder message(String message) {
            mMessage = message;
            return this;
        }

        @Override
        protected IRProgressDialog onBuild(Context context) {
            // Unless showProgress or title was called, the Builder's title is null and build()
            // leaves the title view empty.
            IRProgressDialog dialog = new IRProgressDialog(context, mMessage);
            return dialog;
        }
    }

}
