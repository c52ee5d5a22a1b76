/*
 * Builds the before-traveling screen, where the user picks a continent from a spinner or enters a
 * country name and asks for its rates to be checked. onCreateView inflates the layout, starts an
 * image banner, wires the spinner, the check button and the country field, then calls the
 * presenter's initialize. Tapping the country field opens a searchable picker filled from IR_DB,
 * with the rows cached on the presenter per language. The check button hands the name to the
 * presenter, which answers through checkRate (forwarded to the host activity) or
 * showWarningDialog. The fragment registers with LanguageManager in onCreate and unregisters in
 * onDetach, relabeling its views when the language changes.
 */
package com.wellero.trueir.presentation.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.components.banner.BannerMode;
import com.wellero.trueir.components.banner.presenter.impl.IRBannerPresenter;
import com.wellero.trueir.components.banner.view.impl.IRBannerView;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.domain.model.Continent;
import com.wellero.trueir.domain.model.Country;
import com.wellero.trueir.domain.model.CountryFilter;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.presenter.BeforeTravelingPresenter;
import com.wellero.trueir.presentation.view.BeforeTravelingView;
import com.wellero.trueir.presentation.view.activity.BeforeTravelingActivity;
import com.wellero.trueir.presentation.view.adapter.CountryListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class BeforeTravelingFragment extends BaseFragment
        implements BeforeTravelingView, LanguageManager.LanguageManagerListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private TextView checkRateHeaderTextView;
    private TextView selectedContinentTextView;
    private TextView countryNameTextView;
    private TextView orTextView;
    private TextView checkButtonTextView;
    private BeforeTravelingListener mListener;
    private String mParam1;
    private String mParam2;
    private BeforeTravelingPresenter beforeTravelingPresenter;
    /**
     * Index of the continent the user picked; -1 means none. onResume accepts it only when it lies
     * inside continentNameList.
     */
    private int selectedContinentIndex = -1;
    private List<String> continentNameList;
    /**
     * Starts false so that the first onItemSelected call, fired when the spinner is set up, is
     * swallowed instead of being treated as a choice.
     */
    private Boolean checkedSelectedContinent = false;
    private TextView usageTitleTextView;
    private TextView usageSubTitleTextView;
    private SwitchCompat irActivationSwitch;
    /**
     * Holds the country picker that is currently shown, so the list's item-click handler can
     * dismiss it. It is replaced each time the picker opens.
     */
    private AlertDialog myalertDialog = null;

    public BeforeTravelingFragment() {
    }

    /**
     * Stores both strings in the arguments bundle rather than in fields, so they survive fragment
     * recreation; onCreate reads them back.
     */
    public static BeforeTravelingFragment newInstance(String param1, String param2) {
        BeforeTravelingFragment fragment = new BeforeTravelingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the removal in onDetach; without that removal the manager
        // would keep calling onLanguageChanged on a detached fragment.
        LanguageManager.getInstance().addLanguageManagerListener(this);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_before_traveling, container, false);
        final TextView continentTextView = (TextView) view.findViewById(R.id.before_traveling_continent_text_view);
        final TextView checkButton = (TextView) view.findViewById(R.id.before_traveling_check_button);
        IRBannerView irBannerView = (IRBannerView) view.findViewById(R.id.beforeTravelingBanner);
        final TextView countryNameTextField = (TextView) view.findViewById(R.id.before_traveling_country_name_textfield);
        // Keeps the soft keyboard closed when the screen first appears, even though the country
        // field can take focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Creates an image-mode banner presenter, binds it to the banner view, then loads it;
        // binding comes first so the loaded content has a view to go to.
        IRBannerPresenter presenter = IRBannerPresenter.
                createDefaultBanner(BannerMode.IMAGE);
        irBannerView.setPresenter(presenter);
        presenter.loadBanner();

        //Init Continent Spinner
        final Spinner continentSpinner = (Spinner) view.findViewById(R.id.before_traveling_continent_spinner);

        // setTextLocale exists only from API 17 (JELLY_BEAN_MR1), so older devices skip it and
        // keep the default locale.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            continentTextView.setTextLocale(LanguageManager.getInstance().getCurrentLocale());
        }
        continentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the continent label opens the spinner's dropdown, so the label acts as
                // the spinner's visible face.
                continentSpinner.performClick();
            }
        });


        Common.buttonEffect(checkButton, false);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String countryName = countryNameTextField.getText().toString();
                // With a Thai locale the typed text is a Thai country name, so IR_DB maps it to
                // the English name before the presenter sees it. Any other language, including the
                // "en" default, passes the text through unchanged.
                String sLang = Common.getLocaleStringLanguage(getContext(), "en");
                if(sLang.equals("th")){
                    IR_DB irDB = IR_DB.getInstance();
                    countryName = irDB.getCountryEng(countryName);
                }
                // The presenter decides whether to go ahead (checkRate) or warn
                // (showWarningDialog).
                beforeTravelingPresenter.onUserCheckRateButtonClicked(countryName);
            }
        });

        countryNameTextField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                Log.d("onFocusChange: ", Boolean.toString(b));

            }
        });

        countryNameTextField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                Log.d("onFocusChange:xxx1 ", "");
                // On the Done action the cursor is hidden. Returning false leaves the event
                // unconsumed, so the default Done handling still runs.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    countryNameTextField.setCursorVisible(false);
                    Log.d("onFocusChange:xxx ", "");
                }
                return false;
            }
        });
        countryNameTextField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Log.d("onFocusChange:yyyy ", "");
                // Touching the field shows the cursor again, undoing the Done handler. Returning
                // false lets the touch continue to normal handling.
                countryNameTextField.setCursorVisible(true);
                return false;
            }
        });

        // The spinner's ArrayAdapter is built on this same list, so names added to
        // continentNameList are the ones the spinner shows.
        continentNameList = new ArrayList<>();


        //Create adapter for spinner
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_spinner_item, continentNameList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        continentSpinner.setAdapter(spinnerArrayAdapter);
        continentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The first selection comes from the spinner's initial setup, not from the user
                if (checkedSelectedContinent == false) {
                    checkedSelectedContinent = true;
                    return;
                }
                // The index is kept so that onResume can restore the label text after the fragment
                // comes back.
                selectedContinentIndex = i;
                String continentName = continentNameList.get(i);
                selectedContinentTextView.setText(continentName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //Get objects from View
        checkRateHeaderTextView = (TextView) view.findViewById(R.id.before_travelling_check_rate_header);
        // Same view as continentTextView; the spinner callback, onResume and onLanguageChanged
        // write the chosen continent or the prompt into it.
        selectedContinentTextView = (TextView) view.findViewById(R.id.before_traveling_continent_text_view);
        orTextView = (TextView) view.findViewById(R.id.fragment_before_traveling_or);
        countryNameTextView = (TextView) view.findViewById(R.id.before_traveling_country_name_textfield);
        checkButtonTextView = (TextView) view.findViewById(R.id.before_traveling_check_button);
        // Prefills from the host's CountryName. An empty name shows the hint instead. Any
        // exception, such as a host that is not a BeforeTravelingActivity or a null CountryName,
        // also falls back to the hint.
        try {
            if(((BeforeTravelingActivity)getActivity()).CountryName.equals("")){
                countryNameTextView.setHint(getString(R.string.before_traveling_type_country_name));
            }else{
                countryNameTextView.setText(((BeforeTravelingActivity)getActivity()).CountryName);
            }
        }catch (Exception e){
            countryNameTextView.setHint(getString(R.string.before_traveling_type_country_name));
        }
        countryNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a fresh picker on every tap: a one-line search box above a list, both
                // inside a vertical layout used as the dialog's view.
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                final EditText edittext = new EditText(getActivity());
                final ListView listview = new ListView(getActivity());
                edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                edittext.setHint(R.string.search);
                edittext.setMaxLines(1);
                edittext.setLines(1);
                edittext.setSingleLine(true);
                final ArrayList<Country> array_sort = new ArrayList<>();
                LinearLayout layout = new LinearLayout(getActivity());
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.addView(edittext);// displays the user input bar
                layout.addView(listview); // display the list
                dialog.setView(layout);
                // Starts as an empty vector, so a locale other than "en" or "th" leaves the picker
                // with no rows.
                Vector<HashMap<String,String>> data = new Vector<>();
                String sLang = Common.getLocaleStringLanguage(getContext(), "en");
                // Reads from the presenter's per-language cache first and queries IR_DB by the
                // matching name column only when the cache is null. The result is stored back, so
                // later taps skip the query.
                if(sLang.equals("en")){
                    data = beforeTravelingPresenter.vCountryEN;
                    if(data==null){
                        IR_DB irDB = IR_DB.getInstance();
                        data = irDB.getCountryCheckRate("T_CountryNameEN");
                        beforeTravelingPresenter.vCountryEN = data;
                    }
                }else if(sLang.equals("th")) {
                    data = beforeTravelingPresenter.vCountryTH;
                    if(data==null) {
                        IR_DB irDB = IR_DB.getInstance();
                        data = irDB.getCountryCheckRate("T_CountryNameTH");
                        beforeTravelingPresenter.vCountryTH = data;
                    }
                }
                List<Country> list = new ArrayList<>();
                if(data!=null) {
                    for (int i = 0; i < data.size(); i++) {
                        HashMap<String,String> hashMap = data.elementAt(i);
                        // Maps each database row to a Country. T_Zoning fills both name slots of
                        // its Continent, and two fields are left as empty strings.
                        list.add(new Country(hashMap.get("T_CountryCode"),hashMap.get("T_CountryNameTH"),hashMap.get("T_CountryNameEN"),hashMap.get("T_Keyword"),"","",new Continent("", hashMap.get("T_Zoning"),hashMap.get("T_Zoning"))));
                    }

                }
                listview.setAdapter(new CountryListViewAdapter(getActivity(), list));
                // A final copy is needed for capture by the TextWatcher, which always filters from
                // this full list rather than from the last filtered result.
                final List<Country> finalList = list;
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Dismisses the picker, then copies the tapped row's displayed name from
                        // its country_name view into the field.
                        myalertDialog.dismiss();
                        TextView tv = (TextView) view.findViewById(R.id.country_name);
                        TextView tvCode = (TextView) view.findViewById(R.id.country_code);
                        countryNameTextView.setText(tv.getText());
                    }
                });
                edittext.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        String text = edittext.getText().toString().trim();
                        // array_sort is cleared on every keystroke and refilled with
                        // CountryFilter's result for the trimmed text. A null or empty result
                        // leaves the list empty, and a new adapter replaces the old one each time.
                        array_sort.clear();
                        List<Country> newList = CountryFilter.filters(finalList,text);
                        if (newList != null) {
                            if(newList.size()>0) {
                                array_sort.addAll(newList);
                            }
                        }
                        listview.setAdapter(new CountryListViewAdapter(getActivity(), array_sort));
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                dialog.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                // show() returns the dialog it displays; keeping it lets the item-click handler
                // close it.
                myalertDialog = dialog.show();

            }
        });

        //Call presenter initialize method
        beforeTravelingPresenter.initialize();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mListener is set only when the host implements BeforeTravelingListener; otherwise it
        // stays null.
        if (activity instanceof BeforeTravelingListener) {
            mListener = (BeforeTravelingListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host activity so the fragment no longer points at it after
        // detaching.
        mListener = null;
        LanguageManager.getInstance().removeLanguageManagerListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        //Set selected Continent
        if (selectedContinentIndex >= 0 && selectedContinentIndex < continentNameList.size()) {
            String continentName = continentNameList.get(selectedContinentIndex);
            selectedContinentTextView.setText(continentName);
        } else {
            selectedContinentTextView.setText(getResources().getString(R.string.before_traveling_select_continent));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Interface for listening user action.
     */
    public interface BeforeTravelingListener {
        void onCheckRateButtonClicked(String countryName);
    }

    @Override
    protected void initializePresenter() {
        // Gives the presenter this fragment as its view, so its callbacks land in checkRate and
        // showWarningDialog. onCreateView dereferences this field, so it must be set before the
        // view is created.
        beforeTravelingPresenter = new BeforeTravelingPresenter(this);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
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
    public Context getContext() {
        // Returns the application context, not the activity. The locale lookups in this class
        // therefore read the application's configuration. getActivity() must be non-null, so this
        // works only while the fragment is attached.
        return this.getActivity().getApplicationContext();
    }

    @Override
    public void checkRate(String countryName) {
        // Passes the accepted name to the host activity through the listener interface.
        mListener.onCheckRateButtonClicked(countryName);
    }

    @Override
    public void showWarningDialog() {
        showIRActivationDialogWarning();
    }

    @Override
    public void onLanguageChanged() {
        // Reloads every label from resources so they follow the new locale. The continent label
        // goes back to the prompt even if a continent was chosen; selectedContinentIndex itself is
        // kept.
        checkRateHeaderTextView.setText(getResources().getString(R.string.before_traveling_check_rate));
        selectedContinentTextView.setText(getResources().getString(R.string.before_traveling_select_continent));
        orTextView.setText(getResources().getString(R.string.before_traveling_or));
        countryNameTextView.setHint(getResources().getString(R.string.before_traveling_type_country_name));
        checkButtonTextView.setText(getResources().getString(R.string.before_traveling_check));
    }

    /**
     * Shows the dialog_warning layout with the "please select country" message and hides the
     * cancel button. The OK button and the close icon both just dismiss the dialog.
     */
    private void showIRActivationDialogWarning() {
        AlertDialog.Builder irProtocolSettingDialog = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_warning, null);
        final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dialog_warning_title);
        TextView dialogDescriptionTitle = (TextView) dialogView.findViewById(R.id.dialog_warning_description);
        dialogDescriptionTitle.setText(R.string.please_select_country);
        TextView dialogCancelButton = (TextView) dialogView.findViewById(R.id.dialog_warning_cancel);
        dialogCancelButton.setVisibility(View.GONE);
        final TextView dialogOkButton = (TextView) dialogView.findViewById(R.id.dialog_warning_ok);
        ImageView dialogViewCloseButton = (ImageView) dialogView.findViewById(R.id.dialog_warning_close_button);
        dialogViewCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.dismiss();
            }
        });
        Common.buttonEffect(dialogOkButton, false);
        dialogOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.dismiss();
            }
        });
        // The inflated layout becomes the dialog's whole view before show(), so the title,
        // description and buttons found above are the ones displayed.
        alertD.setView(dialogView);
        alertD.show();
    }


}
