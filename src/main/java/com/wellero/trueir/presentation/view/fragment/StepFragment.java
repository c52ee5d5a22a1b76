/*
 * Shows one numbered page of a phone set-up guide, chosen by the position passed to newInstance.
 * onCreate reads the position, image resource and caption from the arguments. onCreateView shows
 * the image and caption and starts the presenter. onResume then replaces the label with the
 * numbered step text for that position. Each page shows either the image or a list body, and page
 * 5 fills the list from the presenter's recommended tariffs when there are any.
 */
package com.wellero.trueir.presentation.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.presenter.StepPresenter;
import com.wellero.trueir.presentation.view.StepView;

public final class StepFragment extends BaseFragment implements StepView {
	/**
	 * Bundle keys shared by newInstance and onCreate, so the three values survive when the system
	 * re-creates the fragment.
	 */
	private static final String POSITION = "position";
	private static final String IMG_POSITION = "img_position";
	private static final String CAPTION_POSITION = "cap_en_position";

	/**
	 * Zero-based page index; 0 to 7 each select a step text in onResume, and any other value
	 * leaves the caption in place.
	 */
	int position;
	int imageResourceId;
	String caption;
	private ImageView phone_setup_img;
	private LinearLayout phone_setup_body;

	private StepPresenter stepPresenter;

	/**
	 * Modes for setView: the image alone, or the list body alone.
	 */
	static final private int TYPE_IMG = 0;
	static final private int TYPE_LIST = 1;

	private TextView stepSlideLabelTextView;
	private TextView atYourDestinationTitleTextView;
	private TextView atYourDestinationSubTitleTextView;
	private TextView beforeTravelingTitleTextView;
	private TextView beforeTravelingSubTitleTextView;
	private TextView usageTitleTextView;
	private TextView usageSubTitleTextView;
	
	/**
	 * param1 is the page index, param2 an image resource id shown in onCreateView, and param3 the
	 * initial label caption.
	 */
	public static StepFragment newInstance(int param1, int param2, String param3) {
		StepFragment stepFragment = new StepFragment();
		Bundle args = new Bundle();
		args.putInt(POSITION, param1);
		args.putInt(IMG_POSITION, param2);
		args.putString(CAPTION_POSITION, param3);
		stepFragment.setArguments(args);
		return stepFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires arguments set by newInstance; without them getArguments() returns null.
		position = getArguments().getInt(POSITION);
		imageResourceId = getArguments().getInt(IMG_POSITION);
		caption = getArguments().getString(CAPTION_POSITION);
	}

