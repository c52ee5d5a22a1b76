/*
 * Displays a selected country's name and flag above a two-tab pager, post-paid first and pre-paid
 * second. Its pages are section fragments created for the country named by the host
 * NoneTrueCheckRateActivity. onViewCreated builds the pager and then starts the presenter, which
 * reports tariff data through renderCheckRate. That map is cached so a later language change can
 * rewrite the country name. The fragment listens to LanguageManager from onCreate to onDestroy; on
 * each change it refreshes the tab titles and, through getItemPosition, forces every page to be
 * rebuilt.
 */
package com.wellero.trueir.presentation.view.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.wellero.trueir.Agent;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.presenter.NoneTrueCheckRatePresenter;
import com.wellero.trueir.presentation.view.NoneTrueCheckRateView;
import com.wellero.trueir.presentation.view.activity.NoneTrueCheckRateActivity;
import com.wellero.trueir.presentation.view.adapter.DialogBestPartnerOperatorsDetailAdapter;
import com.wellero.trueir.presentation.view.adapter.DialogCheckRateDetailLayoutManager;
import com.wellero.trueir.presentation2.page.checkrate.NoneTrueCheckRateSectionFragment2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class NoneTrueCheckRateFragment  extends BaseFragment implements NoneTrueCheckRateView, LanguageManager.LanguageManagerListener {


    static final String ARG_COUNTRY = "country";
    static final String ARG_CONTINENT = "continent";
    static final String ARG_COUNTRY_CODE = "country_code";
    public static final String TAG = "NoneTrueCheckRateFragment";
    public int index = 0;
    private DialogBestPartnerOperatorsDetailAdapter dialogBestPartnerOperatorsDetailAdapter;
    private DialogCheckRateDetailLayoutManager dialogBestPartnerOperatorsDetailLayoutManager;
    private DialogCheckRateDetailLayoutManager dialogCheckRateDetailLayoutManager;
    private RecyclerView recyclerViewDialogBestPartnerOperatorsDetail;
    private RecyclerView recyclerViewDialogCheckRateDetail;
    private PagerSlidingTabStrip tabs;
    private NoneTrueCheckRateListener mListener;
    private NoneTrueCheckRatePresenter nonTrueCheckRatePresenter;
    private MyPagerAdapter adapter;

    private String selectedCountry;
    private TextView txt_country;
    /**
     * Last non-null map passed to renderCheckRate, read again by onLanguageChanged; the keys used
     * are T_CountryNameEN, T_CountryNameTH and T_MCC.
     */
    private HashMap<String, String> hTariff;
    private ImageView img_flag_country;
    private Vector<HashMap<String, String>> vCountryZone;

    public static NoneTrueCheckRateFragment newInstance() {
        return new NoneTrueCheckRateFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered until onDestroy, so onLanguageChanged can run before onViewCreated has
        // set adapter and tabs.
        LanguageManager.getInstance().addLanguageManagerListener(this);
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
    protected void initializePresenter() {
        nonTrueCheckRatePresenter = new NoneTrueCheckRatePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle arg = getArguments();
        // The country comes from the host's countryEN field, so the fragment must be hosted by a
        // NoneTrueCheckRateActivity or this cast throws.
        selectedCountry = ((NoneTrueCheckRateActivity) getActivity()).countryEN;
        View rootView = inflater.inflate(R.layout.fragment_none_true_check_rate, container, false);

        txt_country = (TextView) rootView.findViewById(R.id.selected_country);
        img_flag_country = (ImageView) rootView.findViewById(R.id.chk_rate_detail_flag_img);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.check_rate_detail_tabs);
        ViewPager pager = (ViewPager) view.findViewById(R.id.check_rate_details_pager);

        // Five localized names are gathered and handed to the adapter as its name array.
        List arrayList = new ArrayList<String>();
        arrayList.add(getResources().getString(R.string.around_the_world_0));
        arrayList.add(getResources().getString(R.string.around_the_world_1));
        arrayList.add(getResources().getString(R.string.around_the_world_2));
        arrayList.add(getResources().getString(R.string.around_the_world_3));
        arrayList.add(getResources().getString(R.string.around_the_world_4));

        String [] simTypesNames = (String[]) arrayList.toArray(new String[arrayList.size()]);

        // Pages use the child fragment manager so they belong to this fragment. The adapter must
        // be set on the pager before setViewPager, which builds the tabs from the adapter's
        // titles.
        adapter =  new MyPagerAdapter(getChildFragmentManager(),selectedCountry,simTypesNames,nonTrueCheckRatePresenter);

        pager.setAdapter(adapter);

        // The asset font is loaded on every view creation and applied in bold before the strip is
        // bound to the pager.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/TMedium.ttf");
        tabs.setTypeface(typeface, Typeface.BOLD);
        tabs.setViewPager(pager);

        // Started last because its results go to renderCheckRate, which writes to the header views
        // looked up in onCreateView.
        nonTrueCheckRatePresenter.initialize();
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
    public void renderCheckRate(HashMap<String, String> hTariff) {
        // A null map is ignored, keeping any earlier cached map and header. The language lookup
        // passes "en" to Common.getLocaleStringLanguage. A result of "en" shows the English name,
        // "th" shows the Thai one, and any other value leaves the country text as it was.
        if(hTariff!=null) {

            this.hTariff = hTariff;

            String language = Common.getLocaleStringLanguage(getActivity(), "en");
            if (language.equals("en")) {
                txt_country.setText(hTariff.get("T_CountryNameEN"));
            } else {
                if (language.equals("th")) {
                    txt_country.setText(hTariff.get("T_CountryNameTH"));
                }
            }

            // The flag is chosen from the English name and the MCC, so it is the same whatever the
            // display language.
            int id = Agent.getFlagId(hTariff.get("T_CountryNameEN"), hTariff.get("T_MCC"));
            img_flag_country.setImageResource(id);

        }
    }

    @Override
    public Context getContext() {
        return getActivity().getBaseContext();
    }

    public interface NoneTrueCheckRateListener {
        void bbbb();
    }

    @Override
    public void onLanguageChanged() {
        // Runs before the null check, so tab titles and pages refresh even when no tariff data has
        // arrived. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds
        // every page in the new language.
        adapter.notifyDataSetChanged();
        tabs.notifyDataSetChanged();
        if(hTariff == null) {
            return;
        }
        String language = Common.getLocaleStringLanguage(getActivity(), "en");
        if(language.equals("en")) {
            // hTariff is null until renderCheckRate has received data, so the name is only set here
            // once that data exists.
            txt_country.setText(hTariff.get("T_CountryNameEN"));
        } else if(language.equals("th")) {
            txt_country.setText(hTariff.get("T_CountryNameTH"));
        }
    }

    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Only its length, two, is read, as the page count. The visible titles come from
         * getPageTitle, which re-reads resources so they follow the current language.
         */
        private final String[] TITLES = { getResources().getString(R.string.none_true_check_rate_post_paid),
                getResources().getString(R.string.none_true_check_rate_pre_paid)};
        private String[] simTypesNameArray;

        private String selectedCountry;

        private NoneTrueCheckRatePresenter noneTrueCheckRatePresenter;

        private String [] prePaidSimTypesNameArray;
        private String [] postPaidSimTypesNameArray;


        /**
         * Copies the name array element by element into two new arrays, one per sim type, and
         * keeps the given country and presenter.
         */
        public MyPagerAdapter(FragmentManager fm,String selectedCountry, String[] simTypesNameArray, NoneTrueCheckRatePresenter presenter) {
            super(fm);
            this.simTypesNameArray = simTypesNameArray;
            List prePaidList = new ArrayList<String>();
            List postPaidList = new ArrayList<String>();
            for(String s: simTypesNameArray)
                prePaidList.add(s);
            for(String s: simTypesNameArray)
                postPaidList.add(s);
            prePaidSimTypesNameArray = (String[]) prePaidList.toArray(new String[prePaidList.size()]);
            postPaidSimTypesNameArray = (String[]) postPaidList.toArray(new String[postPaidList.size()]);

            this.selectedCountry = selectedCountry;
            this.noneTrueCheckRatePresenter = presenter;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is post-paid and every other position is pre-paid, the same split that
            // getItem uses.
            if(position == 0)
                return getResources().getString(R.string.none_true_check_rate_post_paid);
            else
                return getResources().getString(R.string.none_true_check_rate_pre_paid);
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a fresh section fragment for the stored country; for example, position 1
            // gives isPostPaid false, the pre-paid page.
            boolean isPostPaid = position == 0? true: false;
            return NoneTrueCheckRateSectionFragment2.create(this.selectedCountry,isPostPaid);

        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every existing page as stale, so each notifyDataSetChanged destroys and
            // re-creates all pages instead of reusing them.
            return POSITION_NONE;
        }


    }

}
