/*
 * Shows roaming rate details for one country when the local database lists SIM types matching the
 * requested payment kind, and an "available soon" panel otherwise. onCreateView reads the country
 * and postpaid flag from the arguments and builds the filtered list with initSimType. If the list
 * has items, it fills the spinner and shows the rates for the first item; otherwise it hides the
 * detail body. Each spinner selection swaps a new CheckRateFragment2 into checkrateBody, built
 * from that item's CheckRateModel. The list is kept in mSimTypeItems so the selection listener can
 * map a spinner position back to its item.
 */
package com.wellero.trueir.presentation2.page.checkrate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.SimTypeItem;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.view.fragment.BaseFragment;
import com.wellero.trueir.presentation2.page.checkrate.injection.CheckRateModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class NoneTrueCheckRateSectionFragment2 extends BaseFragment {

    private View mAvailableSoon;
    private View mCheckRateDetailBody;
    private Spinner mSimTypeSpinner;

    private String mCountryNameEn;
    private boolean mIsForPostPaid;
    private List<SimTypeItem> mSimTypeItems;

    /**
     * Arguments are stored in the fragment's arguments Bundle, so they are kept if the system
     * recreates the fragment from saved state.
     */
    public static NoneTrueCheckRateSectionFragment2 create(String countryNameEn, boolean isForPostPaid) {
        NoneTrueCheckRateSectionFragment2 fragment = new NoneTrueCheckRateSectionFragment2();
        fragment.mCountryNameEn = countryNameEn;
        fragment.mIsForPostPaid = isForPostPaid;
        Bundle args = new Bundle();
        args.putString("countryNameEn", countryNameEn);
        args.putBoolean("isForPostPaid", isForPostPaid);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.check_rate_none_true_layout, container, false);
        mAvailableSoon = view.findViewById(R.id.checkRateAvailableSoon);
        mCheckRateDetailBody = view.findViewById(R.id.checkRateDetailBody);
        mSimTypeSpinner = (Spinner)view.findViewById(R.id.simtype_spinner);

        // The arguments overwrite the fields that create set directly, because only the Bundle
        // survives when the system recreates the fragment.
        Bundle args = getArguments();
        if (args != null) {
            mCountryNameEn = args.getString("countryNameEn");
            mIsForPostPaid = args.getBoolean("isForPostPaid");
        }
        mSimTypeItems = initSimType(mCountryNameEn, mIsForPostPaid);

        // initSimType returns null when the database has no rows and an empty list when rows exist
        // but none match; both cases show the "available soon" panel.
        if (mSimTypeItems != null && mSimTypeItems.size() > 0) {
            renderCheckRateDetail(mSimTypeItems);
        } else {
            renderAvailableSoon();
        }

        return view;
    }

    private void renderCheckRateDetail(List<SimTypeItem> items) {
        mAvailableSoon.setVisibility(View.GONE);
        mCheckRateDetailBody.setVisibility(View.VISIBLE);
        renderSimTypeSpinner(items);
        // The first item is rendered straight away so the body has content before the user touches
        // the spinner.
        renderCheckRate(items.get(0));
    }

    private void renderAvailableSoon() {
        mAvailableSoon.setVisibility(View.VISIBLE);
        mCheckRateDetailBody.setVisibility(View.GONE);
    }

    /**
     * Copies the item's SIM type, group, prepaid and around-the-world flags into a CheckRateModel
     * for the current country. replace then removes whatever rate fragment was in checkrateBody
     * before.
     */
    private void renderCheckRate(SimTypeItem item) {
        String simType = item.simType;
        boolean isSimAroundTheWorld = item.isSimAroundTheWorld();
        boolean isPrePaid = item.isPrePaid();
        String groupSim = item.groupSim;

        CheckRateModel model = CheckRateModel.create(mCountryNameEn);
        model.simType(simType)
                .groupSim(groupSim)
                .isPrepaid(isPrePaid)
                .isSimAroundTheWorld(isSimAroundTheWorld);

        CheckRateFragment2 fragment = new CheckRateFragment2();
        fragment.setCheckRateModel(model);

        getChildFragmentManager().beginTransaction().replace(R.id.checkrateBody, fragment, null).commit();
    }

    /**
     * When isSimPostpaid is true, only items that are not prepaid are kept. Otherwise only prepaid
     * items are kept, "tmv_h_pre" is added at most once, and each around-the-world item rebuilds a
     * single extra entry that is appended last. Example: rows [A prepaid, tmv_h_pre
     * around-the-world, B postpaid] with isSimPostpaid false give [A, tmv_h_pre with
     * simAroundTheWorld "no", around-the-world entry with simType tmv_h_pre].
     */
    private List<SimTypeItem> initSimType(String countryNameEn, boolean isSimPostpaid) {
        List<SimTypeItem> items = null;
        Vector<HashMap<String, String>> simTypesInfo = IR_DB.getInstance().getSimType(countryNameEn);

        if(simTypesInfo != null && simTypesInfo.size() != 0) {
            HashMap<String, String> simTypeAroundTheWorld = null;
            SimTypeItem itemAroundTheWorld = null;
            boolean addPreItem = false;
            items = new ArrayList<>();
            for(int i = 0; i < simTypesInfo.size(); i++) {
                HashMap<String, String> simType = simTypesInfo.get(i);
                SimTypeItem item = new SimTypeItem(simType);

                // Any item that is not prepaid counts as postpaid, so every row falls into exactly
                // one of the two groups.
                boolean itemIsPostPaid = !item.isPrePaid();

                if (isSimPostpaid) {
                    if (itemIsPostPaid) {
                        items.add(item);
                    }
                } else {
                    if (!itemIsPostPaid) {

                        if (item.isSimAroundTheWorld()) {
                            if (item.simType.equals("tmv_h_pre")) {
                                if (!addPreItem) {
                                    // The listed item is marked as not around-the-world, because
                                    // the separate entry built below stands for its
                                    // around-the-world variant.
                                    item.simAroundTheWorld = "no";
                                    items.add(item);
                                    addPreItem = true;
                                }
                            } else {
                                items.add(item);
                            }

                            // This is rebuilt for each around-the-world item, so only the last
                            // such item's simType ends up on the extra entry.
                            simTypeAroundTheWorld = IR_DB.getInstance().getSimTypeAroundTheWorld();
                            itemAroundTheWorld = new SimTypeItem(simTypeAroundTheWorld);
                            itemAroundTheWorld.simType = item.simType;
                            itemAroundTheWorld.simAroundTheWorld = "yes";
                        } else {
                            if (item.simType.equals("tmv_h_pre")) {
                                if (!addPreItem) {
                                    items.add(item);
                                    addPreItem = true;
                                }
                            } else {
                                items.add(item);
                            }
                        }
                    }
                }
            }

            // Appended after the loop so the around-the-world entry is always the last spinner
            // option.
            if(itemAroundTheWorld != null) {
                items.add(itemAroundTheWorld);
            }
        }

        return items;
    }

    /**
     * Display names are added in the same order as items, so a spinner position equals the list
     * index.
     */
    private void renderSimTypeSpinner(List<SimTypeItem> items) {
        mSimTypeItems = items;
        List<String> displayNameList = new ArrayList<String>();
        for(int i = 0; i < items.size(); i++) {

            // The English name is used when the locale language is "en"; every other language gets
            // the Thai name.
            if(Common.getLocaleStringLanguage(getActivity(), "en").equals("en")) {
                displayNameList.add(items.get(i).displayNameEn);
            } else{
                displayNameList.add(items.get(i).displayNameTH);
            }
        }

        ArrayAdapter<String> simTypeListAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, displayNameList);
        simTypeListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSimTypeSpinner.setAdapter(simTypeListAdapter);
        mSimTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mSimTypeItems, which was set to the same list the adapter's
                // names came from.
                renderCheckRate(mSimTypeItems.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void initializePresenter() {

    }
}
