/*
 * Shows the user's other active packages, one row per OtherActivePackageItem. The row count is
 * fixed at construction from the vector's size. Each bind fills the name, a localized detail, the
 * price with a baht unit, and the remaining amount. It also builds a validity line from a string
 * resource by replacing "@" with the start date and "#" with the end date. The detail language
 * comes from Common's locale helper on the application context, but the date language comes from
 * the "language" default shared preference, so the two can differ.
 */
package com.wellero.trueir.presentation.view.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.TrueIRApplication;
import com.wellero.trueir.data.item.OtherActivePackageItem;
import com.wellero.trueir.domain.utils.Common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import org.intelligentsia.hirondelle.date4j.DateTime;

public class DialogOtherActiveCallPackageAdapter extends RecyclerView.Adapter<DialogOtherActiveCallPackageAdapter.OtherActivePackageViewHolder> {
    private final Vector<OtherActivePackageItem> otherActivePackageItemsList;
    private final LayoutInflater layoutInflater;
    private final Context context;
    /**
     * This is a snapshot of the size, so items added to the vector later are not shown unless a
     * new adapter is built.
     */
    private int numRowDialogCheckRateDetail;

    public DialogOtherActiveCallPackageAdapter(Context context, Vector<OtherActivePackageItem> otherActivePackageItemsList) {
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.otherActivePackageItemsList = otherActivePackageItemsList;
        this.numRowDialogCheckRateDetail = otherActivePackageItemsList.size();
    }

    @Override
    public int getItemCount() {
        return numRowDialogCheckRateDetail;
    }

    @Override
    public OtherActivePackageViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        View itemView = layoutInflater.inflate(R.layout.row_dialog_other_active_package, viewGroup, false);
        OtherActivePackageViewHolder view = new OtherActivePackageViewHolder(itemView);
        return view;
    }

    @Override
    public void onBindViewHolder(final OtherActivePackageViewHolder holder, final int i) {
        final OtherActivePackageItem otherActivePackageItem = otherActivePackageItemsList.get(i);
        holder.packageNameTextView.setText(otherActivePackageItem.package_name);
        // Any language other than "en" shows package_detail.
        if (Common.getLocaleStringLanguage(TrueIRApplication.getContext(), "en").equals("en")) {
            holder.packageDetailTextView.setText(otherActivePackageItem.package_detail_en);
        } else {
            holder.packageDetailTextView.setText(otherActivePackageItem.package_detail);
        }
        holder.packagePriceTextView.setText(otherActivePackageItem.price);

        holder.packagePriceUnitTextView.setText(R.string.dialog_check_rate_baht);

        // The resource text is a template: "@" marks the start date and "#" the end date, and each
        // is replaced by its first match only.
        final String validFormat = context.getString(R.string.usage_promotional_is_valid);


        DateTime start_datetime = new DateTime(otherActivePackageItem.package_start_datetime);
        DateTime end_datetime = new DateTime(otherActivePackageItem.package_end_datetime);
        final String validText;


        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The default is "en" when the preference is unset; any other value uses the Thai date
        // format.
        String language = preferences.getString("language", "en");
        if (language.equals("en")) {
            validText = validFormat.replace("@", getDateFormatEn(start_datetime)).replace("#", getDateFormatEn(end_datetime));
        } else {
            validText = validFormat.replace("@", getDateFormatTH(start_datetime)).replace("#", getDateFormatTH(end_datetime));
        }

        holder.packageIsValidTextView.setText(validText);

        // The remaining amount follows the localized label after one space.
        holder.otherActivePackageTxtRemaining.setText(context.getString(R.string.usage_remaining) + " " + otherActivePackageItem.remaining);
    }

    private String getDateFormatEn(DateTime dateTime) {
        // No locale is given, so month abbreviations follow the device's default locale rather
        // than the "language" preference.
        SimpleDateFormat df = new SimpleDateFormat("MMM d, yyyy");
        // The DateTime is read as wall-clock time in the default zone, and SimpleDateFormat
        // formats in that same zone, so the day, month and year carry over unchanged.
        return df.format(new Date(dateTime.getMilliseconds(TimeZone.getDefault())));
    }

    private String getDateFormatTH(DateTime dateTime) {
        // Day first, with Thai month abbreviations from the Thai locale.
        SimpleDateFormat df = new SimpleDateFormat("d MMM yyyy", new Locale("th", "th"));
        return df.format(new Date(dateTime.getMilliseconds(TimeZone.getDefault())));
    }


    static class OtherActivePackageViewHolder extends RecyclerView.ViewHolder {
        TextView packageNameTextView;
        TextView packageDetailTextView;
        TextView packagePriceTextView;
        TextView packagePriceUnitTextView;
        TextView packageIsValidTextView;
        TextView otherActivePackageStartDate;
        TextView otherActivePackageEndDate;
        TextView otherActivePackageTxtRemaining;

        public OtherActivePackageViewHolder(View itemView) {
            super(itemView);
            packageNameTextView = (TextView) itemView.findViewById(R.id.row_dialog_other_active_package_package_title);
            packageDetailTextView = (TextView) itemView.findViewById(R.id.row_dialog_other_active_package_package_package_name_text_view);
            packagePriceTextView = (TextView) itemView.findViewById(R.id.row_dialog_other_active_package_package_price_text_view);
            packagePriceUnitTextView = (TextView) itemView.findViewById(R.id.row_dialog_other_active_package_package_price_unit_view);
            packageIsValidTextView = (TextView) itemView.findViewById(R.id.row_dialog_other_active_package_package_is_valid_for);
            otherActivePackageStartDate = (TextView) itemView.findViewById(R.id.row_dialog_other_active_package_start_datetime_layout);
            otherActivePackageEndDate = (TextView) itemView.findViewById(R.id.row_dialog_other_active_package_end_datetime_layout);
            otherActivePackageTxtRemaining = (TextView) itemView.findViewById(R.id.row_dialog_other_active_package_txt_remaining);

        }
    }

}