	@Override
	protected void initializePresenter() {
		stepPresenter = new StepPresenter(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_step, container, false);
		phone_setup_img = (ImageView) rootView.findViewById(R.id.step_slide_img);
		phone_setup_img.setImageResource(imageResourceId);
		phone_setup_body = (LinearLayout) rootView.findViewById(R.id.phone_setup_layout_operator_body);
		TextView stepSlideLabelTextView = (TextView) rootView.findViewById(R.id.step_slide_label);
		stepSlideLabelTextView.setText(caption);
		
		// Kept as a field because onResume overwrites this label with the numbered step text.
		this.stepSlideLabelTextView = (TextView) rootView.findViewById(R.id.step_slide_label);

		// stepPresenter must already exist here, so initializePresenter has to run before
		// onCreateView.
		stepPresenter.initialize();

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, so the label and the choice between image and list are applied
		// again each time the page becomes active.
		switch (position) {
		case 0:
			stepSlideLabelTextView.setText("1. " + getResources().getString(R.string.phone_set_up_1));
			setView(TYPE_IMG);
			break;
		case 1:
			stepSlideLabelTextView.setText("2. " + getResources().getString(R.string.phone_set_up_2));
			setView(TYPE_IMG);
			break;
		case 2:
			stepSlideLabelTextView.setText("3. " + getResources().getString(R.string.phone_set_up_3));
			setView(TYPE_IMG);
			break;
		case 3:
			stepSlideLabelTextView.setText("4. " + getResources().getString(R.string.phone_set_up_4));
			setView(TYPE_IMG);

			break;
		case 4:
			stepSlideLabelTextView.setText("5. " + getResources().getString(R.string.phone_set_up_5));
			setView(TYPE_IMG);
			break;
		case 5:
			stepSlideLabelTextView.setText("6. " + getResources().getString(R.string.phone_set_up_6));
			// Cleared first because onResume can run many times; without this the tariff rows
			// would be appended again on every resume.
			phone_setup_body.removeAllViews();
			int size = 0;
			if (stepPresenter.vRecommendTariff != null)
				size = stepPresenter.vRecommendTariff.size();
			// A null or empty tariff list counts as size 0 and falls back to the image.
			if (size > 0) {
				setView(TYPE_LIST);
				for (int i = 0; i < stepPresenter.vRecommendTariff.size(); i++) {
					View view = getActivity().getLayoutInflater().inflate( R.layout.row_dialog_best_partner_operators, null);

					LinearLayout cell = (LinearLayout) view.findViewById(R.id.row_best_partner_operators_cell_line_separator);
					LinearLayout row = (LinearLayout) view.findViewById(R.id.row_best_partner_operators_layout);
					TextView firstLineText = (TextView) view.findViewById( R.id.row_best_partner_operators_label_text_first_line);
					TextView secondLineText = (TextView) view.findViewById( R.id.row_best_partner_operators_label_text_second_line);

					// The first row has no separator line above it.
					if (i == 0) {
						cell.setVisibility(View.GONE);
					}

					// Even rows get a white background, so with three rows, rows 0 and 2 are white
					// and row 1 keeps the layout's own background.
					if (i % 2 == 0) {
						row.setBackgroundColor(Color.WHITE);
					}

					firstLineText.setText(stepPresenter.vRecommendTariff.get(i).get("T_HandsetDisplay"));

					// The operator name comes from T_OperatorEN when the language is "en", and
					// from T_OperatorTH for any other language.
					String language = Common.getLocaleStringLanguage(getContext(), "en");
					if (language.equals("en"))
						secondLineText.setText(stepPresenter.vRecommendTariff.get(i).get("T_OperatorEN"));
					else
						secondLineText.setText(stepPresenter.vRecommendTariff.get(i).get("T_OperatorTH"));

					phone_setup_body.addView(view);
				}

			} else {
				setView(TYPE_IMG);
			}
			break;
		case 6:
			// A phone type that contains "pre" anywhere shows phone_set_up_8 as step 7, the same
			// text as position 7; any other type shows phone_set_up_7.
			if (IRPreference.getPhoneType().indexOf("pre") != -1) {
				stepSlideLabelTextView.setText("7. " + getResources().getString(R.string.phone_set_up_8));
				setView(TYPE_IMG);
			} else {
				stepSlideLabelTextView.setText("7. " + getResources().getString(R.string.phone_set_up_7));
				setView(TYPE_IMG);
			}
			break;
		case 7:
			stepSlideLabelTextView.setText("8. " + getResources().getString(R.string.phone_set_up_8));
			setView(TYPE_IMG);
			break;
		// Positions outside 0 to 7 keep the caption and whichever view mode the layout starts
		// with.
		default:
			break;
		}
	}

	/**
	 * Makes exactly one of the image and the list body visible; any other type value changes
	 * nothing.
	 */
	private void setView(int type) {
		switch (type) {
		case TYPE_IMG:
			phone_setup_img.setVisibility(View.VISIBLE);
			phone_setup_body.setVisibility(View.GONE);
			break;
		case TYPE_LIST:
			phone_setup_img.setVisibility(View.GONE);
			phone_setup_body.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	@Override
	public Context getContext() {
		return getActivity().getApplicationContext();
	}

	/**
	 * The presenter's loading, retry, error and purchase callbacks have no visible effect on this
	 * page.
	 */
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
	public void showError(String msg) {
	}

	@Override
	public void confirmPurchase() {
	}
}
