/*
 * Feeds a RecyclerView of settings rows, one per SettingFragment.SettingModel, and uses each
 * model's id both as the view type and as the row's identity. onCreateViewHolder picks a layout,
 * border and padding from that id. onBindViewHolder fills in labels, the language name, and switch
 * or spinner state read from IRPreference strings. The host supplies models through
 * setSettingModels and registers an OnItemClickListener for row taps, plus one object that acts as
 * both click and touch listener for the switches; each of these listeners finds its row's model id
 * in a view tag. setEnabled rebinds every row so that all switches change together.
 */
package com.wellero.trueir.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyneno.android.tool.Log;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.view.fragment.SettingFragment;

import java.util.ArrayList;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.SettingViewHolder> {

    private ArrayList<SettingFragment.SettingModel> mSettingModels;
    private int numRowSetting = 5;
    /**
     * Applied to each non-header row's switch at bind time; it defaults to true, so switches are
     * usable before setEnabled is called.
     */
    private boolean isEnabled = true;

    private final LayoutInflater layoutInflater;
    /**
     * Kept for the locale lookup and the string resources used in onBindViewHolder.
     */
    private Context mContext;

    public SettingAdapter(Context context) {
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    /**
     * Callback for taps on a whole row; the int it receives is the model id stored in the item
     * view's tag, not the adapter position.
     */
    public static interface OnItemClickListener {
        void onUserItemClicked(int position_clicked);
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later edits to that list
     * show up only after another notify; notifyDataSetChanged rebinds every row.
     */
    public void setSettingModels(ArrayList<SettingFragment.SettingModel> SettingModels) {
        this.mSettingModels = SettingModels;
        this.notifyDataSetChanged();
    }

    /**
     * Rebinding all rows is what pushes the new flag into each switch's setEnabled; the header row
     * returns before that step and is unaffected.
     */
    public void setEnabled(boolean enable) {
        isEnabled = enable;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null model list, before setSettingModels runs, gives an empty list instead of a
        // NullPointerException.
        if (mSettingModels == null) {
            return 0;
        } else {
            return mSettingModels.size();
        }
    }

    // The view type is the row id of the setting model
    @Override
    public SettingAdapter.SettingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        SettingAdapter.SettingViewHolder settingViewHolder = null;
        // RecyclerView pools holders by view type, so a holder built for one id is only rebound to
        // a model with the same id, and the layout chosen here always matches the fields
        // onBindViewHolder touches for that id. setPadding and margins take pixels, so these
        // values don't scale with screen density.
        switch (viewType) {
            // The header uses the text-only layout with a top border and tighter vertical padding,
            // 10 instead of the 60 used by the full rows.
            case 5: { // header
                final View view = layoutInflater.inflate(R.layout.row_setting_text, viewGroup, false);
                view.setBackgroundResource(R.drawable.top_border);
                view.setPadding(60, 10, 60, 10);
                settingViewHolder = new SettingViewHolder(view);
                break;
            }
            // The language row is the only case here without a border.
            case 0: { // language
                final View view = layoutInflater.inflate(R.layout.row_setting, viewGroup, false);
                settingViewHolder = new SettingViewHolder(view);
                view.setPadding(60, 60, 60, 60);
                break;
            }
            case 1: { // data service
                final View view = layoutInflater.inflate(R.layout.row_setting, viewGroup, false);
                view.setBackgroundResource(R.drawable.top_border);
                settingViewHolder = new SettingViewHolder(view);
                view.setPadding(60, 60, 60, 60);
                break;
            }
            // Cases 2 and 3 build identical views: the bottom border and the 60 pixel right
            // padding go on the inner body view rather than the root, and the body's left margin
            // is set to 70 pixels.
            case 2: { // smart data roaming protection
                final View view = layoutInflater.inflate(R.layout.row_setting_2lines_2, viewGroup, false);
                View border = view.findViewById(R.id.row_setting_2line_2_body);
                border.setPadding(border.getPaddingLeft(), border.getPaddingTop()
                        , 60, border.getPaddingBottom());
                border.setBackgroundResource(R.drawable.bottom_border);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) border.getLayoutParams();
                lp.leftMargin = 70;
                settingViewHolder = new SettingViewHolder(view);

                break;
            }
            case 3: { // push notification
                final View view = layoutInflater.inflate(R.layout.row_setting_2lines_2, viewGroup, false);
                View border = view.findViewById(R.id.row_setting_2line_2_body);
                border.setPadding(border.getPaddingLeft(), border.getPaddingTop()
                        , 60, border.getPaddingBottom());
                border.setBackgroundResource(R.drawable.bottom_border);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) border.getLayoutParams();
                lp.leftMargin = 70;
                settingViewHolder = new SettingViewHolder(view);
                break;
            }
            case 4: { // IR activation
                final View view = layoutInflater.inflate(R.layout.row_setting_2lines, viewGroup, false);
                view.setBackgroundResource(R.drawable.top_border);
                settingViewHolder = new SettingViewHolder(view);
                view.setPadding(60, 60, 60, 60);
                break;
            }
            // Like cases 2 and 3 but with no border on the body, plus 20 pixels of bottom padding
            // on the root.
            case 6: { // when not participating
                final View view = layoutInflater.inflate(R.layout.row_setting_2lines_2, viewGroup, false);
                View border = view.findViewById(R.id.row_setting_2line_2_body);
                view.setPadding(0, 0, 0, 20);
                border.setPadding(border.getPaddingLeft(), border.getPaddingTop()
                        , 60, border.getPaddingBottom());
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) border.getLayoutParams();
                lp.leftMargin = 70;
                settingViewHolder = new SettingViewHolder(view);
                break;
            }
            // Any other id falls back to the single-line row_setting layout with a top border.
            default: {
                final View view = layoutInflater.inflate(R.layout.row_setting, viewGroup, false);
                view.setBackgroundResource(R.drawable.top_border);
                view.setPadding(60, 60, 60, 60);
                settingViewHolder = new SettingViewHolder(view);
                break;
            }
        }
        return settingViewHolder;
    }

    @Override
    public void onBindViewHolder(SettingAdapter.SettingViewHolder settingViewHolder, int i) {
        // getItem would throw on a null list, but RecyclerView binds only when getItemCount is
        // positive, which needs a non-null list.
        final SettingFragment.SettingModel settingModel = this.getItem(i);
        Log.e("SettingModel = " + settingModel.id);
        switch (settingModel.id) {
            case 0: {
                settingViewHolder.settingTextView.setText(R.string.setting_language);
                // Any language code other than "th" shows the English name.
                String localeLanguage = Common.getLocaleStringLanguage(mContext, "");
                settingViewHolder.languageTextView.setText(localeLanguage.equals("th")?mContext.getResources().getString(R.string.setting_language_thai):mContext.getResources().getString(R.string.setting_language_english));
                settingViewHolder.settingSwitch.setVisibility(View.GONE);
                settingViewHolder.settingSwitch.setTag(settingModel.id);
                settingViewHolder.settingProgress.setVisibility(View.GONE);

                break;
            }
            case 1: {
                settingViewHolder.settingTextView.setText(R.string.setting_data_service);
                settingViewHolder.languageLayout.setVisibility(View.GONE);
                settingViewHolder.settingSwitch.setTag(settingModel.id);
                // The image is looked up for every layout and stays null when a layout lacks it,
                // hence the check.
                if(settingViewHolder.settingLanguageNextImage!=null)
                    settingViewHolder.settingLanguageNextImage.setVisibility(View.GONE);

                // The preference is a tri-state string: "1" and "0" show the switch, and any other
                // value, such as a pending update, shows the spinner instead. "1" checks the
                // switch and "0" unchecks it.
                if (IRPreference.getDataService().equals("1")) {
                    settingViewHolder.settingSwitch.setChecked(true);
                    settingViewHolder.settingSwitch.setVisibility(View.VISIBLE);
                    settingViewHolder.settingProgress.setVisibility(View.GONE);
                } else if (IRPreference.getDataService().equals("0")) {
                    settingViewHolder.settingSwitch.setChecked(false);
                    settingViewHolder.settingSwitch.setVisibility(View.VISIBLE);
                    settingViewHolder.settingProgress.setVisibility(View.GONE);
                } else {
                    settingViewHolder.settingSwitch.setVisibility(View.GONE);
                    settingViewHolder.settingProgress.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 2: {

                settingViewHolder.settingTextViewFistLine.setText(R.string.setting_smart_data_roaming_protection);
                settingViewHolder.settingTextViewSecondLine.setText(R.string.setting_smart_data_roaming_protection_description);
                settingViewHolder.languageLayout.setVisibility(View.GONE);
                settingViewHolder.settingSwitch.setTag(settingModel.id);
                // Unlike the other switch rows, a value other than "1" or "0" hides both the
                // switch and the spinner and shows the in-progress text in languageTextView. The
                // "1" and "0" branches hide that text again because a reused holder for this id
                // may have shown it.
                if (IRPreference.getDataRoamingProtection().equals("1")) {
                    settingViewHolder.settingSwitch.setChecked(true);
                    settingViewHolder.settingSwitch.setVisibility(View.VISIBLE);
                    settingViewHolder.languageTextView.setVisibility(View.GONE);
                    settingViewHolder.settingProgress.setVisibility(View.GONE);
                } else if (IRPreference.getDataRoamingProtection().equals("0")) {
                    settingViewHolder.settingSwitch.setChecked(false);
                    settingViewHolder.settingSwitch.setVisibility(View.VISIBLE);
                    settingViewHolder.languageTextView.setVisibility(View.GONE);
                    settingViewHolder.settingProgress.setVisibility(View.GONE);
                } else {
                    settingViewHolder.settingSwitch.setVisibility(View.GONE);
                    settingViewHolder.settingProgress.setVisibility(View.GONE);
                    settingViewHolder.languageTextView.setText(R.string.in_progress);
                    settingViewHolder.languageTextView.setVisibility(View.VISIBLE);

                }
                break;
            }
            // Row 6 sets only its label: the second line is hidden, and the switch's visibility
            // and checked state are left as the layout inflated them.
            case 6:{
                settingViewHolder.settingTextViewFistLine.setText(R.string.setting_when_not_participating);
                settingViewHolder.settingTextViewSecondLine.setVisibility(View.GONE);
                settingViewHolder.languageLayout.setVisibility(View.GONE);
                settingViewHolder.settingSwitch.setTag(settingModel.id);
                break;
            }
            case 3: {
                settingViewHolder.settingTextViewFistLine.setText(R.string.setting_push_notification);
                settingViewHolder.settingTextViewSecondLine.setText(R.string.setting_push_notification_description);
                settingViewHolder.languageLayout.setVisibility(View.GONE);
                settingViewHolder.settingSwitch.setTag(settingModel.id);
                // Same tri-state rule as row 1, read from the push notification preference.
                if (IRPreference.getPushNotification().equals("1")) {
                    settingViewHolder.settingSwitch.setChecked(true);
                    settingViewHolder.settingSwitch.setVisibility(View.VISIBLE);
                    settingViewHolder.settingProgress.setVisibility(View.GONE);
                } else if (IRPreference.getPushNotification().equals("0")) {
                    settingViewHolder.settingSwitch.setChecked(false);
                    settingViewHolder.settingSwitch.setVisibility(View.VISIBLE);
                    settingViewHolder.settingProgress.setVisibility(View.GONE);
                } else {
                    settingViewHolder.settingSwitch.setVisibility(View.GONE);
                    settingViewHolder.settingProgress.setVisibility(View.VISIBLE);
                }

                break;
            }
            case 4:{
                settingViewHolder.settingTextViewFistLine.setText(R.string.ir_activation);
                settingViewHolder.settingTextViewSecondLine.setText(R.string.setting_ir_activation_description);
                settingViewHolder.languageLayout.setVisibility(View.GONE);
                settingViewHolder.settingSwitch.setTag(settingModel.id);
                if(settingViewHolder.settingLanguageNextImage!=null)
                    settingViewHolder.settingLanguageNextImage.setVisibility(View.GONE);

                // Same tri-state rule as row 1, read from the IR activation preference.
                if (IRPreference.getIrActivation().equals("1")) {
                    settingViewHolder.settingSwitch.setChecked(true);
                    settingViewHolder.settingSwitch.setVisibility(View.VISIBLE);
                    settingViewHolder.settingProgress.setVisibility(View.GONE);
                } else if (IRPreference.getIrActivation().equals("0")) {
                    settingViewHolder.settingSwitch.setChecked(false);
                    settingViewHolder.settingSwitch.setVisibility(View.VISIBLE);
                    settingViewHolder.settingProgress.setVisibility(View.GONE);
                } else {
                    settingViewHolder.settingSwitch.setVisibility(View.GONE);
                    settingViewHolder.settingProgress.setVisibility(View.VISIBLE);
                }
                break;
            }
            // The header text goes into mTextView, which the holder sets only when the inflated
            // root view is itself a TextView.
            case 5: {
                // Header row has no switch or click handling
                settingViewHolder.mTextView.setText(R.string.setting_data_cost_control);
                return;
            }
            // Ids with no specific binding hide the switch and the spinner but still get the
            // enabled state and listeners below.
            default: {
                settingViewHolder.settingSwitch.setVisibility(View.GONE);
                settingViewHolder.settingProgress.setVisibility(View.GONE);
                break;
            }
        }
        // Reached for every row except the header: the switch follows isEnabled, and the row's
        // model id goes into the item view's tag for the click handler to read back.
        settingViewHolder.settingSwitch.setEnabled(isEnabled);
        settingViewHolder.itemView.setTag(settingModel.id);
        settingViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener registered after binding
                // still receives taps.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onUserItemClicked((Integer) v.getTag());
                }
            }
        });
        // Both listeners come from one setOnClickListener call and are the same object, and the
        // shared handler can tell rows apart by the switch's tag, which holds the model id; if
        // setOnClickListener was never called, both are null.
        settingViewHolder.settingSwitch.setOnClickListener(onClickListener);
        settingViewHolder.settingSwitch.setOnTouchListener(onTouchListener);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are the model ids, so two models with the same id share an item id.
        return getItem(i).id;
    }

    public SettingFragment.SettingModel getItem(int i) {
        return mSettingModels.get(i);
    }

    /**
     * Returns the first adapter position whose model id equals id, found through getItemViewType,
     * which returns that id; it returns -1 when nothing matches or no models are set. Example: for
     * ids [5, 0, 1] and an argument of 1, the loop stops at i = 2 and returns 2.
     */
    public int getPositionByRowID(int id) {
        int position = -1;

        if (mSettingModels != null) {
            for (int i = 0; i < mSettingModels.size(); i++) {
                if (id == this.getItemViewType(i)) {
                    position = i;
                    break;
                }
            }
        }

        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).id;
    }

    public void setNumRowSetting(int numRowSetting) {
        this.numRowSetting = numRowSetting;
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private View.OnClickListener onClickListener;
    private View.OnTouchListener onTouchListener;

    // The click listener is expected to handle touches as well
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        // The cast throws ClassCastException unless the argument also implements
        // View.OnTouchListener; a null argument passes and clears both listeners.
        this.onTouchListener = (View.OnTouchListener) onClickListener;
    }

    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Resolves every known view id whatever layout it wraps; findViewById returns null for ids the
     * layout lacks, so each field is non-null only for layouts that contain that view, and binding
     * for each row id touches only the fields its layout provides.
     */
    static class SettingViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView mTextView;
        TextView settingTextView;
        TextView languageTextView;

        TextView settingTextViewFistLine;
        TextView settingTextViewSecondLine;
        LinearLayout languageLayout;
        SwitchCompat settingSwitch;
        ProgressBar settingProgress;
        ImageView settingLanguageNextImage;
        public SettingViewHolder(View v) {
            super(v);

            rootView = v;
            // The header layout's root is the TextView itself, so it is stored here; other layouts
            // leave mTextView null.
            if (v instanceof TextView) {
                mTextView = (TextView) v;
            }

            settingTextView = (TextView) v.findViewById(R.id.setting_label_text);
            languageTextView = (TextView) v.findViewById(R.id.setting_language_label_text);

            settingTextViewFistLine = (TextView) v.findViewById(R.id.setting_label_text_first_line);
            settingTextViewSecondLine = (TextView) v.findViewById(R.id.setting_label_text_second_line);
            languageLayout = (LinearLayout) v.findViewById(R.id.setting_language_label_layout);
            settingSwitch = (SwitchCompat) v.findViewById(R.id.setting_switch);
            settingProgress = (ProgressBar) v.findViewById(R.id.setting_progress);
            // Any exception from the lookup or the cast leaves the image null, the same state as a
            // layout without the image.
            try{
                settingLanguageNextImage = (ImageView) v.findViewById(R.id.setting_language_next_image);
            }catch (Exception e){

            }
        }
    }
}
