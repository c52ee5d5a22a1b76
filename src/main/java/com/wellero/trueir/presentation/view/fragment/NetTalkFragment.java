/*
 * Shows a screen with two image buttons, a title and a description, and forwards each button tap
 * to the host activity through NetTalkListener. The host is captured in onAttach and released in
 * onDetach. The fragment stays registered with LanguageManager from onCreate until onDetach, so
 * onLanguageChanged can reload both texts for the new locale. The presenter is built in
 * initializePresenter and must exist before onActivityCreated starts it and before onItemSelected
 * passes a language choice to it. The fragment also answers spinner selections, and answers switch
 * toggles by opening a warning dialog.
 */
package com.wellero.trueir.presentation.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.presenter.NetTalkPresenter;
import com.wellero.trueir.presentation.view.NetTalkView;
import com.wellero.trueir.presentation.view.activity.SettingActivity;

/**
 * Activities that contain this fragment should implement the
 * {@link NetTalkFragment.NetTalkListener} interface
 * to handle interaction events.
 */
public class NetTalkFragment extends BaseFragment implements NetTalkView, AdapterView.OnItemSelectedListener,
        CompoundButton.OnCheckedChangeListener, LanguageManager.LanguageManagerListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private int mGalleryCount = 0;
    private int mGalleryInitializedCount = 0;

    /**
     * Host activity, set in onAttach only when it implements NetTalkListener and cleared in
     * onDetach. Both click handlers call it without a null check, so taps are only handled while
     * such a host is attached.
     */
    private NetTalkListener mListener;
    /**
     * Created in initializePresenter; onActivityCreated and onItemSelected dereference it, so it
     * must be built before either runs.
     */
    private NetTalkPresenter netTalkPresenter;

    /**
     * Looked up in onCreateView; onLanguageChanged writes to both, so a language change is only
     * handled once the view has been created.
     */
    private TextView txt_desc;
    private TextView txt_title;


    /**
     * Creates a {@link NetTalkFragment} with the given arguments.
     */
    public static NetTalkFragment newInstance(String param1, String param2) {
        // Arguments go into the bundle so the fragment manager can restore them when it re-creates
        // the fragment through the empty constructor.
        NetTalkFragment fragment = new NetTalkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public NetTalkFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lasts until onDetach removes it, so onLanguageChanged can arrive between
        // onCreate and onCreateView, before the text views exist.
        LanguageManager.getInstance().addLanguageManagerListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nettalk, container, false);

        ImageView net_talk_net_talk_button = (ImageView) rootView.findViewById(R.id.net_talk_net_talk_button);
        ImageView net_talk_play_store_button = (ImageView) rootView.findViewById(R.id.net_talk_play_store_button);
        Common.buttonEffect(net_talk_net_talk_button,false);
        Common.buttonEffect(net_talk_play_store_button,false);
        // Both buttons get the same effect and forward to the same host callback,
        // onPlayStoreButtonClicked; only their log text differs.
        net_talk_net_talk_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("","onClick XXXXXXX");
                mListener.onPlayStoreButtonClicked();
            }
        });
        net_talk_play_store_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("","onClick YYYYY");
                mListener.onPlayStoreButtonClicked();
            }
        });
        mGalleryCount = 1;


        txt_desc = (TextView) rootView.findViewById(R.id.fragment_nettalk_txt_desc);
        txt_title = (TextView) rootView.findViewById(R.id.fragment_nettalk_txt_title);

        setupUI();

        return rootView;
    }

    private void setupUI() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement NetTalkListener leaves mListener null.
        if (activity instanceof NetTalkListener) {
            mListener = (NetTalkListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;

        LanguageManager.getInstance().removeLanguageManagerListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the presenter once the host activity exists; initializePresenter must already
        // have run, or this call fails on a null presenter.
        netTalkPresenter.initialize();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Casting getActivity() to SettingActivity means this callback only works while hosted by
        // a SettingActivity; any other host throws ClassCastException.
        TextView txtWord = (TextView) ((SettingActivity) getActivity()).getActionBarToolbar().findViewById(R.id.program_title);
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void initializePresenter() {
        netTalkPresenter = new NetTalkPresenter(this);
    }

    @Override
    public Context getContext() {
        // Hands out the application context rather than the activity, and requires an attached
        // fragment since getActivity() is dereferenced.
        return getActivity().getApplicationContext();
    }

    @Override
    public void showRetry() {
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
    public void hideLoading() {
    }

    @Override
    public void renderSetting() {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Compares the stored "language" preference with the language the position implies:
        // position 0 selects "th", every other position "en". When the key is missing, locale
        // stays empty, so any selection counts as a change. For example, stored "en" with position
        // 0 gives "th", which differs, so the presenter is called; stored "th" with position 0
        // does nothing.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getBaseContext());
        String locale = "";

        if(preferences.contains("language"))
            locale = preferences.getString("language","xxx");

        String localeSelected = "";
        if(position == 0)
            localeSelected = "th";
        else
            localeSelected = "en";

        if(!locale.equals(localeSelected) ){
            // The flag argument is always true here, because the surrounding if has already
            // established that the locales differ.
            netTalkPresenter.onUserLanguageClicked(getContext(),this,(!locale.equals(localeSelected)),localeSelected);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch's tag must be an Integer, since a null tag fails on unboxing. Tag 1 opens a
        // data-service dialog, tag 2 only logs, and other tags do nothing.
        int id = (int) buttonView.getTag();
        switch ( id ) {
            case 1: {
                // Checked shows a two-button confirmation; unchecked passes a null cancel label,
                // which yields a single OK button.
                if(isChecked) {
                    showIRActivationDialogWarning("Data Service",
                            "Turn off data service\nto restrict all access to the internet?\n\nAn SMS will be sent to notify data service is disabled.",
                            "CANCEL",
                            "TURN OFF");
                } else {
                    showIRActivationDialogWarning("Data Service",
                            "To turn on data service, please dial out\nxxxxxx\non your mobile phone.\nAn SMS will be sent to notify data service is turned on.",
                            null,
                            "OK");
                }
                Log.i("switch_compat1", "" + isChecked);
            }break;
            case 2: {
                Log.i("switch_compat2", "" + isChecked);
            }break;
        }
    }

    /**
     * Builds an AlertDialog around the dialog_warning layout. The close, cancel and OK views all
     * just dismiss it, so the dialog never alters the switch or calls the presenter.
     */
    private void showIRActivationDialogWarning (String title, String description, String cancel, String ok) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        final View dialogView = inflater.inflate(R.layout.dialog_warning, null);

        final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();

        TextView txt_title = (TextView) dialogView.findViewById(R.id.dialog_warning_title);
        TextView txt_description = (TextView) dialogView.findViewById(R.id.dialog_warning_description);
        TextView txt_cancel = (TextView) dialogView.findViewById(R.id.dialog_warning_cancel);
        TextView txt_ok = (TextView) dialogView.findViewById(R.id.dialog_warning_ok);

        ImageView img_close_button = (ImageView) dialogView.findViewById(R.id.dialog_warning_close_button);

        // Only hides the cancel view; the label is still assigned below, and a null label leaves
        // it empty.
        if(cancel == null) {
            txt_cancel.setVisibility(View.GONE);
        }

        txt_title.setText(title);
        txt_description.setText(description);
        txt_cancel.setText(cancel);
        txt_ok.setText(ok);

        img_close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
            }
        });

        Common.buttonEffect(txt_cancel,false);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
            }
        });

        Common.buttonEffect(txt_ok,false);
        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertD.dismiss();

            }
        });

        // The custom view must be set before show() so the dialog displays the inflated layout.
        alertD.setView(dialogView);
        alertD.show();
    }

    /**
     * Implemented by activities that contain this fragment to receive
     * its interaction events.
     */
    public interface NetTalkListener {
        void onPlayStoreButtonClicked();
    }

    @Override
    public void onLanguageChanged() {
        // Reloads both strings from resources so they reflect the locale that LanguageManager has
        // just applied.
        txt_title.setText(getResources().getString(R.string.net_talk_save_with_net_talk));
        txt_desc.setText(getResources().getString(R.string.net_call_back_to_thailand));
    }
}
