/*
 * Builds the rows of the best-partner-operators dialog from tariff maps whose "T_RecommendStatus"
 * marks them as recommended ("1") or not. The constructor builds two parallel lists indexed by row
 * position: rowPositionViewTypeList holds each row's view type and orderedTariffList holds its
 * map. Recommended tariffs come first and cycle through header, odd and even types. Next comes one
 * other-operators header row, but only if some tariff is not recommended, and then the remaining
 * tariffs in input order. onCreateViewHolder picks a layout for each type, and onBindViewHolder
 * fills the row from the map at the same position. getRemarkIndex returns where the header row
 * sits.
 */
package com.wellero.trueir.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.domain.utils.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class DialogBestPartnerOperatorsDetailAdapter
extends RecyclerView.Adapter<DialogBestPartnerOperatorsDetailAdapter.HandsetDisplayHolder> {

    private int numRowDialogCheckRateDetail = 0;

    private Context context;
    private final LayoutInflater layoutInflater;

    private OnItemClickListener onItemClickListener;

    /**
     * These are the view types; ROW_HEADER is only the first recommended row, and after it even
     * and odd alternate by the parity of the position.
     */
    private final int ROW_HEADER = 0, ROW_EVEN = 1, ROW_ODD = 2, ROW_OTHER_OPERATORS_HEADER = 3, ROW_OTHER_OPERATORS = 4;
    private final String VALUE_RECOMMENDED_BEST_PARTNER_OPERATOR = "1";


    /**
     * Equals the position of the other-operators header row.
     */
    private int numberRecommended = 0;
    private final int numberOtherHeader = 1;
    private int numberOther = 0;

    private boolean isHaveMiddleRow = false; // cell header of other operators

    private ArrayList<Integer> rowPositionViewTypeList;
    private ArrayList<HashMap<String, String>> orderedTariffList;
    private Vector<HashMap<String, String>> vRecommendTariff;


    private Vector<HashMap<String, String>> vData;


    public DialogBestPartnerOperatorsDetailAdapter(Context context, Vector<HashMap<String, String>> _vRecommendTariff) {
        rowPositionViewTypeList = new ArrayList<Integer>();
        orderedTariffList = new ArrayList<HashMap<String, String>>();
        vData = new Vector<HashMap<String, String>>();

        vRecommendTariff = _vRecommendTariff;

        int rowViewType = 0;

        for (HashMap<String, String> dict : vRecommendTariff) {
            // Every map must carry "T_RecommendStatus"; a missing key gives null, and calling
            // equals on it throws.
            if (dict.get("T_RecommendStatus").equals(VALUE_RECOMMENDED_BEST_PARTNER_OPERATOR)) {
                // The position is the row this tariff will take. Position 0 is ROW_HEADER, 1 is
                // ROW_ODD and 2 is ROW_EVEN, and so on by parity.
                int position = rowPositionViewTypeList.size();
                int modValue = (position % 2);

                if (modValue == 0) {
                    if (position == 0) {
                        rowViewType = ROW_HEADER;
                    } else {
                        rowViewType = ROW_EVEN;
                    }
                } else {
                    rowViewType = ROW_ODD;
                }

                rowPositionViewTypeList.add(rowViewType);
                orderedTariffList.add(dict);
            }
        }

        // This pass only checks whether at least one tariff is not recommended, which decides
        // whether the header row is added.
        for (HashMap<String, String> dict : vRecommendTariff) {
            if (!dict.get("T_RecommendStatus").equals(VALUE_RECOMMENDED_BEST_PARTNER_OPERATOR)) {
                isHaveMiddleRow = true;
                break;
            }
        }


        // This is taken before the header and the other rows are appended, so it equals the
        // header's position.
        numberRecommended = rowPositionViewTypeList.size();


        if (isHaveMiddleRow) {
            rowPositionViewTypeList.add(ROW_OTHER_OPERATORS_HEADER);
        }

        // The null keeps both lists aligned by sitting at the header's position. With no other
        // operators it becomes a trailing entry that no row reaches.
        orderedTariffList.add(null);

        for (HashMap<String, String> dict : vRecommendTariff) {
            if (!dict.get("T_RecommendStatus").equals(VALUE_RECOMMENDED_BEST_PARTNER_OPERATOR)) {
                rowPositionViewTypeList.add(ROW_OTHER_OPERATORS);
                orderedTariffList.add(dict);
            }

        }

        // For example, 3 recommended and 2 other tariffs give 3 + 1 + 2 = 6 rows.
        numRowDialogCheckRateDetail = rowPositionViewTypeList.size();

        this.context = context;
        layoutInflater =
                (LayoutInflater)context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return numRowDialogCheckRateDetail;
    }

    @Override
    public HandsetDisplayHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // The default layout is inflated for every type, but it is returned only for header, even
        // and odd rows.
        View itemView = layoutInflater.inflate(R.layout.row_dialog_best_partner_operators, viewGroup, false);
        HandsetDisplayHolder holder = new HandsetDisplayHolder(itemView);


        // The first row has no separator line above it.
        if (viewType == ROW_HEADER) {
            holder.cellLineSeparator.setVisibility(View.GONE);
        } else {
            holder.cellLineSeparator.setVisibility(View.VISIBLE);
        }

        switch (viewType) {

            case ROW_HEADER:
            case ROW_EVEN:
                // For these types, onBindViewHolder overwrites these texts with the row's own
                // data.
                holder.handsetDisplayTitle.setText("Orange F");
                holder.handsetDisplayTitle.setText("Orange");
                break;

            case ROW_ODD:
                holder.handsetDisplayTitle.setText("BOUYGTEL, BOUYGTEL-F\nF-BOUYGTEL, 208 20");
                holder.handsetDisplaySubTitle.setText("Bouygues");
                // The white background is set once, at creation; RecyclerView reuses a holder only
                // for rows of the same view type, so the background stays correct.
                holder.mainRowLayout.setBackgroundColor(Color.WHITE);
                break;

            case ROW_OTHER_OPERATORS_HEADER:

                //Note that the identity of layouts are similar except some text view are visible and invisible

                View view_custom = layoutInflater.inflate(R.layout.row_dialog_best_partner_operators_1, viewGroup, false);
                // The visibility changes apply to view_custom itself, so the new holder returned
                // below, which wraps the same view, still sees them.
                HandsetDisplayHolder custom_holder = new HandsetDisplayHolder(view_custom);
                custom_holder.cellOtherOperatorsRateLineSeparator.setVisibility(View.GONE);
                custom_holder.cellRowLayout.setVisibility(View.GONE);

                return new HandsetDisplayHolder(view_custom);

            case ROW_OTHER_OPERATORS:
                View view_custom_2 = layoutInflater.inflate(R.layout.row_dialog_best_partner_operators_1, viewGroup, false);
                HandsetDisplayHolder custom_holder_2 = new HandsetDisplayHolder(view_custom_2);
                // Other-operator rows hide the rate block and its separator and keep the
                // per-tariff rate fields.
                custom_holder_2.otherOperatorsRate.setVisibility(View.GONE);
                custom_holder_2.cellOtherOperatorsRateLineSeparator.setVisibility(View.GONE);

                return new HandsetDisplayHolder(view_custom_2);

            default:
                View v = layoutInflater.inflate(R.layout.row_dialog_best_partner_operators_1, viewGroup, false);
                HandsetDisplayHolder th = new HandsetDisplayHolder(v);
                th.otherOperatorsRate.setVisibility(View.GONE);

                return new HandsetDisplayHolder(v);

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(HandsetDisplayHolder holder, final int position) {


        // This reads the same list that getItemViewType uses, so the bound type matches the
        // created layout.
        switch (rowPositionViewTypeList.get(position)) {

            case ROW_HEADER:
            case ROW_EVEN:
            case ROW_ODD:
                holder.handsetDisplayTitle.setText(orderedTariffList.get(position).get("T_HandsetDisplay"));

                // Any language other than "en" shows the Thai operator name.
                String mLang = Common.getLocaleStringLanguage(context, "en");
                if (mLang.equals("en")) {
                    holder.handsetDisplaySubTitle.setText(orderedTariffList.get(position).get("T_OperatorEN"));
                } else {
                    holder.handsetDisplaySubTitle.setText(orderedTariffList.get(position).get("T_OperatorTH"));
                }

                break;
            case ROW_OTHER_OPERATORS_HEADER:
                break;
            default:
                // Other-operator rows read six keys from the map; each value gets a unit string
                // from resources after a space, so "12" becomes "12 " plus the call unit.
                holder.handsetDisplay.setText(orderedTariffList.get(position).get("T_HandsetDisplay"));
                holder.outgoingCall.setText(orderedTariffList.get(position).get("T_CallToThai") + " " + context.getResources().getString(R.string.check_rate_call_unit));

                holder.receivingCall.setText(orderedTariffList.get(position).get("T_ReceivingCall") + " " + context.getResources().getString(R.string.check_rate_call_unit));
                holder.sedingSMS.setText(orderedTariffList.get(position).get("T_SMS") + " " + context.getResources().getString(R.string.check_rate_sms_unit));

                // The value must be present, because equals is called on it; "Free" is shown
                // without a unit.
                if (orderedTariffList.get(position).get("T_ReceivingSMS").equals("Free")) {
                    holder.receivingSMS.setText("Free");
                } else {
                    holder.receivingSMS.setText(orderedTariffList.get(position).get("T_ReceivingSMS") + " " + context.getResources().getString(R.string.check_rate_sms_unit));
                }
                holder.dataRoaming.setText(orderedTariffList.get(position).get("T_DataGPRS") + " " + context.getResources().getString(R.string.check_rate_normal_rate_unit));

                break;
        }


        // A fresh listener on each bind captures this bind's position. The listener field is read
        // at click time, so setOnItemClickListener may be called after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserItemClicked(position);
                }
            }
        });


    }




    @Override
    public int getItemViewType(int position) {
        return rowPositionViewTypeList.get(position);
    }


    /**
     * One holder class serves both row layouts. Ids that are absent from the inflated layout leave
     * null fields, so each view type touches only the fields its own layout has.
     */
    static class HandsetDisplayHolder extends RecyclerView.ViewHolder{
        LinearLayout cellLineSeparator, mainRowLayout;
        TextView handsetDisplayTitle, handsetDisplaySubTitle;

        LinearLayout cellOtherOperatorsRateLineSeparator;
        LinearLayout otherOperatorsRate;
        LinearLayout cellRowLayout;

        TextView handsetDisplay;
        TextView outgoingCall,receivingCall, sedingSMS, receivingSMS, dataRoaming;



        public HandsetDisplayHolder(View itemView) {
            super(itemView);

            cellLineSeparator = (LinearLayout)itemView.findViewById(R.id.row_best_partner_operators_cell_line_separator);
            mainRowLayout = (LinearLayout) itemView.findViewById(R.id.row_best_partner_operators_layout);
            handsetDisplayTitle = (TextView) itemView.findViewById(R.id.row_best_partner_operators_label_text_first_line);
            handsetDisplaySubTitle = (TextView)itemView.findViewById(R.id.row_best_partner_operators_label_text_second_line);


            cellOtherOperatorsRateLineSeparator = (LinearLayout)itemView.findViewById(R.id.dialog_check_rate_best_partner_operators_other_operator_rate_cell_line_separator);
            otherOperatorsRate = (LinearLayout)itemView.findViewById(R.id.dialog_check_rate_best_partner_operators_other_operator_rate);
            cellRowLayout = (LinearLayout)itemView.findViewById(R.id.dialog_check_rate_best_partner_operators_other_operators_rate_cell_layout);

            handsetDisplay = (TextView)itemView.findViewById(R.id.row_dialog_best_partner_operators_handset_display);
            outgoingCall = (TextView)itemView.findViewById(R.id.row_dialog_best_partner_operators_handset_outgoing_call);
            receivingCall = (TextView)itemView.findViewById(R.id.row_dialog_best_partner_operators_receiving_call);
            sedingSMS = (TextView)itemView.findViewById(R.id.row_dialog_best_partner_operators_handset_sending_sms);
            receivingSMS = (TextView)itemView.findViewById(R.id.row_dialog_best_partner_operators_receiving_sms);
            dataRoaming = (TextView)itemView.findViewById(R.id.row_dialog_best_partner_operators_data_roaming);
        }
    }

    /**
     * True when at least one tariff is not recommended, that is, when the other-operators header
     * row exists.
     */
    public boolean isHaveMiddleRow() {
        return isHaveMiddleRow;
    }

    /**
     * Returns the header row's position, which is the count of recommended rows, and also logs it
     * at error level.
     */
    public int getRemarkIndex() {
        Log.e("", "getRemarkIndex " + numberRecommended);
        return numberRecommended;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Receives the adapter position of the row that was tapped.
     */
    public interface OnItemClickListener {
        public void onUserItemClicked(final int position);
    }
}
