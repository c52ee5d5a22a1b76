/*
 * Shows a fixed list of seven rows in a dialog: row 0 is a header, rows 1 to 3 are package rows
 * whose name, price and average texts are set in onBindViewHolder, and rows 4 to 6 each inflate
 * their own layout. Each holder forwards clicks to one listener built in onCreateViewHolder. A row
 * tap works like a radio group by swapping bullet images across all holders currently laid out. A
 * buy-button tap goes out through OnItemClickListener. Checked state is also kept in ChoiceMode,
 * which onChecked writes and which can be saved to and restored from a Bundle.
 */
package com.wellero.trueir.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.domain.utils.ChoiceMode;
import com.wellero.trueir.domain.utils.Common;

import java.util.ArrayList;

public class UsageBlockAdapter extends RecyclerView.Adapter<UsageBlockAdapter.SettingViewHolder>{

  /**
   * Number of rows the click listener scans when resetting bullets; it matches the fixed count
   * that getItemCount returns.
   */
  private final int numRowDialogCheckRateDetail = 7;
  private final int ROW_HEADER = 0;
  private final int ROW_EVEN = 1;
  private final int ROW_ODD = 2;
  private final int ROW_PUHSH_NOTIFICATION = 3;

  private OnItemClickListener onItemClickListener;
  private ArrayList<SettingViewHolder> viewHoldersList = new ArrayList<>();

  public interface OnItemClickListener {
    void onUserItemClicked(int position);
    void onUserBuyButtonDialogClicked(int postion);
  }

  private final RecyclerView rv;

  private final LayoutInflater layoutInflater;
  private final ChoiceMode choiceMode;

  /**
   * Marks position 1 as checked in choiceMode as soon as the adapter exists, so a restored or
   * single-choice state starts from that row.
   */
  public UsageBlockAdapter(final Context context, final RecyclerView rv, final ChoiceMode choiceMode) {
    layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.rv = rv;
    this.choiceMode = choiceMode;

    onChecked(1, true);
  }

  /**
   * The value is stored only in choiceMode; the bullet images follow the holders'
   * radioButtonActivated flag, which the click listener changes.
   */
  public void onChecked(int position, boolean value){
    if( choiceMode.isSingleChoice() ){

      int lastChecked = choiceMode.getCheckedPosition();
      if(lastChecked >= 0){
        SettingViewHolder viewHolder = (SettingViewHolder) (rv.findViewHolderForPosition(lastChecked));
      }
    }
    choiceMode.setChecked(position, value);
  }

  public boolean isChecked(int position){
    return choiceMode.isChecked(position);
  }

  void onSaveInstanceState(Bundle outState){
    choiceMode.onSaveInstanceState(outState);
  }

  void onRestoreInstanceState(Bundle instate){
    choiceMode.onRestoreInstanceState(instate);
  }

  @Override
  public SettingViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    View rowView;

    rowView = layoutInflater.inflate(R.layout.row_dialog_check_rate_detail, parent, false);
    // One listener instance is shared by every holder this call creates, including those built on
    // the alternate layouts below.
    SettingViewHolder.IMyViewHolderClicks listener = new SettingViewHolder.IMyViewHolderClicks() {
      @Override
      public void onRecyclerView(View caller, int position) {
        Log.e("", "Poh-tah-tos");
        // Tapping the row that is already active, or a row whose layout has no radio image,
        // changes nothing.
        if(((SettingViewHolder) (rv.findViewHolderForPosition(position))).radioButtonActivated == 1)
          return;
        if(((SettingViewHolder) (rv.findViewHolderForPosition(position))).radioButton == null)
          return;
        // findViewHolderForPosition gives null for rows that are not laid out, and those are
        // skipped, so only visible holders are reset before the tapped one is set active.
        for(int i=0; i<numRowDialogCheckRateDetail; i++) {
          SettingViewHolder viewHolder = ((SettingViewHolder) (rv.findViewHolderForPosition(i)));
          if (viewHolder == null)
            continue;
          ImageView imageView = viewHolder.radioButton;
          if (imageView == null) {
            continue;
          }
          viewHolder.radioButtonActivated = 0;
          imageView.setImageResource(R.drawable.bullet);
        }
        ((SettingViewHolder) (rv.findViewHolderForPosition(position))).radioButtonActivated = 1;
        ((SettingViewHolder) (rv.findViewHolderForPosition(position))).radioButton.setImageResource(R.drawable.bullet_act);
      }

      @Override
      public void onBuyButtonTextView(TextView tv, int position) {
        Log.e("", "To-m8-tohs");
        if( onItemClickListener != null){
          onItemClickListener.onUserBuyButtonDialogClicked(position);
        }
      }

    };
    SettingViewHolder settingViewHolder = new SettingViewHolder(this, rowView, listener);
    // Width 0 with weight 0.6 (pxFromDp of 0 rounds to 0) lets the parent LinearLayout size the
    // package-name column by weight instead of by its content.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Math.round(Common.pxFromDp(rowView.getContext(), 0)), ViewGroup.LayoutParams.MATCH_PARENT, 0.6f);

