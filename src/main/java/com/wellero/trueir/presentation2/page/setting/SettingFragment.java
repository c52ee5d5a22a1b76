/*
 * Runs a settings screen that lists setting rows in a RecyclerView and passes the user's actions
 * to its presenter. The presenter pushes models in through showSetting and updateSetting, and asks
 * this view to open the language dialog, the login and OTP screens, or confirmation dialogs;
 * dialog buttons and activity results come back as presenter callbacks. SettingAdapter picks a row
 * layout from each model's layoutType: a language row, a switch row, or a title row that nests its
 * own SettingAdapter for sub-menu items. A click travels from view holder to adapter to
 * mOnSettingViewClickListener and on to the presenter, passing through the nested adapter and
 * title holder first for sub-menu rows.
 */
package com.wellero.trueir.presentation2.page.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.components.CustomLinearLayoutManager;
import com.wellero.trueir.data.PackageStatus;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.dialog.IRAlertDialog;
import com.wellero.trueir.dialog.IRLanguageDialog;
import com.wellero.trueir.presentation.view.activity.IRLoginActivity;
import com.wellero.trueir.presentation.view.activity.OtpActivity;
import com.wellero.trueir.presentation.view.utils.UIUtils;
import com.wellero.trueir.presentation2.model.ISettingModel;
import com.wellero.trueir.presentation2.model.impl.LanguageSettingModel;
import com.wellero.trueir.presentation2.model.impl.SwitchSettingModel;
import com.wellero.trueir.presentation2.model.impl.TitleSettingModel;
import com.wellero.trueir.presentation2.presenter.ITitlePresenter;
import com.wellero.trueir.presentation2.view.fragment.TitleFragment;

import java.util.List;

/**
 * P must be both the settings presenter and a title presenter, because TitleFragment works with P
 * as an ITitlePresenter while this class calls the settings callbacks on it.
 */
