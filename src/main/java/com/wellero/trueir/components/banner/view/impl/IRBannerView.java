/*
 * Builds a banner out of several views: an image slider, a circle page indicator over its bottom
 * edge, a red message bar below it, and one bottom panel that setMode swaps. setPresenter stores
 * the presenter and hands this view back to it, and attaching to or detaching from a window then
 * drives the presenter's onResume and onPause. The presenter pushes content through the
 * IIRBannerView methods. The panel-specific setters write to views that exist only after setMode
 * has inflated a layout holding them, and each setMode call reassigns the references its own
 * layout provides.
 */
package com.wellero.trueir.components.banner.view.impl;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyneno.android.tool.utils.UiUtils;
import com.wellero.trueir.R;
import com.wellero.trueir.components.banner.BannerImageSlideView;
import com.wellero.trueir.components.banner.BannerMode;
import com.wellero.trueir.components.banner.CirclePageIndicator;
import com.wellero.trueir.components.banner.model.IBannerModel;
import com.wellero.trueir.components.banner.presenter.IIRBannerPresenter;
import com.wellero.trueir.components.banner.view.IIRBannerView;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.dialog.IRAlertDialog;
import com.wellero.trueir.presentation.view.font.TextMedium;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.checkrate.networkinfo.NetworkInfoDialog;

import java.util.List;

public class IRBannerView extends RelativeLayout implements IIRBannerView {
    private BannerImageSlideView mBannerImageSlideView;

    private TextMedium mRedBarTextView;
    private View mBottomView;
    /**
     * This and the panel views below stay null until setMode inflates a layout that contains them,
     * and each mode fills only its own subset.
     */
    private TextView mInfoTextView;
    private TextView mFlatRateGroupTextView;
    private ImageView mFlagImageView;
    private TextView mFlagTextView;
    private ImageView mParticipateImageView;
    private TextView mOperatorNameTextView;
    private View mOperatorView;
    private TextView mSimTypeDetailTextView;
    private TextView mTownTextView;
    private TextView mDateTextView;
    private CirclePageIndicator mCirclePageIndicator;

    /**
     * Lifecycle callbacks null-check this field, but the operator click listener does not, so
     * OPERATOR mode needs a presenter set before the row is tapped.
     */
    private IIRBannerPresenter mIRBannerPresenter;

    /**
     * Remembers the requested bottom-panel visibility so a panel inflated later starts in that
     * state. For example, hideBottomView() followed by setMode(LOCATION) adds the new panel as
     * GONE.
     */
    private boolean mShowBottomView = true;

    public IRBannerView(Context context) {
        super(context);

        init();
    }

    public IRBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Creates the fixed children in code: slider, indicator and red bar. The mode-specific panel
     * is added later by setMode.
     */
    private void init() {
        Context context = getContext();

        int padding = (int) UiUtils.convertDpiToPixel(getContext(), 5);
        // The indicator padding is 5 passed through UiUtils.convertDpiToPixel, while the red bar
        // padding is 10 passed as dip through applyDimension.
        int redBarPadding = (int) UiUtils.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, 10);


