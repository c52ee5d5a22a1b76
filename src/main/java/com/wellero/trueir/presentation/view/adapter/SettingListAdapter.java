/*
 * Builds a fixed four-row settings list for an AdapterView and never reads its string items.
 * getView inflates new views on each call: single-line row_setting for positions 0 and 1 and
 * row_setting_2lines after that. It then sets labels, the language name, and fixed switch and
 * spinner visibility by position. Rows carry no preference state, and each switch's tag holds its
 * position, which matches the ids 0 to 3 used by SettingAdapter's rows.
 */
package com.wellero.trueir.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.domain.utils.Common;

import java.util.List;

public class SettingListAdapter extends ArrayAdapter<String> {

    public SettingListAdapter(Context context, int resource) {
        super(context, resource);
    }

    public SettingListAdapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
    }

    /**
     * Resource id 0 is passed because the overridden getView inflates its own layouts instead of
     * the ArrayAdapter default.
     */
    public SettingListAdapter(Context context, List<String> items) {
        super(context, 0, items);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        int Heightx = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int Widthx = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // The convertView argument is ignored, so every call inflates new views rather than
        // recycling old ones.
        LayoutInflater mLayoutInflater = LayoutInflater.from(this.getContext());
        View v;
        if (position < 2) {
            v = mLayoutInflater.inflate(R.layout.row_setting, null);
        } else {
            v = mLayoutInflater.inflate(R.layout.row_setting_2lines, null);
        }

        // Lookups return null for ids missing from the inflated layout, so each case uses only the
        // views its layout has: textView for positions 0 and 1, and the two-line labels for 2 and
        // 3.
        TextView textView = (TextView) v.findViewById(R.id.setting_label_text);
        TextView languageTextView = (TextView) v.findViewById(R.id.setting_language_label_text);

        TextView settingTextViewFistLine = (TextView) v.findViewById(R.id.setting_label_text_first_line);
        TextView settingTextViewSecondLine = (TextView) v.findViewById(R.id.setting_label_text_second_line);
        LinearLayout languageLayout = (LinearLayout) v.findViewById(R.id.setting_language_label_layout);
        SwitchCompat settingSwitch = (SwitchCompat) v.findViewById(R.id.setting_switch);
        ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.setting_progress);

        switch (position) {
            case 0: {
                textView.setText(R.string.setting_language);
                // Language code "th" shows the Thai name; any other code shows English.
                if(Common.getLocaleStringLanguage(getContext(),"").equals("th")) {
                    languageTextView.setText(getContext().getResources().getString(R.string.setting_language_thai));
                } else {
                    languageTextView.setText(getContext().getResources().getString(R.string.setting_language_english));
                }
                settingSwitch.setVisibility(View.GONE);
                settingSwitch.setTag(0);
                progressBar.setVisibility(View.GONE);

                break;
            }
            case 1: {
                textView.setText(R.string.setting_data_service);
                languageLayout.setVisibility(View.GONE);
                // The switch is shown without any checked state being set, so it keeps the
                // layout's default.
                settingSwitch.setVisibility(View.VISIBLE);
                settingSwitch.setTag(1);
                progressBar.setVisibility(View.GONE);
                break;
            }
            case 2: {
                settingTextViewFistLine.setText(R.string.setting_smart_data_roaming_protection);
                settingTextViewSecondLine.setText(R.string.setting_smart_data_roaming_protection_description);
                languageLayout.setVisibility(View.GONE);
                settingSwitch.setVisibility(View.VISIBLE);
                settingSwitch.setTag(2);
                progressBar.setVisibility(View.GONE);
                break;
            }
            case 3: {
                settingTextViewFistLine.setText(R.string.setting_push_notification);
                settingTextViewSecondLine.setText(R.string.setting_push_notification_description);
                languageLayout.setVisibility(View.GONE);
                settingSwitch.setVisibility(View.GONE);
                settingSwitch.setTag(3);
                // Row 3 always shows the spinner in place of the switch.
                progressBar.setVisibility(View.VISIBLE);

                break;
            }
            default : {
                settingSwitch.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                break;
            }

        }

        return v;
    }

    @Override
    public int getCount() {
        // The count is fixed at 4 whatever list was passed in, so only positions 0 to 3 are drawn;
        // a shorter list still yields four rows because getView never reads the items.
        return 4;
    }
}
