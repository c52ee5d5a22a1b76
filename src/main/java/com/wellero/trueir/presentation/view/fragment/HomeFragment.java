/*
 * Builds the home screen: a banner plus three tappable tiles (before traveling, at your
 * destination, usage) whose clicks are forwarded to the host activity through HomeListener. The
 * host supplies a BaseHomePresenter via setBaseHomePresenter, initializePresenter wraps it in a
 * HomePresenter, and onResume calls its initialize each time the screen comes back. The presenter
 * talks back through the HomeView methods, and activateIR opens a warning dialog whose OK button
 * calls onIRActivationClicked. Tile titles are reloaded from resources whenever LanguageManager
 * reports a language change.
 */
package com.wellero.trueir.presentation.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.components.banner.BannerMode;
import com.wellero.trueir.components.banner.presenter.impl.IRBannerPresenter;
import com.wellero.trueir.components.banner.view.impl.IRBannerView;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.presenter.BaseHomePresenter;
import com.wellero.trueir.presentation.presenter.HomePresenter;
import com.wellero.trueir.presentation.view.HomeView;

public class HomeFragment extends BaseFragment implements HomeView, LanguageManager.LanguageManagerListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private BaseHomePresenter baseHomePresenter;
    private HomePresenter homePresenter;

    /**
     * Set in onAttach only when the activity implements HomeListener, and cleared in onDetach. The
     * tile handlers and onActivityCreated call it without a null check, so the host must implement
     * it.
     */
    private HomeListener mListener;

    private SwitchCompat irActivationSwitch;
    private LinearLayout usageLayoutView;

    private TextView beforeTravelingTitleTextView;
    private TextView beforeTravelingSubTitleTextView;
    private TextView atYourDestinationTitleTextView;
    private TextView atYourDestinationSubTitleTextView;
    private TextView usageTitleTextView;
    private TextView usageSubTitleTextView;
    public HomeFragment() {

    }

    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy; onLanguageChanged uses the text views, which
        // exist only after onCreateView.
        LanguageManager.getInstance().addLanguageManagerListener(this);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        IRBannerView bannerView = (IRBannerView) view.findViewById(R.id.homeBanner);

        // A default banner presenter in INFO mode is attached to the view, then loaded.
        IRBannerPresenter bannerPresenter = IRBannerPresenter.createDefaultBanner(BannerMode.INFO);
        bannerView.setPresenter(bannerPresenter);

        bannerPresenter.loadBanner();

        // Each tile forwards its click to the matching HomeListener method.
        view.findViewById(R.id.before_travelling_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onBeforeTravelingButtonClicked();
            }
        });

        view.findViewById(R.id.at_your_destination_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onAtYourDestinationButtonClicked();
            }
        });

        view.findViewById(R.id.usage_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onUsageButtonClicked();
            }
        });

        // Tablets use getBannerTablet and other devices use getBanner, both with the "default"
        // key.
        if (Common.isTablet(getActivity())) {
            IR_DB.getInstance().getBannerTablet("default");
        } else {
            IR_DB.getInstance().getBanner("default");
        }

        // ADD COMPONENT
        beforeTravelingTitleTextView = (TextView) view.findViewById(R.id.fragment_home_before_traveling_title);
        beforeTravelingSubTitleTextView = (TextView) view.findViewById(R.id.fragment_home_before_traveling_sub_title);
        atYourDestinationTitleTextView = (TextView) view.findViewById(R.id.fragment_home_at_your_destination_title);
        atYourDestinationSubTitleTextView = (TextView) view.findViewById(R.id.fragment_home_at_your_destination_sub_title);
        usageTitleTextView = (TextView) view.findViewById(R.id.fragment_home_at_your_usage_title);
        usageSubTitleTextView = (TextView) view.findViewById(R.id.fragment_home_at_your_usage_sub_title);
        // usage_view is both a click target and the layout that showUsage and hideUsage toggle.
        usageLayoutView = (LinearLayout) view.findViewById(R.id.usage_view);
        // END ADD COMPONENT

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof HomeListener) {
            mListener = (HomeListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LanguageManager.getInstance().removeLanguageManagerListener(this);
    }

    @Override
    public void activateIR() {
        showIRActivationDialogWarning();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Gives the host a reference to this fragment; this runs after onAttach, so mListener is
        // already set when the host implements HomeListener.
        mListener.onAttachFragmentCreated(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // homePresenter comes from initializePresenter, which must have run before the first
        // onResume.
        homePresenter.initialize();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void hideRetry() {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    protected void initializePresenter() {
        // Uses whatever baseHomePresenter holds at this moment, so setBaseHomePresenter has to be
        // called first or HomePresenter receives null.
        homePresenter = new HomePresenter(this, baseHomePresenter);
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity, and needs the fragment to be
        // attached because getActivity() is dereferenced.
        return getActivity().getApplicationContext();
    }

    @Override
    public void onLanguageChanged() {
        // Each string is read again through getResources(), so the titles follow the current
        // language; the text views are assigned in onCreateView.
        beforeTravelingTitleTextView.setText(getResources().getString(R.string.home_get_ready_to_travel));
        beforeTravelingSubTitleTextView.setText(getResources().getString(R.string.home_get_ready_to_travel_sub_title));
        atYourDestinationTitleTextView.setText(getResources().getString(R.string.home_using_mobile_abroad));
        atYourDestinationSubTitleTextView.setText(getResources().getString(R.string.home_using_mobile_aboard_sub_title));
        usageTitleTextView.setText(getResources().getString(R.string.home_usage));
        usageSubTitleTextView.setText(getResources().getString(R.string.home_usage_sub_title));
    }

    public HomePresenter getHomePresenter() {
        return homePresenter;
    }

    public void setBaseHomePresenter(BaseHomePresenter basePresenter) {
        baseHomePresenter = basePresenter;
    }

    public interface HomeListener {
        void onIRActivationClicked();
        void onAttachFragmentCreated(HomeFragment fragment);
        void onBeforeTravelingButtonClicked();
        void onAtYourDestinationButtonClicked();
        void onUsageButtonClicked();
    }

    /**
     * Builds a custom dialog from dialog_warning; the close button and cancel only dismiss it.
     */
    private void showIRActivationDialogWarning() {
        new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_warning, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        final AlertDialog alertDialog = dialogBuilder.create();

        final TextView cancelTextView = (TextView) dialogView.findViewById(R.id.dialog_warning_cancel);
        final TextView okTextView = (TextView) dialogView.findViewById(R.id.dialog_warning_ok);
        final ImageView closeButton = (ImageView) dialogView.findViewById(R.id.dialog_warning_close_button);

        String stringDescription = getString(R.string.ir_activation_dialog_description);
        // Phone types containing "pre" anywhere (case-sensitive) get the 15-minute text, and all
        // others get the 24-hour text; every "#" in the description is replaced. Example:
        // "prepaid" gives indexOf 0, so 15 min; "postpaid" gives -1, so 24 hr.
        if(IRPreference.getPhoneType().indexOf("pre")!= -1){
            stringDescription = stringDescription.replace("#",getString(R.string.ir_activation_dialog_15_min));
        } else{
            stringDescription = stringDescription.replace("#",getString(R.string.ir_activation_dialog_24_hr));
        }

        TextView stringDescriptionTextView = (TextView) dialogView.findViewById(R.id.dialog_warning_description);
        stringDescriptionTextView.setText(stringDescription);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        Common.buttonEffect(cancelTextView, false);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        Common.buttonEffect(okTextView, false);
        // OK dismisses the dialog and calls onIRActivationClicked.
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The fragment may have been detached while the dialog was open, so the listener
                // is checked here.
                if (mListener != null) {
                    mListener.onIRActivationClicked();
                }
            }
        });

        // The inflated view is set on the already created dialog before it is shown.
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    public void showUsage(){
        // GONE removes the usage tile from the layout so it takes no space; VISIBLE brings it
        // back.
        usageLayoutView.setVisibility(View.VISIBLE);
    }

    public void hideUsage(){
        usageLayoutView.setVisibility(View.GONE);
    }

    /**
     * Returns this fragment as its own HomeView.
     */
    public HomeView getHomeView() {
        return this;
    }
}
