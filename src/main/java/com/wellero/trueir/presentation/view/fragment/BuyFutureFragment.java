/*
 * Lets the user adjust a future package purchase: the country and city whose local time the start
 * time is given in, the start time itself, and that time in Thai time. Taps on the text views go
 * to BuyFuturePresenter. The BuyFutureView callbacks here are the view side it works with: the
 * country and city pickers, the date dialog and showThaiTime. The start time and the city's
 * time-zone ID are read from StoreDataForActivityManager under keys 104 and 105. The package comes
 * from the hosting BuyFutureActivity, so the fragment only works inside that activity. Each change
 * of country, city or date re-reads key 104 and asks the presenter to convert it again.
 */
package com.wellero.trueir.presentation.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyneno.android.tool.data.StoreDataForActivityManager;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.navigation.Navigator;
import com.wellero.trueir.presentation.presenter.BuyFuturePresenter;
import com.wellero.trueir.presentation.view.BuyFutureView;
import com.wellero.trueir.presentation.view.activity.BuyFutureActivity;

import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Buying a package for later, hosted by BuyFutureActivity: the destination country and city that
 * the start time chosen in SelectBuyFragment (key 104) is meant in, and that time in Thai time.
 * Next opens the confirmation.
 */
public class BuyFutureFragment extends BaseFragment implements BuyFutureView {

    private BuyFuturePresenter buyFuturePresenter;
    private TextView countryTextView;
    private TextView cityTextView;
    private View cityLayout;
    private TextView timeTextView;
    private TextView thaiTimeTextView;

    public static BuyFutureFragment newInstance() {
        return new BuyFutureFragment();
    }

    public BuyFutureFragment() {
    }

    @Override
    protected void initializePresenter() {
        // The SIM model is read from IRPreference once, when the presenter is built, and not again
        // on later clicks.
        buyFuturePresenter = new BuyFuturePresenter(this, IRPreference.toSimModel());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_future, container, false);

        countryTextView = (TextView) view.findViewById(R.id.buy_future_txt_country);
        cityLayout = view.findViewById(R.id.buy_future_layout_city);
        cityTextView = (TextView) view.findViewById(R.id.buy_future_txt_city);
        timeTextView = (TextView) view.findViewById(R.id.buy_future_txt_time);
        thaiTimeTextView = (TextView) view.findViewById(R.id.buy_future_txt_thai_time);

        countryTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyFuturePresenter.onClickShowCountry();
            }
        });
        cityTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyFuturePresenter.onClickShowCity();
            }
        });
        timeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyFuturePresenter.onClickSetTime();
            }
        });

        TextView nextButton = (TextView) view.findViewById(R.id.buy_future_txt_next);
        Common.buttonEffect(nextButton, false);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package is read from the activity at the moment of the tap, so whatever the
                // activity holds then is what the confirmation receives.
                new Navigator().navigateToBuyPackageConfirmation(getActivity(), getSelectedPackageItem());
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter fills the country and city views, so it starts once they exist.
        buyFuturePresenter.initialize();
        // Runs after initialize, so the first conversion request reaches a presenter that has
        // already set itself up.
        showStartTime();
    }

    private PackageCodeItem getSelectedPackageItem() {
        // The cast throws ClassCastException if the host is not a BuyFutureActivity. The field is
        // read on every call rather than kept here.
        return ((BuyFutureActivity) getActivity()).mSelectPackageItem;
    }

    private boolean isEnglish() {
        // Only an exact "en" result selects the English name columns; any other language code
        // falls to the Thai ones.
        return Common.getLocaleStringLanguage(getContext(), "en").equals("en");
    }

    /**
     * Shows the start time of key 104 ("yyyy-MM-dd HH:mm:ss") and has it converted to Thai time.
     */
    private void showStartTime() {
        // The stored value must be a String or the cast throws. When nothing is stored under 104,
        // both time views keep their previous text.
        String time = (String) StoreDataForActivityManager.getInstance().get(104);
        if (time != null) {
            timeTextView.setText(time);
            buyFuturePresenter.onClickConvertTime(time);
        }
    }

    public void setCountry(String country) {
        countryTextView.setText(country);
    }

    public void setCity(String city) {
        cityTextView.setText(city);
    }

    public void showCity(boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden city row takes no space in the layout.
        cityLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void renderBuyFuture() {
    }

    /**
     * Picks the start date and then the time again, within the same limits as SelectBuyFragment, in
     * the time zone of the chosen city (key 105).
     */
    @Override
    public void showDialogDate() {
        // An ID that TimeZone does not recognise yields GMT instead of an error, so the picker
        // would then work in GMT.
        TimeZone timeZone = TimeZone.getTimeZone((String) StoreDataForActivityManager.getInstance().get(105));
        // The listener ignores the package it is handed and only re-reads key 104, so the date
        // dialog has to leave its pick there for the new time to show. A buy-right-away answer
        // does nothing.
        new SelectBuyFragment.SelectDateFragment(new SelectBuyFragment.SelectBuyListener() {
            @Override
            public void onBuyLater(PackageCodeItem packageCodeItem) {
                showStartTime();
            }

            @Override
            public void onBuyRightAway(PackageCodeItem packageCodeItem) {
            }
        }, getSelectedPackageItem(), timeZone).show(getFragmentManager(), "DatePicker");
    }

    @Override
    public void showDialogTime() {
    }

    @Override
    public void showCityWithTimezone(final Vector<HashMap<String, String>> city) {
        // names runs parallel to the vector, so the tapped index selects both the label and the
        // matching map.
        final String[] names = new String[city.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = city.elementAt(i).get(isEnglish() ? "TZ_CityNameEN" : "TZ_CityNameTH");
        }
        // The dialog is built on the activity and not on getContext, which here returns the
        // application context.
        new AlertDialog.Builder(getActivity())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The presenter gets the new city before showStartTime runs, so the
                        // reconversion uses that city.
                        buyFuturePresenter.onClickSelectCity(city.elementAt(which));
                        setCity(names[which]);
                        // The new city's time zone gives another Thai time.
                        showStartTime();
                    }
                })
                .show();
    }

    @Override
    public void showCountryWithPackage(final Vector<HashMap<String, String>> country) {
        final String[] names = new String[country.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = country.elementAt(i).get(isEnglish() ? "T_CountryNameEN" : "T_CountryNameTH");
        }
        new AlertDialog.Builder(getActivity())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The presenter always gets the English name, whatever language the label
                        // was shown in.
                        buyFuturePresenter.onClickSelectCountry(country.elementAt(which).get("T_CountryNameEN"));
                        setCountry(names[which]);
                        // The new country's capital gives another Thai time.
                        showStartTime();
                    }
                })
                .show();
    }

    @Override
    public void showThaiTime(String time) {
        thaiTimeTextView.setText(time);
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
    public void showError(String message) {
    }

    @Override
    public Context getContext() {
        // Returns the application context, which isEnglish reads the locale through. It throws
        // NullPointerException if called while the fragment has no activity.
        return getActivity().getApplicationContext();
    }
}
