/*
 * Drives the About screen: it shows the app version, the privacy-policy link and buttons that the
 * presenter handles. onCreateView reads the privacy-policy item from IR_DB, sets its title and
 * opens its description as a URL, with a fixed fallback address. The presenter is created in
 * initializePresenter, started in onActivityCreated, and calls back into renderAbout to set the
 * version and wire the share, call and email buttons. It calls showVersion to list per-table data
 * versions in a warning dialog. The fragment registers with LanguageManager in onCreate and
 * unregisters in onDetach, and onLanguageChanged reloads its texts.
 */
package com.wellero.trueir.presentation.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyneno.android.tool.utils.AppUtils;
import com.wellero.trueir.Agent;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.AppInfoItem;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.presenter.AboutPresenter;
import com.wellero.trueir.presentation.view.AboutView;

import java.util.HashMap;
import java.util.Vector;

public class AboutFragment extends BaseFragment implements AboutView, LanguageManager.LanguageManagerListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private AboutPresenter aboutPresenter;
    private TextView titleTextView;
    private TextView versionTextView;
    private TextView shareButton;
    private String version;
    private int mGalleryCount = 0;
    private int mGalleryInitializedCount = 0;

  private LinearLayout callTruemoveCareLayout;
  private LinearLayout emailTruemoveCareLayout;

  private TextView callTruemoveCareTextView;
  private TextView emailTruemoveCareTextView;

  private AppInfoItem mPrivacyPolicy;

    private AboutListener mListener;

    public AboutFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new HomeFragment with the given parameters as arguments.
     *
     * @return A new instance of fragment HomeFragment.
     */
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
        LanguageManager.getInstance().addLanguageManagerListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    	// Read again on each view creation; the layout's own text stays when the database has no
    	// policy.
    	mPrivacyPolicy = IR_DB.getInstance().getPrivacyPolicy();

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        titleTextView = (TextView) view.findViewById(R.id.about_txt_title);
        versionTextView = (TextView) view.findViewById(R.id.fragment_about_version);
        shareButton = (TextView) view.findViewById(R.id.fragment_about_share);

		TextView privacyPolicy = (TextView)view.findViewById(R.id.fragment_about_policy);


        callTruemoveCareLayout = (LinearLayout) view.findViewById(R.id.fragment_about_call_true_move_care_layout);
        emailTruemoveCareLayout = (LinearLayout) view.findViewById(R.id.fragment_about_email_true_move_care_layout);
        callTruemoveCareTextView = (TextView) view.findViewById(R.id.fragment_about_call);
        emailTruemoveCareTextView = (TextView) view.findViewById(R.id.fragment_about_email);

        if(mPrivacyPolicy != null){
        	privacyPolicy.setText(mPrivacyPolicy.title());
        }

        privacyPolicy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
        String privacyPolicyUrl = null;
        if (mPrivacyPolicy != null) {
          privacyPolicyUrl = mPrivacyPolicy.description();
        }
				// An empty or missing description falls back to the fixed address, so the link
				// always opens something.
				if(TextUtils.isEmpty(privacyPolicyUrl)) privacyPolicyUrl = "https://www.carrier.example/app/privacy_policy";
				AppUtils.openBrowser(getContext(), privacyPolicyUrl);

			}
		});

        ImageButton netTalkButton = (ImageButton)view.findViewById(R.id.net_talk_net_talk_button);
        netTalkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aboutPresenter.onIconClick();
            }
        });

        // The email entry is disabled and drawn at half opacity, even though renderAbout later
        // gives it a click handler.
        emailTruemoveCareLayout.setEnabled(false);
        emailTruemoveCareLayout.setAlpha(0.5f);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mListener stays null when the host activity does not implement AboutListener.
        if (activity instanceof AboutListener) {
            mListener = (AboutListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        LanguageManager.getInstance().removeLanguageManagerListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // Relies on aboutPresenter having been created through initializePresenter before this
        // point.
        aboutPresenter.initialize();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

  @Override
  protected void initializePresenter() {
    aboutPresenter = new AboutPresenter(this);
  }

  @Override
    public void renderAbout(String version) {
        // Kept in a field so onLanguageChanged can rebuild the label and showVersion can use it as
        // the dialog title.
        this.version = version;
        // The version follows the localized label directly, with no separator added here.
        versionTextView.setText(getContext().getResources().getString(R.string.version)+this.version);
        // Click handlers are attached only here, so the share, call and email buttons do nothing
        // until the presenter has rendered.
        Common.buttonEffect(shareButton, false);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aboutPresenter.onShareButtonClicked();
            }
        });
        callTruemoveCareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aboutPresenter.onCallTruemoveCareLayoutClicked();
            }
        });
        emailTruemoveCareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aboutPresenter.onEmailTruemoveCareLayoutClicked();
            }
        });
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showVersion(Vector<HashMap<String, String>> data) {
        // Each row adds "DV_TableName tab DV_Version newline"; for example, rows {A,1} and {B,2}
        // give "A\t1\nB\t2\n", then the HNI line with Agent.getMCC_MNC() is added. A missing key
        // adds the text "null".
        String versionDetailMsg = "";
        for(int i=0 ; i< data.size() ; i++){
            HashMap<String, String> versionRow = data.elementAt(i);
            versionDetailMsg += versionRow.get("DV_TableName")+"\t"+versionRow.get("DV_Version")+"\n";
        }

        versionDetailMsg += "HNI : "+ Agent.getMCC_MNC();

        // The title is the version stored by renderAbout, which is null if renderAbout has not run
        // yet.
        showDialogWarning(version, versionDetailMsg);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void onLanguageChanged() {
        titleTextView.setText(getResources().getString(R.string.about_title));
        versionTextView.setText(getContext().getResources().getString(R.string.version)+this.version);
        shareButton.setText(getContext().getResources().getString(R.string.about_share));

        callTruemoveCareTextView.setText(getContext().getResources().getString(R.string.help_call_true_move_care));
        emailTruemoveCareTextView.setText(getContext().getResources().getString(R.string.help_email_true_move_care));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public interface AboutListener {
    }

    public void showDialogWarning(String title, String description){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_warning, null);
        // The dialog uses the custom layout set below in place of a built-in title and buttons.
        final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();

        TextView warningTitleTextView = (TextView)dialogView.findViewById(R.id.dialog_warning_title);
        TextView warningDescriptionTextView = (TextView)dialogView.findViewById(R.id.dialog_warning_description);
        TextView cancelTextView = (TextView)dialogView.findViewById(R.id.dialog_warning_cancel);
        TextView okTextView = (TextView)dialogView.findViewById(R.id.dialog_warning_ok);
        ImageView closeImageView = (ImageView)dialogView.findViewById(R.id.dialog_warning_close_button);
        warningTitleTextView.setText(title);
        warningDescriptionTextView.setText(description);

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
                aboutPresenter.onCancelDialogClicked();
            }
        });

	      // With cancel hidden, only the close image and OK leave the dialog. Each one dismisses
	      // it before it notifies the presenter.
	      cancelTextView.setVisibility(View.GONE);

        Common.buttonEffect(okTextView, false);
	      okTextView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            alertD.dismiss();
            aboutPresenter.onOkDialogClicked();
          }
        });

        alertD.setView(dialogView);
        alertD.show();
    }

}
