/*
 * Shows phone setup steps as swipeable pages with a circle indicator. Each page is a StepFragment
 * built from an image and a caption. The image set follows the app locale language: English,
 * otherwise Thai. The stored phone type decides both the page count and which slide appears at the
 * seventh page.
 */
package com.wellero.trueir.presentation.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellero.trueir.R;
import com.wellero.trueir.components.banner.CirclePageIndicator;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.domain.utils.Common;
import com.viewpagerindicator.IconPagerAdapter;

public class StepDetailsFragment extends BaseFragment {

    public static StepDetailsFragment newInstance() {
        StepDetailsFragment fragment = new StepDetailsFragment();

        return fragment;
    }

    public StepDetailsFragment() {
    }

    @Override
    protected void initializePresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step_details, container, false);
        return view;
    }

    /**
     * Created in onViewCreated, after the fragment is attached, so the adapter can read resources
     * from it when it is built.
     */
    private ViewPager pager;
    private StepSlidesFragmentAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pager = (ViewPager) view.findViewById(R.id.step_pager);
        adapter = new StepSlidesFragmentAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);

        CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        indicator.setSnap(true);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public class StepSlidesFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

        /**
         * Both image arrays have 8 entries in the same order, and index 5 is the same drawable in
         * each; mCount is taken from the English array.
         */
        private int[] ImagesEN = {R.drawable.phonesetupandroid01_en,
                R.drawable.phonesetupandroid02_en,
                R.drawable.phonesetupandroid03_en,
                R.drawable.phonesetupandroid04_en,
                R.drawable.phonesetupandroid05_en,
                R.drawable.phone_set_up_step03,
                R.drawable.phonesetupandroid07_en,
                R.drawable.phonesetupandroid08_en};

        private int[] ImagesTH = {R.drawable.phonesetupandroid01_th,
                R.drawable.phonesetupandroid02_th,
                R.drawable.phonesetupandroid03_th,
                R.drawable.phonesetupandroid04_th,
                R.drawable.phonesetupandroid05_th,
                R.drawable.phone_set_up_step03,
                R.drawable.phonesetupandroid07_th,
                R.drawable.phonesetupandroid08_th};

        /**
         * Captions are resolved from resources when the adapter is built, so they follow the
         * resource locale at that time; both image sets use this one array.
         */
        private String[] stepSlidesEnCaptions = {
                StepDetailsFragment.this.getResources().getString(R.string.phone_set_up_1),
                StepDetailsFragment.this.getResources().getString(R.string.phone_set_up_2),
                StepDetailsFragment.this.getResources().getString(R.string.phone_set_up_3),
                StepDetailsFragment.this.getResources().getString(R.string.phone_set_up_4),
                StepDetailsFragment.this.getResources().getString(R.string.phone_set_up_5),
                StepDetailsFragment.this.getResources().getString(R.string.phone_set_up_6),
                StepDetailsFragment.this.getResources().getString(R.string.phone_set_up_7),
                StepDetailsFragment.this.getResources().getString(R.string.phone_set_up_8)};

        private int mCount = ImagesEN.length;

        public StepSlidesFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Any language other than "en" gets the Thai images.
            String language = Common.getLocaleStringLanguage(StepDetailsFragment.this.getActivity().getApplicationContext(), "en");

            if (language.equals("en")) {

                // For a phone type containing "pre", the seventh page (position 6) shows slide
                // index 7, so slide index 6 is skipped and the pages show 0 to 5, then 7.
                if (position == 6 && IRPreference.getPhoneType().indexOf("pre") != -1) {
                    return StepFragment.newInstance(position, ImagesEN[position + 1], stepSlidesEnCaptions[position + 1]);
                } else {
                    return StepFragment.newInstance(position, ImagesEN[position], stepSlidesEnCaptions[position]);
                }

            } else {

                if (position == 6 && IRPreference.getPhoneType().indexOf("pre") != -1) {
                    return StepFragment.newInstance(position, ImagesTH[position + 1], stepSlidesEnCaptions[position + 1]);
                } else {
                    return StepFragment.newInstance(position, ImagesTH[position], stepSlidesEnCaptions[position]);
                }

            }

        }

        @Override
        public int getCount() {
            // A phone type containing "post" shows all 8 pages; any other type shows 7, so the
            // last page is position 6.
            boolean isDropCall = IRPreference.getPhoneType().indexOf("post") != -1;
            return isDropCall ? mCount : mCount - 1;
        }

        /**
         * Accepts only 1 to 10 and refreshes the pager; getCount still subtracts one for
         * non-postpaid types.
         */
        public void setCount(int count) {
            if (count > 0 && count <= 10) {
                mCount = count;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getIconResId(int index) {
            // Every page uses the same indicator icon.
            return R.drawable.bt_call01;
        }
    }

}