public class SettingFragment<P extends SettingContract.ISettingPresenter & ITitlePresenter>
        extends TitleFragment<P>
        implements SettingContract.ISettingView {

    /**
     * The two request codes tell onActivityResult which launched screen a result came from, so
     * they must differ from each other and from any code the parent fragment uses.
     */
    private static final int REQUEST_LOGIN_CODE = 1026;
    private static final int REQUEST_OTP_CODE = 1027;

    private RecyclerView mRecyclerView;
    private SettingAdapter mSettingAdapter;

    /**
     * Top-level end of the click chain: every row click, including sub-menu rows, arrives here and
     * is handed to the presenter's onSettingClicked with the row's model.
     */
    private OnSettingViewClickListener mOnSettingViewClickListener = new OnSettingViewClickListener() {
        @Override
        public void onSettingClicked(ISettingModel settingModel) {
            ((SettingContract.ISettingPresenter) getPresenter()).onSettingClicked(settingModel);
        }
    };

    public SettingFragment() {

    }

    @Override
    protected View onCreateBodyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the returned view is attached by the caller rather than added
        // to container here.
        View v = inflater.inflate(R.layout.setting_view_layout, container, false);

        mRecyclerView = (RecyclerView) v.findViewById(R.id.setting_layout_recyclerview_body);

        // false makes this adapter draw a bottom border under every row, including the last one.
        mSettingAdapter = new SettingAdapter(false);
        mSettingAdapter.setOnSettingViewClickListener(mOnSettingViewClickListener);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mSettingAdapter);

        // Only phones get the left menu icon; on a tablet the title bar is left without it.
        if (!UIUtils.isTablet(getContext()))
            setLeftIconMenu();

        return v;
    }

    @Override
    protected P initPresenter() {
        // The presenter is built with this view and the IR_DB singleton, then cast unchecked to P.
        return (P) new SettingPresenter(this, IR_DB.getInstance());
    }

    @Override
    public void recreate() {
        // Rebuilds the hosting activity, and this fragment with it, so the whole screen is
        // recreated rather than only the list.
        getActivity().recreate();
    }

    @Override
    public void showSetting(List<ISettingModel> settingModels) {
        // The adapter keeps the list reference it is given. A presenter that later changes that
        // list only needs to call updateSetting to show the change.
        mSettingAdapter.setSettings(settingModels);
        mSettingAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateSetting() {
        // A full refresh with no per-item change information, so every row rebinds, and title rows
        // reload their sub-menu lists.
        mSettingAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLanguageSelector() {
        IRLanguageDialog dialog = new IRLanguageDialog(getContext());
        // The chosen language type is passed straight to the presenter; this view does not store
        // it or apply it itself.
        dialog.setOnLanguageSelectListener(new IRLanguageDialog.OnLanguageSelectListener() {
            @Override
            public void onLanguageSelected(int languageType) {
                ((SettingContract.ISettingPresenter) getPresenter()).onSelectLanguage(languageType);
            }
        });
        dialog.show();
    }

    @Override
    public void gotoLoginTrueID() {
        // The login is started from this fragment, so its result returns to onActivityResult under
        // REQUEST_LOGIN_CODE.
        IRLoginActivity.requestLogin(this, REQUEST_LOGIN_CODE);
    }

    @Override
    public void gotoOTP() {
        Intent intent = OtpActivity.getCallingIntent(getContext());
        // The "type" extra is set to "setting" before launch, and the result comes back under
        // REQUEST_OTP_CODE.
        intent.putExtra("type", "setting");
        startActivityForResult(intent, REQUEST_OTP_CODE);
    }

    @Override
    public void askForConfirmEnableDataService() {
        // Each confirmation pairs a title, a description and a button set with a
        // ConfirmChangeListener naming the service and the direction; only the positive button
        // reaches the presenter.
        askForConfirm(R.string.setting_dialog_data_service_on_title,
                R.string.setting_dialog_data_service_on_desc,
                R.array.dialog_button_enable_cancel,
                new ConfirmChangeListener(ConfirmChangeListener.DATA_SERVICE, true));
    }

    @Override
    public void askForConfirmDisableDataService() {
        askForConfirm(R.string.setting_dialog_data_service_off_title,
                R.string.setting_dialog_data_service_off_desc,
                R.array.dialog_button_disable_cancel,
                new ConfirmChangeListener(ConfirmChangeListener.DATA_SERVICE, false));
    }

    @Override
    public void askForConfirmEnableSmartProtection() {
        askForConfirm(R.string.setting_dialog_smart_data_on_title,
                R.string.setting_dialog_smart_data_on_desc,
                R.array.dialog_button_enable_cancel,
                new ConfirmChangeListener(ConfirmChangeListener.SMART_PROTECTED, true));
    }

    @Override
    public void askForConfirmDisableSmartProtection() {
        askForConfirm(R.string.setting_dialog_smart_data_off_title,
                R.string.setting_dialog_smart_data_off_desc,
                R.array.dialog_button_disable_cancel,
                new ConfirmChangeListener(ConfirmChangeListener.SMART_PROTECTED, false));
    }

    @Override
    public void askForConfirmEnableIRActivation(boolean isTest) {
        // The description text holds a "#" placeholder. String.replace swaps every occurrence for
        // the 15-minute text when isTest is true, otherwise for the 24-hour text.
        String desc = getString(R.string.ir_activation_dialog_description);
        if (isTest) {
            desc = desc.replace("#", getString(R.string.ir_activation_dialog_15_min));
        } else {
            desc = desc.replace("#", getString(R.string.ir_activation_dialog_24_hr));
        }

        askForConfirm(R.string.ir_activation,
                desc,
                R.array.dialog_button_ok_cancel,
                new ConfirmChangeListener(ConfirmChangeListener.IR_ACTIVATION, true));
    }

    @Override
    public void askForConfirmDisableIRActivation(PackageStatus status) {
        // Maps the package status to a message: no booking and no usage gives
        // setting_check_package_0, booking only gives _1, and any usage, with or without a
        // booking, gives _2.
        int desc = 0;
        switch (status) {
            case NOT_HAVE_BOOKING_AND_USAGE:
                desc = R.string.setting_check_package_0;
                break;
            case HAVE_BOOKING:
                desc = R.string.setting_check_package_1;
                break;
            case HAVE_USAGE:
            case HAVE_BOOKING_AND_USAGE:
                desc = R.string.setting_check_package_2;
                break;
        }

        askForConfirm(R.string.ir_activation,
                desc,
                R.array.dialog_button_confirm_cancel,
                new ConfirmChangeListener(ConfirmChangeListener.IR_ACTIVATION, false));
    }

    /**
     * Overload for a description given as a string resource; it resolves the text and delegates to
     * the String version.
     */
    private void askForConfirm(int title, int desc, int buttonText, DialogInterface.OnClickListener listener) {
        askForConfirm(title, getString(desc), buttonText, listener);
    }

    /**
     * Builds and shows the dialog in one chain; the listener receives the pressed button as its
     * which argument.
     */
    private void askForConfirm(int title, String desc, int buttonText, DialogInterface.OnClickListener listener) {
        new IRAlertDialog.Builder(getContext())
                .title(title)
                .message(desc)
                .buttons(buttonText)
                .setOnClickListener(listener)
                .build()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login result: RESULT_OK reports success. Any other code reports failure only when
        // IRLoginActivity.getError yields a non-null message, so a result with no error message
        // produces no presenter call.
        if (requestCode == REQUEST_LOGIN_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                ((SettingContract.ISettingPresenter) getPresenter()).onTrueIDLoginSuccess();
            } else {
                String error = IRLoginActivity.getError(data);
                if (error != null)
                    ((SettingContract.ISettingPresenter) getPresenter()).onTrueIDLoginFailed(error);
            }
            // Returns early so a handled login result never reaches the superclass.
            return;
        } else if (requestCode == REQUEST_OTP_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                ((SettingContract.ISettingPresenter) getPresenter()).onOTPSuccess();
            }

        }
        // The superclass receives OTP results and any request code this fragment did not issue.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Contract shared by the fragment, the adapters and the holders to pass a clicked model one
     * level up.
     */
    protected interface OnSettingViewClickListener {
        void onSettingClicked(ISettingModel settingModel);
    }

    /**
     * Converts a confirmation dialog's button press into the matching presenter call. The service
     * constants 0 to 2 pick the feature, and mAskForEnable picks enable or disable.
     */
    private class ConfirmChangeListener implements DialogInterface.OnClickListener {

        public static final int DATA_SERVICE = 0;
        public static final int SMART_PROTECTED = 1;
        public static final int IR_ACTIVATION = 2;

        private int mService;
        private boolean mAskForEnable;

        public ConfirmChangeListener(int service, boolean askForEnable) {
            mService = service;
            mAskForEnable = askForEnable;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            SettingContract.ISettingPresenter presenter = (SettingContract.ISettingPresenter) getPresenter();
            // Only the positive button acts. Negative or neutral presses change nothing, and an
            // unknown mService value matches no case and is ignored.
            if (i == DialogInterface.BUTTON_POSITIVE) {
                switch (mService) {
                    case DATA_SERVICE:
                        if (mAskForEnable) {
                            presenter.onConfirmEnableDataService();
                        } else {
                            presenter.onConfirmDisableDataService();
                        }
                        break;
                    case SMART_PROTECTED:
                        if (mAskForEnable) {
                            presenter.onConfirmEnableSmartProtection();
                        } else {
                            presenter.onConfirmDisableSmartProtection();
                        }
                        break;
                    case IR_ACTIVATION:
                        if (mAskForEnable) {
                            presenter.onConfirmEnableIRActivation();
                        } else {
                            presenter.onConfirmDisableIRActivation();
                        }
                        break;
                }
            }

        }
    }

    /**
     * The adapter also implements the click contract: each holder it creates reports to it, and it
     * forwards clicks to its own listener, which is the fragment or, for sub-menus, a
     * TitleViewHolder.
     */
    protected class SettingAdapter extends RecyclerView.Adapter<SettingViewHolder> implements OnSettingViewClickListener {

        private List<ISettingModel> mSettingList;
        private OnSettingViewClickListener mOnSettingViewClickListener;
        /**
         * When true the adapter is showing a sub-menu inside a title row, and the last row is
         * drawn without a bottom border.
         */
        private boolean mIsForSubMenu = false;

        public SettingAdapter(boolean isForSubMenu) {
            mIsForSubMenu = isForSubMenu;
        }

        public void setSettings(List<ISettingModel> settingList) {
            mSettingList = settingList;
        }

        public void setOnSettingViewClickListener(OnSettingViewClickListener l) {
            mOnSettingViewClickListener = l;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the model's layoutType, which must be 0, 1 or 2 to match the cases
            // in onCreateViewHolder.
            return mSettingList.get(position).layoutType();
        }

        @Override
        public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SettingViewHolder holder = null;

            View view;
            switch (viewType) {
                case 0: // language
                    view = LayoutInflater.from(getContext())
                            .inflate(R.layout.setting_language_element, parent, false);
                    holder = new LanguageViewHolder(view);
                    break;
                case 1: // switch
                    view = LayoutInflater.from(getContext())
                            .inflate(R.layout.setting_switch_layout, parent, false);
                    holder = new SwitchViewHolder(view);
                    break;
                case 2: // sub menu title
                    view = LayoutInflater.from(getContext())
                            .inflate(R.layout.setting_title_layout, parent, false);
                    holder = new TitleViewHolder(view);
                    break;
            }

            // Holders report clicks to this adapter rather than to the fragment directly, which
            // lets nested adapters route through their TitleViewHolder.
            holder.setOnSettingViewClickListener(this);

            return holder;
        }

        @Override
        public void onBindViewHolder(SettingViewHolder holder, int position) {
            ISettingModel settingModel = mSettingList.get(position);

            holder.bindItem(settingModel);

            // In a sub-menu of 3 items, positions 0 and 1 get the border and position 2 gets none.
            // The background is set explicitly either way because a recycled holder may still
            // carry the border from an earlier position.
            if (mIsForSubMenu) {
                if (position < getItemCount() - 1) {
                    holder.itemView.setBackgroundResource(R.drawable.bottom_border);
                } else {
                    holder.itemView.setBackground(null);
                }
            } else {
                holder.itemView.setBackgroundResource(R.drawable.bottom_border);
            }

        }

        @Override
        public int getItemCount() {
            // Before setSettings is called, or after it is given null, the list shows no rows.
            return mSettingList != null ? mSettingList.size() : 0;
        }

        @Override
        public void onSettingClicked(ISettingModel setting) {
            // With no listener set, clicks are silently dropped.
            if (mOnSettingViewClickListener != null) {
                mOnSettingViewClickListener.onSettingClicked(setting);
            }
        }
    }

    /**
     * Base holder. bindItem stores the model in the itemView tag, which click handlers later read
     * back to learn which model was clicked, then calls the onBindItem hook for subclasses.
     */
    private class SettingViewHolder<T extends ISettingModel> extends RecyclerView.ViewHolder {

        private OnSettingViewClickListener mOnSettingViewClickListener;

        public SettingViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Called by subclasses on a click to pass the model up to the owning adapter.
         */
        protected void updateListener(ISettingModel setting) {
            if (mOnSettingViewClickListener != null) {
                mOnSettingViewClickListener.onSettingClicked(setting);
            }
        }

        public void setOnSettingViewClickListener(OnSettingViewClickListener l) {
            mOnSettingViewClickListener = l;
        }

        /**
         * Final so the tag is always set before a subclass binds, keeping click lookups in step
         * with the current item.
         */
        public final void bindItem(T item) {
            itemView.setTag(item);
            onBindItem(item);
        }

        protected void onBindItem(T item) {

        }
    }

    protected class LanguageViewHolder extends SettingViewHolder<LanguageSettingModel> implements View.OnClickListener {

        private TextView mTitleTextView;
        private TextView mLanguageTextView;

        public LanguageViewHolder(View itemView) {
            super(itemView);

            mTitleTextView = (TextView) itemView.findViewById(R.id.setting_language_element_textview_title);
            mLanguageTextView = (TextView) itemView.findViewById(R.id.setting_language_element_textview_lang);

            itemView.setOnClickListener(this);
        }

        @Override
        protected void onBindItem(LanguageSettingModel item) {
            mTitleTextView.setText(item.title());

            // Value 0 shows English and 1 shows Thai. Any other value leaves the text a recycled
            // view last showed.
            int value = item.value();
            switch (value) {
                case 0: // English
                    mLanguageTextView.setText(R.string.setting_language_english);
                    break;
                case 1: // Thai
                    mLanguageTextView.setText(R.string.setting_language_thai);
                    break;
            }

            itemView.setTag(item);
        }

        @Override
        public void onClick(View view) {
            // The clicked view is itemView, whose tag holds the model set during bindItem.
            updateListener((ISettingModel) view.getTag());
        }
    }

    protected class SwitchViewHolder extends SettingViewHolder<SwitchSettingModel> implements View.OnTouchListener, View.OnClickListener {

        private TextView mTitleTextView;
        private TextView mDescTextView;
        private SwitchCompat mSwitchView;
        private TextView mProgressTextView;

        public SwitchViewHolder(View itemView) {
            super(itemView);

            mTitleTextView = (TextView) itemView.findViewById(R.id.setting_switch_layout_textview_title);

            mDescTextView = (TextView) itemView.findViewById(R.id.setting_switch_layout_textview_desc);

            mProgressTextView = (TextView) itemView.findViewById(R.id.setting_switch_layout_textview_progress);

            mSwitchView = (SwitchCompat) itemView.findViewById(R.id.setting_switch_layout_switch);
            // The touch listener consumes only ACTION_MOVE, so the switch cannot be dragged
            // across, while taps still reach onClick.
            mSwitchView.setOnTouchListener(this);

            mSwitchView.setOnClickListener(this);
        }

        @Override
        protected void onBindItem(SwitchSettingModel item) {
            int title = item.title();
            int desc = item.subTitle();

            mTitleTextView.setText(title);

            // A subTitle greater than 0 is treated as a string resource and shown. A value of 0 or
            // below hides the description row.
            if (desc > 0) {
                mDescTextView.setVisibility(View.VISIBLE);
                mDescTextView.setText(desc);
            } else {
                mDescTextView.setVisibility(View.GONE);
            }

            // check in progress to show progress status
            boolean isInProgress = item.isInProgress();

            // While a change is in progress the switch is hidden and replaced by progress text, so
            // the row cannot be toggled again until the model changes.
            if (isInProgress) {
                mProgressTextView.setVisibility(View.VISIBLE);
                mProgressTextView.setText(R.string.in_progress);
                mSwitchView.setVisibility(View.GONE);
            } else {
                mProgressTextView.setVisibility(View.GONE);
                mSwitchView.setVisibility(View.VISIBLE);
                mSwitchView.setEnabled(item.enable());
                // A tap toggles the SwitchCompat on screen before onClick runs; the displayed
                // state returns to item.value() only on the next bind.
                mSwitchView.setChecked(item.value());
            }
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE;
        }

        @Override
        public void onClick(View view) {
            // Reads the model from itemView's tag, not the switch's, because bindItem only tags
            // itemView.
            updateListener((ISettingModel) itemView.getTag());
        }
    }

    /**
     * Shows a section title above a nested list of sub-menu rows. It listens to its own sub-menu
     * adapter and forwards child clicks through updateListener to the outer adapter.
     */
    public class TitleViewHolder extends SettingViewHolder<TitleSettingModel> implements OnSettingViewClickListener {

        private TextView mTitleTextView;

        private RecyclerView mRecyclerView;
        private SettingAdapter mSettingAdapter;

        public TitleViewHolder(View itemView) {
            super(itemView);

            mTitleTextView = (TextView) itemView.findViewById(R.id.setting_title_layout_textview_title);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.setting_title_layout_recyclerview_submenu);

            // true marks the nested adapter as a sub-menu, so its last row has no bottom border.
            mSettingAdapter = new SettingAdapter(true);
            mSettingAdapter.setOnSettingViewClickListener(this);

            mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(mSettingAdapter);
        }

        @Override
        protected void onBindItem(TitleSettingModel item) {
            final List<ISettingModel> subMenus = item.getSubMenus();
            mTitleTextView.setText(item.title());

            // The nested list is replaced and refreshed on every bind because this holder may be
            // recycled for a different title row.
            mSettingAdapter.setSettings(subMenus);
            mSettingAdapter.notifyDataSetChanged();
        }

        @Override
        public void onSettingClicked(ISettingModel setting) {
            updateListener(setting);
        }
    }

}
