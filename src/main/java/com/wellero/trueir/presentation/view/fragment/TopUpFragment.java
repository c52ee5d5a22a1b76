package com.wellero.trueir.presentation.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.presenter.TopUpPresenter;
import com.wellero.trueir.presentation.view.TopUpView;
import com.wellero.trueir.presentation.view.activity.BuyPackageConfirmationActivity;
import com.wellero.trueir.presentation.view.utils.DialogUtils;

public class TopUpFragment extends BaseFragment implements TopUpView
{
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	private String mParam1;
	private String mParam2;
	/**
	 * Host activity, captured in onAttach and cleared in onDetach; the later and done clicks need
	 * it to be non-null.
	 */
	private TopUpListener mListener;
	/**
	 * Saved from onCreateView so showEbankingWebDialog can inflate its layout later; the dialog
	 * cannot be opened before the view exists.
	 */
	private LayoutInflater inflater;

	/**
	 * Public progress marker: 0 at the start, 2 once the web dialog is opened, and 3 after the
	 * page reports success.
	 */
	public int stepCount = 0;

	/**
	 * Three panels; the show*Layout methods keep exactly one of them visible.
	 */
	private LinearLayout topUpNowLayout;
	private LinearLayout topUpConfirmLayout;
	private LinearLayout topUpSuccessfulLayout;

	private TopUpPresenter topUpPresenter;
	private long mLastClickTime = 0;
	private ProgressDialog mProgressDialog;

	public TopUpFragment() {
	}

