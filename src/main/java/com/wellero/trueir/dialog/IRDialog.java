/*
 * The base class for the app's dialogs: it inflates a shared frame with a title, a body container
 * and a close button. Subclasses put their content into the body with setContentView and look up
 * views with findViewById, which searches the whole frame. createDialog wraps the frame in a
 * transparent AlertDialog. The generic Builder stores a title and a dismiss listener, calls the
 * subclass's onBuild, then applies both to the result. This means a title set inside a subclass
 * constructor is replaced, or cleared if the Builder has no title.
 */
package com.wellero.trueir.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellero.android.dialog.ToolDialogInterface;
import com.wellero.trueir.R;

public abstract class IRDialog extends ToolDialogInterface {

    /**
     * Assigned only in createDialog, so it is null before then, and it stays null in subclasses
     * that override createDialog without setting it.
     */
    private AlertDialog mDialog;

    private View mMainView;
    private TextView mTitleTextView;
    private FrameLayout mBodyLayout;
    private View mCloseBtn;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onCloseClicked();
        }
    };

    public IRDialog(Context context) {
        super(context);
        init();
    }

    protected CharSequence getText(@StringRes int stringRes) {
        return context.getText(stringRes);
    }

    protected String getString(@StringRes int stringRes) {
        return context.getString(stringRes);
    }

    private void init() {
        // Inflated with no parent because the frame is attached later, in createDialog.
        mMainView = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null);

        mTitleTextView = (TextView) mMainView.findViewById(R.id.dialog_title);
        mBodyLayout = (FrameLayout) mMainView.findViewById(R.id.dialog_body_layout);
        mCloseBtn = mMainView.findViewById(R.id.dialog_button_close);

        mCloseBtn.setOnClickListener(mOnClickListener);
    }

    protected void setTitle(int titleRes) {
        setTitle(context.getString(titleRes));
    }

    protected void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    protected void setContentView(int res) {
        // Inflating against mBodyLayout without attaching it lets the layout's root params resolve
        // as FrameLayout params before the view is added below.
        setContentView(LayoutInflater.from(context).inflate(res, mBodyLayout, false));
    }

    protected void setContentView(View view) {
        // Any earlier content is removed first. A null view leaves the body empty.
        mBodyLayout.removeAllViews();
        if(view != null)
            mBodyLayout.addView(view);
    }

    protected <T extends View> T findViewById(int id) {
        return mMainView.findViewById(id);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // A dialog that cannot be cancelled hides its close button, so the frame offers no way to
        // dismiss it.
        mCloseBtn.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    protected Dialog getDialog() {
        return mDialog;
    }

    protected View getMainView() {
        return mMainView;
    }

    /**
     * Dismisses first and then calls the OnCancelListener with mDialog, so the close button acts
     * like a cancel.
     */
    protected void onCloseClicked() {
        dismiss();
        DialogInterface.OnCancelListener listener = getOnCancelListener();
        if(listener != null) {
            listener.onCancel(mDialog);
        }
    }

    @Override
    protected Dialog createDialog() {
        mDialog = new AlertDialog.Builder(context).create();
        // The window background is transparent, so only the frame's own background is visible.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setView(mMainView);
        return mDialog;
    }

    public static abstract class Builder<T extends Builder, G extends IRDialog> {

        protected Context mContext;

        private String mTitle;

        private DialogInterface.OnDismissListener mOnDismissListener;

        public Builder(Context context) {
            mContext = context;
        }

        public T title(@StringRes int title) {
            return title(mContext.getString(title));
        }

        public T title(String title) {
            mTitle = title;
            // This unchecked cast relies on each subclass declaring itself as T, so chained calls
            // keep the subclass type.
            return ((T) this);
        }

        public T setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mOnDismissListener = listener;
            return ((T) this);
        }

        public G build() {
            // onBuild runs first, so the title and dismiss listener are applied to the finished
            // dialog.
            G dialog = onBuild(mContext);
            dialog.setTitle(mTitle);
            dialog.setOnDismissListener(mOnDismissListener);
            return dialog;
        }

        protected abstract G onBuild(Context context);

    }

}
