/*
 * Shows a dialog with the recommended network for one country and SIM setup, taken from the tariff
 * recommendation table, along with a "how to" link. The Builder fills in an empty SIM type or
 * around-the-world value from IRPreference before it constructs the dialog. The constructor then
 * does the database lookup and fills both text views at once. Clicking the how-to view notifies
 * the optional listener and then dismisses the dialog.
 */
package com.wellero.trueir.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;

import java.util.HashMap;
import java.util.Vector;

public class ControlCostDialog extends IRDialog implements View.OnClickListener {

    public interface OnHowToClickListener {
        void onHowToClicked();
    }

    private String mCountryNameEn;
    private String mSimType;
    private String mSimAroundTheWorld;
    private OnHowToClickListener mOnHowToClickListener;

    public ControlCostDialog(Context context, String countryNameEn, String simType, String simAroundTheWorld) {
        super(context);
        mCountryNameEn = countryNameEn;
        mSimType = simType;
        mSimAroundTheWorld = simAroundTheWorld;
        setContentView(R.layout.control_cost_dialog_element);

        TextView networksTextView = (TextView) findViewById(R.id.control_cost_dialog_element_textview_networks);
        TextView networksTextView2 = (TextView) findViewById(R.id.control_cost_dialog_element_textview_networks_2);
        View howToTextView = findViewById(R.id.control_cost_dialog_element_textview_howto);

        // These are the defaults when the lookup returns null or an empty list: the first view
        // reads "N/A" and the second is set to null, which leaves it blank.
        String networks = "N/A";
        String networks2 = null;
        Vector<HashMap<String, String>> tariffRecommendList = IR_DB.getInstance().
                getTariffRecommend(mCountryNameEn, mSimType, mSimAroundTheWorld);
        if(tariffRecommendList != null && tariffRecommendList.size() > 0) {
            // Only the first recommendation row is used, and any further rows are ignored.
            HashMap<String, String> tariffRecommend = tariffRecommendList.get(0);
            networks = tariffRecommend.get("T_HandsetDisplay");
            // LanguageManager.en selects the English operator name. Every other code falls through to
            // the Thai column.
            networks2 = LanguageManager.getInstance()
                    .getCurrentLanguage() == LanguageManager.en ? tariffRecommend.get("T_OperatorEN")
                                               : tariffRecommend.get("T_OperatorTH");
        }

        networksTextView.setText(networks);
        networksTextView2.setText(networks2);
        // The how-to view is used only as a click target, and its clicks go to onClick below.
        howToTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The listener is assigned by the Builder after the constructor has run, so a dialog
        // created directly with the constructor only dismisses on click.
        if(mOnHowToClickListener != null)
            mOnHowToClickListener.onHowToClicked();
        dismiss();
    }

    public static class Builder extends IRDialog.Builder<Builder, ControlCostDialog> {

        private String mCountryNameEn;
        private String mSimType;
        private String mSimAroundTheWorld;
        private OnHowToClickListener mOnHowToClickListener;

        /**
         * The title given here is applied by the base build() after onBuild, so a later title(...)
         * call replaces it.
         */
        public Builder(Context context, String countryNameEn) {
            super(context);
            title(R.string.control_cost_dialog_attrs_string_title);
            countryNameEn(countryNameEn);
        }

        public Builder countryNameEn(String countryNameEn) {
            mCountryNameEn = countryNameEn;
            return this;
        }

        public Builder simType(String simType) {
            mSimType = simType;
            return this;
        }

        public Builder simAroundTheWorld(String simAroundTheWorld) {
            mSimAroundTheWorld = simAroundTheWorld;
            return this;
        }

        public Builder listener(OnHowToClickListener onHowToClickListener) {
            mOnHowToClickListener = onHowToClickListener;
            return this;
        }

        @Override
        protected ControlCostDialog onBuild(Context context) {

            // The values are copied into locals so the Builder's own fields stay unchanged. A null
            // or empty value falls back to the stored preference, for example simType("") becomes
            // IRPreference.getSimType().
            String simType = mSimType,
                    simAroundTheWorld = mSimAroundTheWorld;

            if (TextUtils.isEmpty(simType))
                simType = IRPreference.getSimType();

            if(TextUtils.isEmpty(simAroundTheWorld))
                simAroundTheWorld = IRPreference.getSimAroundTheWorld();

            ControlCostDialog dialog = new ControlCostDialog(context, mCountryNameEn, simType, simAroundTheWorld);
            // The listener can be set after construction because it is only read when the how-to
            // view is clicked.
            dialog.mOnHowToClickListener = mOnHowToClickListener;
            return dialog;
        }
    }

}