	public static TopUpFragment newInstance(String param1, String param2) {
		TopUpFragment fragment = new TopUpFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;

		View view = inflater.inflate(R.layout.top_up_layout, container, false);

		topUpNowLayout = (LinearLayout) view.findViewById(R.id.top_up_top_up_now_layout);
		topUpConfirmLayout = (LinearLayout) view.findViewById(R.id.top_up_confirm_top_up_layout);
		topUpSuccessfulLayout = (LinearLayout) view.findViewById(R.id.top_up_top_up_successful_layout);


		TextView topUpNowButton = (TextView) view.findViewById(R.id.fragment_top_up_now_button);
		TextView topUpByCreditCardButton = (TextView) view.findViewById(R.id.fragment_top_up_by_credit_card_button);
		TextView topUpLaterButton = (TextView) view.findViewById(R.id.fragment_top_later_button);
		TextView topUpLaterButton1 = (TextView) view.findViewById(R.id.fragment_top_later_button1);
		TextView topUpDoneButton = (TextView) view.findViewById(R.id.fragment_top_up_done_button);

		// Every newly created view starts on the top-up-now panel.
		showTopUpNowLayout();

		Common.buttonEffect(topUpNowButton, false);
		// The top-up-now and credit-card buttons both open the same web dialog and set stepCount
		// to 2.
		topUpNowButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showEbankingWebDialog();
				stepCount = 2;
			}
		});

		Common.buttonEffect(topUpByCreditCardButton, false);
		topUpByCreditCardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showEbankingWebDialog();
				stepCount = 2;
			}
		});

		// Both later buttons report the same callback to the host activity.
		Common.buttonEffect(topUpLaterButton, false);
		topUpLaterButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.onLaterButtonClicked();
			}
		});

		Common.buttonEffect(topUpLaterButton1, false);
		topUpLaterButton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.onLaterButtonClicked();
			}
		});

		Common.buttonEffect(topUpDoneButton, false);
		topUpDoneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onDoneButtonClicked();
			}
		});

		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// An activity that is neither a TopUpListener nor a BuyPackageConfirmationActivity leaves
		// mListener null.
		if (activity instanceof TopUpListener) {
			mListener = (TopUpListener) activity;
		} else if (activity instanceof BuyPackageConfirmationActivity) {
			mListener = ((BuyPackageConfirmationActivity) activity);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Dropped so the fragment keeps no reference to an activity it has left.
		mListener = null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs once the activity exists; topUpPresenter must already have been created by
		// initializePresenter.
		topUpPresenter.initialize();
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
	protected void initializePresenter() {
		topUpPresenter = new TopUpPresenter(this);
	}

	@Override
	public Context getContext() {
		// Application context of the host activity, valid only while the fragment is attached.
		return getActivity().getApplicationContext();
	}

	@Override
	public void renderCheckRate() {
	}

	@Override
	public void showLoading() {
		
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void showRetry() {
	}

	@Override
	public void hideRetry() {
	}

	@Override
	public void showError( String msg )
	{
	}

	public void showProgressDialog() {
		// Dismisses any dialog that is still showing first, so repeated calls leave at most one
		// visible progress dialog from this fragment.
		hideProgressDialog();

		mProgressDialog = new ProgressDialog(getActivity());
		mProgressDialog.setMessage(getString(R.string.please_wait));
		mProgressDialog.show();
	}

	public void hideProgressDialog() {
		// Does nothing when no dialog was created or the dialog is already closed.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}


	/**
	 * Opens the web top-up dialog with a progress dialog over it; the progress dialog closes when
	 * a page finishes loading or a load error arrives.
	 */
	public void showEbankingWebDialog() {

		final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		// Lets the keyboard resize the dialog window so page form fields stay visible while
		// typing.
		alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		View layout = inflater.inflate(R.layout.layout_dialog_topup_bg, null);

		LinearLayout dialog_layout_body = (LinearLayout) layout.findViewById(R.id.topup_dialog_layout_body);
		dialog_layout_body.removeAllViews();

		ImageView closeButton = (ImageView) layout.findViewById(R.id.topup_dialog_img_close);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});


		// Reports itself as a text editor so the soft keyboard opens for page inputs
		WebView webView = new WebView(getActivity())
		{
			@Override
			public boolean onCheckIsTextEditor() {
				return true;
			}
		};

		EditText editText = new EditText(getActivity());
		editText.setVisibility(View.GONE);

		webView.getSettings().setJavaScriptEnabled(true);
		ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(lparams);

		webView.setWebChromeClient(new WebChromeClient() {

		});
		webView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				Log.w("topup", "onPageFinished");
				// Closes the progress dialog after any page finishes loading, including pages
				// reached by redirects within the flow.
				hideProgressDialog();
			};

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				com.cyneno.android.tool.Log.e("Topup onReceivedError = " + errorCode + ":" + description + ":" + failingUrl);
				// Shows the WebView's error description in an alert and closes the progress
				// dialog; the web dialog itself stays open.
				DialogUtils.alert(view.getContext(), getString(R.string.activity_top_up), description, getString(R.string.bnt_ok), null);
				hideProgressDialog();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String uti) {
				Log.e("","shouldOverrideUrlLoading ");
				if(uti.indexOf("trueirapp://error?message") != -1)
				{
					final String e = Uri.parse(uti).getQueryParameter("message");
					// The warning is posted to the UI thread and the web dialog is dismissed;
					// returning true stops the WebView from trying to load the custom scheme.
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							showDialogWarning(getString(R.string.activity_top_up), e);
						}
					});
					alertDialog.dismiss();
					return true;
				}
				else if(uti.equals("trueirapp://success"))
				{
					showThankYouLayout();
					stepCount = 3;
					alertDialog.dismiss();
					return true;
				}
				else
				{
					Log.e("","shouldOverrideUrlLoading *-*-*-*-*-*-* " + uti);
				}
				// Any other URL returns false, so the WebView loads it itself.
				return false;
			}
		});
		webView.requestFocus(View.FOCUS_DOWN);
		// Requests focus on touch down or up so that tapped page inputs can bring up the keyboard;
		// returning false leaves the touch to the WebView.
		webView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_UP:
						if (!v.hasFocus()) {
							v.requestFocus();
						}
						break;
				}
				return false;
			}
		});

		String locale = Common.getLocaleStringLanguage(getActivity().getApplicationContext(), "en");
		// The URL is the fixed base followed by the stored MSISDN, "/ir/" and the language code,
		// for example base + <msisdn> + "/ir/en".
		String webUrl = "https://topup.example/ir/login/" + IRPreference.getMSISDN() + "/ir/" + locale;
		com.cyneno.android.tool.Log.e("Topup Url = " + webUrl);
		webView.loadUrl(webUrl);
		dialog_layout_body.addView(webView);

		alertDialog.setView(layout);
		alertDialog.show();
		// Shown after the web dialog so that it sits on top of it while the first page loads.
		showProgressDialog();
	}

	/**
	 * Each of the three panel methods makes one panel visible and hides the other two.
	 */
	public void showTopUpNowLayout() {
		topUpNowLayout.setVisibility(View.VISIBLE);
		topUpConfirmLayout.setVisibility(View.GONE);
		topUpSuccessfulLayout.setVisibility(View.GONE);
	}

	public void showThankYouLayout() {
		topUpNowLayout.setVisibility(View.GONE);
		topUpConfirmLayout.setVisibility(View.GONE);
		topUpSuccessfulLayout.setVisibility(View.VISIBLE);
	}

	public void showConfirmLayout() {
		topUpNowLayout.setVisibility(View.GONE);
		topUpConfirmLayout.setVisibility(View.VISIBLE);
		topUpSuccessfulLayout.setVisibility(View.GONE);
	}

	public void showDialogWarning(String _title, String _msg) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_warning, null);

		final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

		final TextView dialog_warning_title = (TextView) layout.findViewById(R.id.dialog_warning_title);
		dialog_warning_title.setText(_title);

		final TextView dialog_warning_description = (TextView) layout.findViewById(R.id.dialog_warning_description);
		dialog_warning_description.setText(_msg);

		final TextView dialog_warning_cancel = (TextView) layout.findViewById(R.id.dialog_warning_cancel);
		final TextView dialog_warning_ok = (TextView) layout.findViewById(R.id.dialog_warning_ok);

		final ImageView dialog_warning_close_button = (ImageView) layout.findViewById(R.id.dialog_warning_close_button);
		dialog_warning_close_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				topUpPresenter.onCancelDialogClicked();
			}
		});

		// Only OK and the close icon remain. Close reports a cancel to the presenter and OK
		// reports OK, and both dismiss the dialog first.
		dialog_warning_cancel.setVisibility(View.GONE);

		Common.buttonEffect(dialog_warning_ok, false);
		dialog_warning_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				topUpPresenter.onOkDialogClicked();
			}
		});

		alertDialog.setView(layout);
		alertDialog.show();
	}

	/**
	 * Implemented by the host activity to receive the later and done button clicks.
	 */
	public interface TopUpListener {
		
		public void onLaterButtonClicked();

		public void onDoneButtonClicked();

	}


}