        mBannerImageSlideView = new BannerImageSlideView(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBannerImageSlideView.setLayoutParams(lp);
        // The red bar, the indicator and the bottom panel all anchor their BELOW and ALIGN_BOTTOM
        // rules on this id.
        mBannerImageSlideView.setId(R.id.banner_id);

        mRedBarTextView = new TextMedium(context);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, R.id.banner_id);
        mRedBarTextView.setLayoutParams(lp);
        // getDimensionPixelSize already returns pixels, so the size is set with COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        mRedBarTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.font_size_medium));
        mRedBarTextView.setTextColor(Color.WHITE);
        mRedBarTextView.setGravity(Gravity.CENTER);
        // The getColor overload that takes a theme exists only from API 23, so older devices use
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mRedBarTextView.setBackgroundColor(context.getResources().getColor(android.R.color.holo_red_dark, context.getTheme()));
        } else {
            mRedBarTextView.setBackgroundColor(context.getResources().getColor(android.R.color.holo_red_dark));
        }
        mRedBarTextView.setPadding(redBarPadding, redBarPadding, redBarPadding, redBarPadding);
        // GONE rather than INVISIBLE, so the bar takes no space until showRedBar is called.
        mRedBarTextView.setVisibility(GONE);

        mCirclePageIndicator = new CirclePageIndicator(context);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Aligning the indicator's bottom with the slider's bottom lays the dots over the lower
        // edge of the images; USAGE_VOICE mode moves them below instead.
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.banner_id);
        mCirclePageIndicator.setLayoutParams(lp);
        mCirclePageIndicator.setPadding(padding, padding, padding, padding);
        mCirclePageIndicator.setSnap(true);
        mCirclePageIndicator.setRadius(UiUtils.convertDpiToPixel(getContext(), 5));
        mCirclePageIndicator.setPageColor(0xffc0c0c0);
        mCirclePageIndicator.setFillColor(0xff000000);
        mBannerImageSlideView.setPageIndicator(mCirclePageIndicator);

        // Add order sets drawing order: the indicator draws over the slider, and a bottom panel
        // added later by setBottomView draws over both.
        addView(mBannerImageSlideView);
        addView(mCirclePageIndicator);
        addView(mRedBarTextView);
    }

    /**
     * Call this before the view is attached, because onAttachedToWindow is what triggers the
     * presenter's first onResume. A null presenter is stored and simply skips that callback.
     */
    public void setPresenter(IIRBannerPresenter iBannerPresenter) {
        mIRBannerPresenter = iBannerPresenter;
        if(mIRBannerPresenter != null){
            mIRBannerPresenter.setBannerView(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(mIRBannerPresenter != null){
            mIRBannerPresenter.onResume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mIRBannerPresenter != null){
            mIRBannerPresenter.onPause();
        }
    }

    /**
     * SIMTYPE and RATE share one layout, so setSimTypeDetail and setRateDetail write to the same
     * TextView. USAGE_VOICE inflates nothing: it sets the slider's default image and ratio and
     * moves the indicator, and setBottomView then only removes the previous panel.
     */
    @Override
    public void setMode(BannerMode mode) {
        View view = null;
        LayoutInflater lInflater = LayoutInflater.from(getContext());

        switch (mode) {
            case INFO:
                // attachToRoot is false: the parent is passed only so layout attributes resolve,
                // and setBottomView adds the view with its own LayoutParams.
                view = lInflater.inflate(R.layout.banner_below_info_view, this, false);
                mInfoTextView = (TextView) view.findViewById(R.id.banner_below_info_view_textview_info);
                break;
            case OPERATOR:
                view = lInflater.inflate(R.layout.banner_below_operator_view, this, false);
                mFlagImageView = (ImageView) view.findViewById(R.id.banner_below_operator_view_imageview_flag);
                mFlagTextView = (TextView) view.findViewById(R.id.banner_below_operator_view_textview_country);
                mFlatRateGroupTextView = (TextView) view.findViewById(R.id.banner_below_operator_view_textview_flatrategroupname);
                mParticipateImageView = (ImageView) view.findViewById(R.id.banner_below_operator_view_imageview_participating_flag);
                mOperatorNameTextView = (TextView) view.findViewById(R.id.banner_below_operator_view_textview_operator_name);
                mOperatorView = view.findViewById(R.id.banner_below_operator_view_linearlayout_operator);
                mOperatorView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // hideOperator makes the row INVISIBLE while keeping its space, so this
                        // check limits clicks reaching the presenter to a visible row.
                        if (v.getVisibility() == View.VISIBLE) {
                            mIRBannerPresenter.onOperatorClick();
                        }
                    }
                });
                break;
            case SIMTYPE:
            case RATE:
                view = lInflater.inflate(R.layout.banner_below_simtype_view, this, false);
                mFlagImageView = (ImageView) view.findViewById(R.id.banner_below_simtype_view_imageview_flag);
                mFlagTextView = (TextView) view.findViewById(R.id.banner_below_simtype_view_textview_country);
                mSimTypeDetailTextView = (TextView) view.findViewById(R.id.banner_below_simtype_view_textview_detail);

                break;
            case LOCATION:
                view = lInflater.inflate(R.layout.banner_below_location_view, this, false);
                mFlagImageView = (ImageView) view.findViewById(R.id.banner_below_location_view_imageview_flag);
                mFlagTextView = (TextView) view.findViewById(R.id.banner_below_location_view_textview_country);
                mTownTextView = (TextView) view.findViewById(R.id.banner_below_location_view_textview_town);
                mDateTextView = (TextView) view.findViewById(R.id.banner_below_location_view_textview_date);

                break;
            case USAGE_VOICE: {
                mBannerImageSlideView.setDefault(R.drawable.voice_banner_main);
                mBannerImageSlideView.setRatio(2.330827f);

                // New LayoutParams with BELOW replace the ALIGN_BOTTOM ones from init, so the dots
                // sit under the image instead of over it.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.BELOW, R.id.banner_id);
                mCirclePageIndicator.setLayoutParams(lp);
            }
        }
        setBottomView(view);
    }

    /**
     * The old panel is removed first, so two panels never stack; a null view only removes.
     */
    private void setBottomView(View view) {
        if (mBottomView != null) {
            removeView(mBottomView);
        }

        if (view != null) {
            mBottomView = view;
            RelativeLayout.LayoutParams topView_layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Aligning to the slider's bottom lays the panel over the lower part of the image,
            // where it shares space with the indicator.
            topView_layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.banner_id);
            mBottomView.setLayoutParams(topView_layoutParams);
            mBottomView.setVisibility(mShowBottomView ? VISIBLE : GONE);
            addView(mBottomView);
        }
    }

    @Override
    public void showInfo(String info) {
        // Requires setMode(INFO) to have run first, since only that layout supplies mInfoTextView.
        mInfoTextView.setText(info);
    }

    @Override
    public void showFlatRateGroupName(String flatRateGroupName) {
        mFlatRateGroupTextView.setText(flatRateGroupName);
        // Only GONE is switched to VISIBLE, so an INVISIBLE label stays invisible while its text
        // changes.
        if(mFlatRateGroupTextView.getVisibility() == GONE){
            mFlatRateGroupTextView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideFlatRateGroupName() {
        mFlatRateGroupTextView.setVisibility(GONE);
    }

    @Override
    public void showFlag(int resId) {
        // The flag views exist in the OPERATOR, SIMTYPE, RATE and LOCATION layouts; each setMode
        // call rebinds them to the newest panel.
        mFlagImageView.setImageResource(resId);
        mFlagImageView.setVisibility(VISIBLE);
    }

    @Override
    public void hideFlag() {
        mFlagImageView.setVisibility(GONE);
    }

    @Override
    public void showFlagName(String flagName) {
        mFlagTextView.setText(flagName);
        mFlagTextView.setVisibility(VISIBLE);
    }

    @Override
    public void hideFlagName() {
        mFlagTextView.setVisibility(GONE);
    }

    @Override
    public void showOperator(String operatorName, boolean isParticipatingPartner) {
        // Visibility is restored first, so a row hidden by hideOperator reappears; the boolean
        // picks one of two participation drawables.
        mOperatorView.setVisibility(VISIBLE);
        mOperatorNameTextView.setText(operatorName);
        mParticipateImageView.setImageResource(isParticipatingPartner ? R.drawable.ic_participating01 : R.drawable.ic_non_participating01);
    }

    @Override
    public void showBestPartnerOperatorDialog(TariffItem tariffItem) {
        // Reads the SIM model from IRPreference and opens a NetworkInfoDialog built from the given
        // tariff; the banner's own views are untouched.
        ISimModel iSimModel = IRPreference.toSimModel();

        NetworkInfoDialog dialog = new NetworkInfoDialog.Builder(getContext(), iSimModel)
                .title(R.string.network_info_title)
                .networks(tariffItem)
                .build();
        dialog.show();
    }

    @Override
    public void hideOperator() {
        // INVISIBLE keeps the row's space, so the panel layout does not shift when the operator is
        // hidden.
        mOperatorView.setVisibility(INVISIBLE);
    }

    @Override
    public void setSimTypeDetail(String simTypeDetail) {
        mSimTypeDetailTextView.setText(simTypeDetail);
    }

    @Override
    public void setRateDetail(String rate) {
        // Writes to mSimTypeDetailTextView because RATE mode inflates the SIMTYPE layout.
        mSimTypeDetailTextView.setText(rate);
    }

    @Override
    public void setLocationTown(String town) {
        // Requires setMode(LOCATION), the only layout that provides the town and date views.
        mTownTextView.setText(town);
    }

    @Override
    public void setLocationDate(String date) {
        mDateTextView.setText(date);
    }

    @Override
    public void showRedBar(String message) {
        // The red bar sits outside the mode panels, so it works in every mode and survives setMode
        // calls.
        mRedBarTextView.setVisibility(VISIBLE);
        mRedBarTextView.setText(message);
    }

    @Override
    public void hideRedBar() {
        mRedBarTextView.setVisibility(GONE);
    }

    @Override
    public void showBottomView() {
        // The flag is recorded even with no panel yet, so a panel added later by setMode follows
        // it.
        mShowBottomView = true;
        if (mBottomView != null) {
            mBottomView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideBottomView() {
        mShowBottomView = false;
        if (mBottomView != null) {
            mBottomView.setVisibility(GONE);
        }
    }

    @Override
    public void showError(String title, String message) {
        // Unlike the one-argument showError, which shows the message inside the slider, this opens
        // a separate titled IRAlertDialog.
        IRAlertDialog dialog = new IRAlertDialog.Builder(getContext())
                .title(title)
                .message(message)
                .build();
        dialog.show();
    }

    @Override
    public void showBanner(List<IBannerModel> iBannerModelList) {
        // This and the following loading and error methods delegate to the slider, leaving the red
        // bar and bottom panel unchanged.
        mBannerImageSlideView.showBanner(iBannerModelList);
    }

    @Override
    public void showLoading() {
        mBannerImageSlideView.showLoading();
    }

    @Override
    public void hideLoaging() {
        mBannerImageSlideView.hideLoaging();
    }

    @Override
    public void showError(String message) {
        mBannerImageSlideView.showError(message);
    }
}
