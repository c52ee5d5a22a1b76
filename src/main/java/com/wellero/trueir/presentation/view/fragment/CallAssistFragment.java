/*
 * Runs an international-call screen that lets the user pick a destination country, type or pick a
 * phone number, and place a call through CallAssistPresenter. The fragment binds the views in
 * onCreateView, wires their listeners to the presenter, and then calls initialize(). The presenter
 * reports back through the CallAssistView methods, such as setMyCountry, setCountryName and
 * seeBestPartnerOperators, which update views or open dialogs. The host activity receives the
 * contact-picker click through CallAssistListener and hands the picked contact back through
 * onPhoneContactPickerResult. The isFromContactPicker flag links that result to the next onResume.
 */
package com.wellero.trueir.presentation.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellero.trueir.Agent;
import com.wellero.trueir.R;
import com.wellero.trueir.components.banner.BannerMode;
import com.wellero.trueir.components.banner.presenter.impl.IRBannerPresenter;
import com.wellero.trueir.components.banner.view.impl.IRBannerView;
import com.wellero.trueir.domain.model.Country;
import com.wellero.trueir.domain.model.CountryFilter;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.presenter.CallAssistPresenter;
import com.wellero.trueir.presentation.view.CallAssistView;
import com.wellero.trueir.presentation.view.adapter.CountryListViewAdapter;
import com.wellero.trueir.presentation.view.adapter.DialogBestPartnerOperatorsDetailAdapter;
import com.wellero.trueir.presentation.view.adapter.DialogCheckRateDetailLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * A {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link CallAssistListener} interface
 * to handle interaction events.
 * Use the {@link CallAssistFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CallAssistFragment extends BaseFragment implements CallAssistView {
	/**
	 * Bundle keys under which newInstance stores its two strings and onCreate reads them back into
	 * mParam1 and mParam2.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	/**
	 * Created in initializePresenter. It must exist before onCreateView runs, because the click
	 * and text listeners and the final initialize() call all go through it.
	 */
	private CallAssistPresenter callAssistPresenter;

	/**
	 * Network and best-rate row, shown or hidden as a whole by showMCCMNCView and hideMCCMNCView.
	 */
	private LinearLayout fragmentIntlCallAssistNetworkLayout;

	// Layer One
	private TextView bestPartnerOperatorsButton;

	/**
	 * The three input fields are looked up by the same ids as callDestinationTextView,
	 * countryCodeTextView and phoneNumberTextView, so each pair refers to one widget.
	 */
	private EditText countryNameEditText;
	private EditText countryCodeEditText;
	private EditText phoneNumberEditText;

	/**
	 * Icon and operator label recoloured by hideRecommendStatus and filled in by setMyCountry.
	 */
	private ImageView img_status_recommend;
	private TextView txt_operator;

	
	/**
	 * Set from builder.show() when the country picker opens, so the row click handler can dismiss
	 * that same dialog.
	 */
	private AlertDialog myalertDialog=null;
	private DialogBestPartnerOperatorsDetailAdapter dialogBestPartnerOperatorsDetailAdapter;

	/**
	 * Layout manager and list for the best-partner-operators dialog, rebuilt each time
	 * showBestPartnerOperatorsDialog runs.
	 */
	private DialogCheckRateDetailLayoutManager dialogBestPartnerOperatorsDetailLayoutManager;
	private RecyclerView recyclerViewDialogBestPartnerOperatorsDetail;

	private DialogCheckRateDetailLayoutManager dialogBuyPackageRateDetailLayoutManager;
	private RecyclerView recyclerViewDialogBuyPackageRateDetail;

	private TextView networkTextView;
	private TextView callDestinationTextView;
	private TextView countryCodeTextView;
	private TextView phoneNumberTextView;
	private TextView callButtonTextView;
	private TextView noticeTextView;
	private String mParam1;
	private String mParam2;

	/**
	 * Set in onAttach only when the activity implements CallAssistListener, and cleared in
	 * onDetach. The contact picker click calls it without a null check, so the host activity must
	 * implement the interface.
	 */
	private CallAssistListener mListener;

	/* Contact picker state */
	private boolean isFromContactPicker = false;

	public CallAssistFragment() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @param param2 Parameter 2.
	 * @return A new instance of fragment CallAssistFragment.
	 */
	public static CallAssistFragment newInstance(String param1, String param2) {
		CallAssistFragment fragment = new CallAssistFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments exist only when the fragment was built through newInstance. The no-arg
		// constructor leaves mParam1 and mParam2 null.
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_intl_call_assist, container, false);

		// Layer One
		TextView beforeTravelingCheckButton = (TextView) view.findViewById(R.id.before_traveling_check_button);
		bestPartnerOperatorsButton = (TextView) view.findViewById(R.id.intl_call_assist_call_partner_operators_button);

		/* Layer Two */
		countryNameEditText = (EditText) view.findViewById(R.id.fragment_intl_call_assist_call_destination);
		countryCodeEditText = (EditText) view.findViewById(R.id.fragment_intl_call_assist_country_code);
		phoneNumberEditText = (EditText) view.findViewById(R.id.fragment_intl_call_assist_phone_number);
		fragmentIntlCallAssistNetworkLayout=(LinearLayout)view.findViewById(R.id.fragment_intl_call_assist_network_best_rate_layout);

		img_status_recommend=(ImageView)view.findViewById(R.id.intercall_img_recommended_status_network);
		txt_operator=(TextView)view.findViewById(R.id.intercall_txt_operator);

		// Loads one font from the app assets and applies it to the three input fields.
		Typeface myTypeface=Typeface.createFromAsset(getActivity().getAssets(), "font/TLight.ttf");

		countryNameEditText.setTypeface(myTypeface);
		countryCodeEditText.setTypeface(myTypeface);
		phoneNumberEditText.setTypeface(myTypeface);

		// The SIM's MCC and its MCC+MNC pair come from Agent and seed a banner in RATE mode. The
		// banner starts loading as soon as its presenter is attached.
		String simCountryCode = Agent.getMCC();
		String radioOperator = Agent.getMCC_MNC();

		IRBannerView banner = (IRBannerView) view.findViewById(R.id.callAssistBanner);
		IRBannerPresenter bannerPresenter = IRBannerPresenter.createFromHNI(simCountryCode, radioOperator, BannerMode.RATE, true);
		banner.setPresenter(bannerPresenter);
		bannerPresenter.loadBanner();


		bestPartnerOperatorsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				callAssistPresenter.onUserSeeBestPartnerOperatorsButtonClicked();
			}
		});

		final LinearLayout contactPickerLayout = (LinearLayout) view.findViewById(R.id.contact_picker_layout);

		// Tapping the contact row does not open contacts itself. It asks the host activity to do
		// so, and the result comes back through onPhoneContactPickerResult.
		Common.buttonEffect(contactPickerLayout, false);
		contactPickerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mListener.onPhoneContactPickerClicked();
			}
		});

		// Every edit to the country code, whether typed or set by the picker or the presenter, is
		// forwarded to the presenter with the standard onTextChanged arguments.
		countryCodeEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
				callAssistPresenter.onCountryCodeChange(charSequence, i, before, count);
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});


		// The country name field acts as a button. Every touch event returns true and is consumed,
		// so the field never takes focus or opens the keyboard. The picker dialog opens only on
		// ACTION_DOWN, so a single tap builds one dialog.
		countryNameEditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.d("onTouch", "");
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					
					// Builds a dialog in code: a search EditText stacked above a ListView of
					// countries.
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

					final EditText mEdittext = new EditText(getActivity());
					final ListView mListView = new ListView(getActivity());
					mEdittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					final ArrayList<Country> listCountry = new ArrayList<Country>();
					final ArrayList<Country> array_sort = new ArrayList<Country>();
					LinearLayout layout = new LinearLayout(getActivity());
					layout.setOrientation(LinearLayout.VERTICAL);
					layout.addView(mEdittext);
					layout.addView(mListView);
					builder.setView(layout);


					// Reads the presenter's country table directly. Each row is a map keyed by
					// column name, and each row becomes one Country in listCountry, which stays
					// the full, unfiltered source.
					Vector<HashMap<String, String>> vCountry = callAssistPresenter.vCountry;

					for (int i = 0; i < vCountry.size(); i++) {
						HashMap<String, String> hashMapObject = vCountry.elementAt(i);

						Country country = new Country(
								hashMapObject.get("C_CountryCode"),
								hashMapObject.get("C_CountryNameTH"),
								hashMapObject.get("C_CountryNameEN"),
								hashMapObject.get("C_Keyword"),"","",null
						);
						// add to list country
						listCountry.add(country);
					}
					

					CountryListViewAdapter country_adapter = new CountryListViewAdapter(
							getActivity(), listCountry);

				
					mListView.setAdapter(country_adapter);

					// The position is ignored. Name and code are read from the tapped row's own
					// views, so the handler works the same for the full list and for any filtered
					// adapter. Setting the code text fires the code TextWatcher, so the presenter
					// sees the change.
					mListView.setOnItemClickListener(new ListView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							myalertDialog.dismiss();
							TextView countryName = (TextView) view.findViewById(R.id.country_name);
							TextView countryCode = (TextView) view.findViewById(R.id.country_code);
							countryCodeEditText.setText(countryCode.getText());
							countryNameEditText.setText(countryName.getText());
						}
					});
					
					
					// On each keystroke the trimmed search text filters the full listCountry again
					// rather than the previous result. array_sort is cleared first and a new
					// adapter replaces the old one. A null or empty filter result leaves the list
					// empty.
					mEdittext.addTextChangedListener(new TextWatcher() {
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							mEdittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
							
							String keywords=mEdittext.getText().toString().trim();

							array_sort.clear();

							List<Country> filteredCountry = CountryFilter.filters(listCountry, keywords);

							if (filteredCountry != null && filteredCountry.size() > 0) {
								array_sort.addAll(filteredCountry);
							}

							CountryListViewAdapter country_adapter ;
							country_adapter = new CountryListViewAdapter(
            						getActivity(), array_sort);
                	        // Add data to the adapter
							mListView.setAdapter(country_adapter);
							
						}

						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}
						@Override
						public void afterTextChanged(Editable s) {
						}
					});

					
					
					

					builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int arg1) {
							dialog.dismiss();
						}

					});

					// show() both creates and displays the dialog, and the returned instance is
					// kept for the row click handler.
					myalertDialog = builder.show();
				} 
				return true;
			}
		});

		/* Main data layer */
		networkTextView = (TextView) view.findViewById(R.id.fragment_intl_call_assist_network);
		// These lookups reuse the input-field ids, so the hints and texts set in onResume apply to
		// the same EditText widgets.
		callDestinationTextView = (TextView) view.findViewById(R.id.fragment_intl_call_assist_call_destination);
		countryCodeTextView = (TextView) view.findViewById(R.id.fragment_intl_call_assist_country_code);
		phoneNumberTextView = (TextView) view.findViewById(R.id.fragment_intl_call_assist_phone_number);
		callButtonTextView = (TextView) view.findViewById(R.id.fragment_intl_call_assist_call);
		noticeTextView = (TextView) view.findViewById(R.id.fragment_intl_call_assist_please_make_sure);


		// The call button checks the phone number first and then the country code. If both are
		// empty, only the phone-number alert appears. Each alert returns without calling.
		callButtonTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// call button
				String code =countryCodeEditText.getText().toString();
				String number = phoneNumberEditText.getText().toString();

				if (number.length() ==0) {

					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setMessage(getString(R.string.alert_phone_number));
					builder.setPositiveButton(getString(R.string.bnt_ok), null);
					builder.create().show();
					return;
				}

				if (code.length() ==0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setMessage(getString(R.string.alert_country_code));
					builder.setPositiveButton(getString(R.string.bnt_ok), null);
					builder.create().show();
					return;
				}

				// A "+" is added only when missing. For example, code "66" and number "812345678"
				// give "+66812345678", while code "+1" is kept as is. The code is known to be
				// non-empty here, so charAt(0) is in range.
				if (code.charAt(0) != '+') {
					code ="+" + code;
				}

				String fullNum = code +number;

				callAssistPresenter.call(fullNum);
			}


		});


		// Runs last so that every view field above is assigned before the presenter starts calling
		// back into this view.
		callAssistPresenter.initialize();
		return view;
	}
	@Override
	public void hideRecommendStatus(boolean isRecommend)
	{
		// A true argument shows the icon_wrong image with red operator text. A false argument
		// shows icon_activation_number with green text. Colours are opaque ARGB values.
		if(isRecommend)
		{
			img_status_recommend.setImageResource(R.drawable.icon_wrong);
			txt_operator.setTextColor(0xFFFF0000);
		}else
		{
			img_status_recommend.setImageResource(R.drawable.icon_activation_number);
			txt_operator.setTextColor(0xFF00FF00);
		}
	}
	@Override
	public void setMyCountry(String countryCode, String myCountryName, String operatorName, String networkName) {
		// With an operator name, only the label text changes. With null, the red, icon_wrong state
		// is applied instead. The other three arguments are not used here.
		if (operatorName!=null)
		{
			txt_operator.setText(operatorName);
		}else
		{hideRecommendStatus(true);}
	}

	@Override
	public void checkRate(String rate) {

	}

	@Override
	public void setCountryName(String name) {
		// Guards against calls that arrive before onCreateView has bound the field, and ignores
		// null names so the current text stays.
		if (name != null && countryNameEditText != null) {
			countryNameEditText.setText(name);
		}
	}
	@Override
	public void showMCCMNCView() {
		fragmentIntlCallAssistNetworkLayout.setVisibility(View.VISIBLE);
	}
	@Override
	public void hideMCCMNCView() {
		fragmentIntlCallAssistNetworkLayout.setVisibility(View.GONE);

	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof CallAssistListener) {
			mListener = (CallAssistListener) activity;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Normally refreshes the locale-dependent labels and hints on every resume. When the
		// resume follows a contact-picker result, that refresh is skipped once and the flag is
		// reset, so the next resume refreshes again.
		if (!isFromContactPicker) {
			// update locale string
			networkTextView.setText(getResources().getString(R.string.intl_call_assist_network));
			callDestinationTextView.setHint(getResources().getString(R.string.intl_call_assist_call_destination));
			countryCodeTextView.setHint(getResources().getString(R.string.intl_call_assist_country_code));
			phoneNumberTextView.setHint(getResources().getString(R.string.intl_call_assist_phone_number));
			callButtonTextView.setText(getResources().getString(R.string.intl_call_assist_call));
			noticeTextView.setText(getResources().getString(R.string.intl_call_assist_call_inter_call_notice_text));
			bestPartnerOperatorsButton.setText(R.string.check_rate_bnt_more);
		} else {
			isFromContactPicker = false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void initializePresenter() {
		// Builds the presenter with this fragment as its view. This must run before onCreateView,
		// which uses the presenter.
		callAssistPresenter = new CallAssistPresenter(this);
	}

	@Override
	public Context getContext() {
		// Returns the application context rather than the activity, so callers such as
		// Common.pxFromDp get an app-wide context. It needs the fragment to be attached, or
		// getActivity() is null.
		return getActivity().getApplicationContext();
	}

	@Override
	public void showWarningDialog() {
		showIRActivationDialogWarning();
	}

	@Override
	public void seeBestPartnerOperators(Vector<HashMap<String, String>> partnerOperators) {
		showBestPartnerOperatorsDialog(partnerOperators);
	}

	/**
	 * Expects an intent whose data URI points to a contacts row with a Phone.NUMBER column. It
	 * reads only the first row, fills the phone field, and sets isFromContactPicker so the
	 * following onResume leaves the labels untouched.
	 */
	public void onPhoneContactPickerResult(Intent data) {
		Uri uri = data.getData();

		// Query the contact database
		Cursor cur;
		cur = getActivity().getContentResolver().query(uri, null, null, null, null);

		// Extract the number from the cursor
		cur.moveToFirst();
		int numberFieldColumnIndex = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
		String number = cur.getString(numberFieldColumnIndex);
		Log.d("Phone Number: ", number);
		phoneNumberEditText.setText(number);
		isFromContactPicker = true;

	}

	/* Dialog */

	private void showIRActivationDialogWarning() {
		// Shows the "please select country" warning in the shared dialog_warning layout with the
		// cancel button hidden. Both close and OK only dismiss the dialog and tell the presenter
		// nothing.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.dialog_warning, null);
		final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();
		TextView warningDescription = (TextView) dialogView.findViewById(R.id.dialog_warning_description);
		warningDescription.setText(R.string.please_select_country);
		TextView cancelBtn = (TextView) dialogView.findViewById(R.id.dialog_warning_cancel);
		cancelBtn.setVisibility(View.GONE);
		TextView okBtn = (TextView) dialogView.findViewById(R.id.dialog_warning_ok);
		ImageView closeButton = (ImageView) dialogView.findViewById(R.id.dialog_warning_close_button);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertD.dismiss();
			}
		});
		Common.buttonEffect(okBtn, false);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertD.dismiss();
			}
		});
		alertD.setView(dialogView);
		alertD.show();
	}

	private void showBestPartnerOperatorsDialog(Vector<HashMap<String, String>> partnerOperators) {

		// The adapter is made anew on each call, so the dialog shows the partnerOperators passed in.
		dialogBestPartnerOperatorsDetailAdapter = new DialogBestPartnerOperatorsDetailAdapter(getActivity(), partnerOperators);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.dialog_check_rate_detail, null);

		// Reuses the check-rate detail layout with a new title and hides its area section, so only
		// the operator list shows.
		TextView title = (TextView) dialogView.findViewById(R.id.dialog_check_rate_detail_title);
		title.setText(getResources().getString(R.string.dialog_check_rate_best_partner_operators_title));
		LinearLayout areaLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_check_rate_detail_area_layout);
		areaLayout.setVisibility(View.GONE);

		// The list uses DialogCheckRateDetailLayoutManager with arguments 1 and false, the same
		// manager type as the buy-package rate list.
		dialogBestPartnerOperatorsDetailLayoutManager = new DialogCheckRateDetailLayoutManager(getActivity(), 1, false);
		recyclerViewDialogBestPartnerOperatorsDetail = (RecyclerView) dialogView.findViewById(R.id.dialog_check_rate_detail_call_list);
		recyclerViewDialogBestPartnerOperatorsDetail.setLayoutManager(dialogBestPartnerOperatorsDetailLayoutManager);
		recyclerViewDialogBestPartnerOperatorsDetail.setAdapter(dialogBestPartnerOperatorsDetailAdapter);

		final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();
		ImageView closeButton = (ImageView) dialogView.findViewById(R.id.dialog_check_rate_close_button);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertD.dismiss();
			}
		});

		alertD.setView(dialogView);
		// The window size can be set only after show(), once the dialog window exists. Width wraps
		// the content and height is fixed at 441dp, converted to pixels by Common.pxFromDp.
		alertD.show();

		// resize
		int dimensionInDp = 441;
		int dimensionInPx = (int) Common.pxFromDp(getContext(), (float) dimensionInDp);
		alertD.getWindow().setLayout(RadioGroup.LayoutParams.WRAP_CONTENT, dimensionInPx);
	}


	/**
	 * A general titled warning whose buttons report back. The close button calls
	 * onCancelDialogClicked and OK calls onOkDialogClicked, each after dismissing the dialog. The
	 * cancel button is always hidden, so these two are the only ways out besides a system back or
	 * outside tap.
	 */
	public void showDialogWarning(String mTitle, String mDescription) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.dialog_warning, null);

		final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();

		TextView title = (TextView) dialogView.findViewById(R.id.dialog_warning_title);
		title.setText(mTitle);

		TextView mTextView = (TextView) dialogView.findViewById(R.id.dialog_warning_description);
		mTextView.setText(mDescription);

		TextView cancelBtn = (TextView) dialogView.findViewById(R.id.dialog_warning_cancel);
		TextView okBtn = (TextView) dialogView.findViewById(R.id.dialog_warning_ok);
		ImageView closeButton = (ImageView) dialogView.findViewById(R.id.dialog_warning_close_button);

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertD.dismiss();
				callAssistPresenter.onCancelDialogClicked();
			}
		});

		// cancel hide;
		cancelBtn.setVisibility(View.GONE);

		Common.buttonEffect(okBtn, false);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertD.dismiss();
				callAssistPresenter.onOkDialogClicked();
			}
		});

		alertD.setView(dialogView);
		alertD.show();
	}

	/**
	 * This interface must be implemented by activities that contain this
	 * fragment to allow an interaction in this fragment to be communicated
	 * to the activity and potentially other fragments contained in that
	 * activity.
	 * <p/>
	 * See the Android Training lesson <a href=
	 * "http://developer.android.com/training/basics/fragments/communicating.html"
	 * >Communicating with Other Fragments</a> for more information.
	 */
	public interface CallAssistListener {
		/**
		 * Called when the user taps the contact-picker row. The activity is expected to launch the
		 * picker and pass its result to onPhoneContactPickerResult.
		 */
		void onPhoneContactPickerClicked();
	}

	/**
	 * The CallAssistView error, retry and loading callbacks below do nothing in this fragment, so
	 * presenter calls to them have no visible effect.
	 */
	@Override
	public void showError(String message) {
		// No-Op
	}

	@Override
	public void showRetry() {
		// No-Op
	}

	@Override
	public void hideRetry() {
		// No-Op
	}

	@Override
	public void showLoading() {
		// No-Op
	}

	@Override
	public void hideLoading() {
		// No-Op
	}
}