    // Only header rows lose the separator line; types 4 to 6 return a different holder, so this
    // setting does not reach them.
    if(viewType == ROW_HEADER){
      settingViewHolder.cellLineSeparator.setVisibility(View.GONE);
    }else{
      settingViewHolder.cellLineSeparator.setVisibility(View.VISIBLE);
    }
    // Type 0 keeps only the header part, types 1 and 2 keep the main part with the radio column,
    // type 2 also gets a white background, and types 4 to 6 inflate a separate layout for that
    // row.
    switch (viewType){
      case ROW_HEADER:
        settingViewHolder.mainRowLayout.setVisibility(View.GONE);
        return settingViewHolder;
      case ROW_EVEN:
        settingViewHolder.headerRowLayout.setVisibility(View.GONE);
        settingViewHolder.radioButtonLayout.setVisibility(View.VISIBLE);
        settingViewHolder.packageNameLayout.setLayoutParams(params);

        viewHoldersList.add(settingViewHolder);

        return settingViewHolder;
      case ROW_ODD:
        settingViewHolder.headerRowLayout.setVisibility(View.GONE);
        settingViewHolder.mainRowLayout.setBackgroundColor(Color.WHITE);
        settingViewHolder.radioButtonLayout.setVisibility(View.VISIBLE);
        settingViewHolder.packageNameLayout.setLayoutParams(params);


        viewHoldersList.add(settingViewHolder);

        return settingViewHolder;
      case 4:
        rowView = layoutInflater.inflate(R.layout.row_dialog_check_rate_detail_1, parent, false);
        SettingViewHolder settingTempViewHolder = new SettingViewHolder(this, rowView, listener);

        viewHoldersList.add(settingTempViewHolder);

        return settingTempViewHolder;
      case 5:
        rowView = layoutInflater.inflate(R.layout.row_dialog_check_rate_detail_2, parent, false);
        SettingViewHolder settingTempViewHolder2 = new SettingViewHolder(this, rowView, listener);

        viewHoldersList.add(settingTempViewHolder2);

        return settingTempViewHolder2;
      case 6:
        rowView = layoutInflater.inflate(R.layout.row_dialog_check_rate_detail_3, parent, false);
        SettingViewHolder settingTempViewHolder3 = new SettingViewHolder(this, rowView, listener);

        viewHoldersList.add(settingTempViewHolder3);

        return settingTempViewHolder3;
      case ROW_PUHSH_NOTIFICATION:
      default:
        settingViewHolder.headerRowLayout.setVisibility(View.GONE);
        settingViewHolder.mainRowLayout.setBackgroundColor(Color.WHITE);

        viewHoldersList.add(settingViewHolder);

        return settingViewHolder;
    }
  }

  @Override
  public void onBindViewHolder(final SettingViewHolder holder, final int position) {

    // Rows 1 to 3 get fixed text; rows 4 to 6 keep whatever their own layouts contain.
    switch(position){
      case 1:
        holder.specialPackageNameTextView.setText("Pack S 30 min.");
        holder.callRatePriceTextView.setText("500");
        holder.averageCallRatePriceTextView.setText("16.7");
        break;
      case 2:
        holder.specialPackageNameTextView.setText("Pack M 50 min.");
        holder.callRatePriceTextView.setText("800");
        holder.averageCallRatePriceTextView.setText("16");
        break;
      case 3:
        holder.specialPackageNameTextView.setText("Pack L 100 min.");
        holder.callRatePriceTextView.setText("1500");
        holder.averageCallRatePriceTextView.setText("15");
        break;
      case 4:

        break;
      case 5:

        break;
      case 6:

        break;
      // With seven items this branch is reached only for position 0, the header, whose main
      // content is hidden, so the text is not visible.
      default:
        holder.specialPackageNameTextView.setText("Pack L 100 min.");
        holder.callRatePriceTextView.setText("1500");
        holder.averageCallRatePriceTextView.setText("15");
    }

    TextView buyButtonTextView = (TextView) holder.itemView.findViewById(R.id.row_dialog_check_rate_detail_buy_button);
  }

  @Override
  public int getItemViewType(int position){
    final int ROW_HEADER_INDEX = 0;
    if(position > 3){
      return position;
    }else if(position % 2 == 0){
      if(position == 0) {
        return ROW_HEADER_INDEX;
      } else {
        return 1;
      }
    }else{
      return ROW_ODD;
    }
  }

  public void setOnItemClickListener(final OnItemClickListener listener) {
    onItemClickListener = listener;
  }


  @Override
  public int getItemCount() {
    // The row count is fixed; the bullet reset loop and the bind switch both assume positions 0 to
    // 6.
    return 7;
  }

  @Override
  public long getItemId(final int position) {
    return position;
  }

  /**
   * Holds the views of one row; views missing from the inflated layout stay null, because
   * findViewById returns null for an absent id.
   */
  static class SettingViewHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener {

    public IMyViewHolderClicks mListener;

    LinearLayout headerRowLayout;
    LinearLayout cellLineSeparator;
    LinearLayout mainRowLayout;
    LinearLayout packageNameLayout;
    LinearLayout radioButtonLayout;
    TextView specialPackageNameTextView;
    TextView callRatePriceTextView;
    TextView averageCallRatePriceTextView;
    TextView buyButtonTextView;

    ImageView radioButton;

    /**
     * 1 when this row's bullet shows the active image, 0 otherwise; only the adapter's click
     * listener changes it.
     */
    int radioButtonActivated = 0;

    UsageBlockAdapter adapter;
    View row = null;

    public SettingViewHolder(UsageBlockAdapter adapter_, final View rowView, IMyViewHolderClicks listener) {
      super(rowView);
      this.adapter = adapter_;
      this.row = rowView;
      this.mListener = listener;
      headerRowLayout = (LinearLayout) rowView.findViewById(R.id.row_dialog_check_rate_detail_header_row_layout);
      cellLineSeparator = (LinearLayout) rowView.findViewById(R.id.row_dialog_check_rate_detail_cell_line_separator);
      mainRowLayout = (LinearLayout) rowView.findViewById(R.id.row_dialog_check_rate_detail_main_row_content_layout);
      packageNameLayout = (LinearLayout) rowView.findViewById(R.id.row_dialog_check_rate_detail_package_name_layout);

      radioButtonLayout = (LinearLayout) rowView.findViewById(R.id.row_dialog_check_rate_detail_radio_button_layout);
      radioButton = (ImageView) rowView.findViewById(R.id.row_dialog_check_rate_detail_radio_button);
      specialPackageNameTextView = (TextView) rowView.findViewById(R.id.row_dialog_check_rate_detail_package_name_text_view);
      callRatePriceTextView = (TextView) rowView.findViewById(R.id.row_dialog_check_rate_detail_call_price_text_view);
      averageCallRatePriceTextView  = (TextView) rowView.findViewById(R.id.row_dialog_check_rate_detail_call_average_price_text_view);
      buyButtonTextView = (TextView) rowView.findViewById(R.id.row_dialog_check_rate_detail_buy_button);
      rowView.setOnClickListener(this);
      // The listener is attached only when the layout has a buy button.
      if(buyButtonTextView != null){
        buyButtonTextView.setOnClickListener(this);
      }
    }

    @Override
    public void onClick(View v) {
      // Only the row view and the buy button get this listener, so a TextView here is treated as
      // the buy button and any other view as a row tap; getPosition gives the row's current
      // position at click time.
      if(v instanceof TextView){
        mListener.onBuyButtonTextView((TextView) v, getPosition());
        return;
      }
      mListener.onRecyclerView(v, getPosition());
    }

    public interface IMyViewHolderClicks {
      public void onRecyclerView(View caller, int position);
      public void onBuyButtonTextView(TextView tv, int position);
    }

    void setChecked(boolean value) {
      Log.e("", "setChecked cccccccc"+String.valueOf(value));
    }

  }
}
