/*
 * Shows the package list for one country: two tabs (data and voice) above a RecyclerView, a
 * last-updated line and an empty-state view. A caller builds the main model with the static
 * create(type, country, sim, database) and passes it to create(model). initPresenter then makes
 * one PackageListDAO for each package kind and gives both to a PackageListPresenter, which sends
 * lists back through the show methods. Tab changes and row taps go to the presenter. A detail
 * request goes out to the OnPackageListListener. The presenter constructor calls showLastUpdated,
 * which uses the binding, so the view must be inflated before initPresenter runs.
 */
package com.wellero.trueir.presentation2.page.packagelist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyneno.android.tool.widget.Tab;
import com.garvora.android.tool.component.dao.IViewModelDAO;
import com.garvora.android.tool.component.view.injection.RecyclerViewAdapter;
import com.wellero.trueir.R;
import com.wellero.trueir.data.PackageType;
import com.wellero.trueir.data.db.IIRDatabase;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.databinding.PackageListLayoutBinding;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;
import com.wellero.trueir.presentation2.page.packagelist.injection.PackageListAdapter;
import com.wellero.trueir.presentation2.page.packagelist.injection.PackageListDAO;
import com.wellero.trueir.presentation2.page.packagelist.injection.PackageListMainModel;
import com.wellero.trueir.presentation2.page.packagelist.injection.PackageListModel;
import com.wellero.trueir.presentation2.page.packagelist.injection.PackageTabAdapter;
import com.wellero.trueir.presentation2.presenter.IBasePresenter;
import com.wellero.trueir.presentation2.view.fragment.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PackageListFragment<P extends IBasePresenter & PackageListContract.IPackageListPresenter> extends BaseFragment<P> implements PackageListContract.IPackageListView, Tab.OnTabChangeListener, RecyclerViewAdapter.OnRecyclerElementClickListener {

    /**
     * Receives the detail model for a tapped row. If no listener is set, the tap has no effect
     * beyond the presenter.
     */
    public interface OnPackageListListener {

        void onGotoPackageDetail(PackageDetailContract.IPackageDetailModel model);

    }

    private PackageListLayoutBinding mPackageListLayoutBinding;
    private PackageListAdapter mPackageListAdapter;

    private PackageListContract.IPackageListPresenter mPackageListPresenter;

    private OnPackageListListener mOnPackageListListener;
    private PackageListContract.IPackageListMainModel mPackageListMainModel;
    /**
     * Uses the device's default locale and time zone, so the same timestamp can show a different
     * day on devices in different zones. SimpleDateFormat is not thread-safe; here it is used only
     * from showLastUpdated.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * The empty public constructor lets the system recreate the fragment. After that, the model
     * comes back only from the arguments.
     */
    public PackageListFragment() {
    }

    /**
     * The model is also kept in the arguments, from which a fragment recreated by the system gets
     * it back in initPresenter.
     */
    public static PackageListFragment create(PackageListContract.IPackageListMainModel model) {
        PackageListFragment packageListFragment = new PackageListFragment();
        packageListFragment.mPackageListMainModel = model;
        Bundle args = new Bundle();
        args.putParcelable("packageListMainModel", model);
        packageListFragment.setArguments(args);
        return packageListFragment;
    }

    /**
     * Builds the main model from the tariff rows for this country and SIM. It collects the
     * distinct non-empty data and voice system codes in the order they first appear, and takes the
     * largest updated_time as the last update. For example, rows with data codes A, A, B and times
     * 5, 9, 7 give the data codes [A, B] and lastUpdated 9.
     */
    public static PackageListContract.IPackageListMainModel create(PackageType type,
                                                                   String countryNameEn,
                                                                   ISimModel simModel,
                                                                   IIRDatabase database) {
        List<String> dataSystemCodeList = new ArrayList<>();
        List<String> voiceSystemCodeList = new ArrayList<>();
        // Stays 0 when no rows come back, which showLastUpdated then renders as the date of the
        // epoch instant.
        long lastUpdateInMillis = 0;

        PackageListModel dataPackageModel = new PackageListModel()
                .simModel(simModel)
                .anotherPackageSystemCodes(dataSystemCodeList);

        PackageListModel voicePackageModel = new PackageListModel()
                .simModel(simModel)
                .anotherPackageSystemCodes(voiceSystemCodeList);

        PackageListMainModel packageListMainModel = new PackageListMainModel()
                .packageType(type)
                .countryNameEn(countryNameEn)
                .simModel(simModel)
                .dataPackageListModel(dataPackageModel)
                .voicePackageListModel(voicePackageModel);
        List<TariffItem> tariffItemList = database.getTariffBy(countryNameEn, simModel);
        // A null or empty result skips the loop and leaves both code lists empty.
        if (tariffItemList != null && tariffItemList.size() > 0) {
            for (TariffItem item : tariffItemList) {
                String dataSystemCode = item.data_system_code;
                String voiceSystemCode = item.voice_system_code;
                // The contains check keeps each code only once. Empty or null codes are dropped
                // for that kind only, so a row can add a voice code without adding a data code.
                if (!TextUtils.isEmpty(dataSystemCode) && !dataSystemCodeList.contains(dataSystemCode)) {
                    dataSystemCodeList.add(dataSystemCode);
                }
                if (!TextUtils.isEmpty(voiceSystemCode) && !voiceSystemCodeList.contains(voiceSystemCode)) {
                    voiceSystemCodeList.add(voiceSystemCode);
                }
                // Keeps the newest time: updated_time values of 5, 9 and 7 leave 9.
                if (lastUpdateInMillis < item.updated_time) {
                    lastUpdateInMillis = item.updated_time;
                }
            }
        }
        return packageListMainModel.lastUpdated(lastUpdateInMillis);
    }

    @Override
    protected View doCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned root itself.
        mPackageListLayoutBinding = PackageListLayoutBinding.inflate(inflater, container, false);
        RecyclerView recyclerView = mPackageListLayoutBinding.packageList;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mPackageListAdapter = new PackageListAdapter());
        // Row taps return to onRecyclerElementClicked, which chooses the data or voice handler
        // from the current tab.
        mPackageListAdapter.setOnRecyclerElementClickListener(this);

        return mPackageListLayoutBinding.getRoot();
    }

    @Override
    protected void doPostCreateView() {
        Tab tabs = mPackageListLayoutBinding.tabs;
        // The listener is registered before the tab adapter is set. If selecting the first tab
        // fires a change, that change already reaches the presenter.
        tabs.setOnTabChangedListener(this);

        // Data opens on tab 0 and any other type on tab 1. These indexes must match the 0 and 1
        // cases in onRecyclerElementClicked and in the presenter's onTabChanged.
        int index = mPackageListMainModel.forType() == PackageType.Data ? 0 : 1;
        tabs.setTabAdapter(new PackageTabAdapter(), index);
    }

    @Override
    protected P initPresenter() {
        // Falls back to the arguments when the field is empty, as it is on a fragment recreated by
        // the system. If neither holds a model, the calls below throw a NullPointerException.
        if (mPackageListMainModel == null && getArguments() != null) {
            mPackageListMainModel = getArguments().getParcelable("packageListMainModel");
        }

        FragmentActivity activity = getActivity();
        IR_DB ir_db = IR_DB.getInstance();

        Log.d("aaaa", "initPresenter: " + mPackageListMainModel.countryNameEn());
        // Both DAOs share the SIM, the country and the database, and differ only in the package
        // model and the package kind.
        PackageListDAO dataDAO = new PackageListDAO(activity, mPackageListMainModel.simModel(), mPackageListMainModel.dataPackage(), PackageType.Data, mPackageListMainModel.countryNameEn(), ir_db);
        PackageListDAO voiceDAO = new PackageListDAO(activity, mPackageListMainModel.simModel(), mPackageListMainModel.voicePackage(), PackageType.Voice, mPackageListMainModel.countryNameEn(), ir_db);
        // The raw IViewModelDAO casts let the DAOs be passed where the presenter expects its
        // generic types, with no check by the compiler.
        mPackageListPresenter = new PackageListPresenter<PackageListFragment<P>>(this, mPackageListMainModel, (IViewModelDAO) dataDAO, (IViewModelDAO) voiceDAO);

        // The cast is unchecked at runtime because of type erasure. If the presenter does not also
        // satisfy P, the error shows up later where P is used.
        return (P) mPackageListPresenter;
    }

    public void setOnPackageListListener(OnPackageListListener listener) {
        mOnPackageListListener = listener;
    }

    @Override
    public void showDataPackageList(List<PackageListContract.IPackageListViewModel> allBestPackage) {
        showList();
        // Both tabs share one adapter, so each call replaces the whole list and redraws every row.
        mPackageListAdapter.data(allBestPackage);
        mPackageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showVoicePackageList(List<PackageListContract.IPackageListViewModel> recommendedVoicePackage) {
        showList();
        mPackageListAdapter.data(recommendedVoicePackage);
        mPackageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLastUpdated(long lastUpdated) {
        // Joins the localized label, a space and the date as day/month/year. getActivity() must
        // not be null, so this works only while the fragment is attached.
        String realLastUpdated = getActivity().getString(R.string.package_list_string_last_updated) + " " + mSimpleDateFormat.format(new Date(lastUpdated));
        mPackageListLayoutBinding.lastUpdateText.setText(realLastUpdated);
    }

    private void showList() {
        mPackageListLayoutBinding.packageList.setVisibility(View.VISIBLE);
        mPackageListLayoutBinding.noData.setVisibility(View.GONE);
    }

    @Override
    public void showNoData() {
        mPackageListLayoutBinding.packageList.setVisibility(View.GONE);
        mPackageListLayoutBinding.noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void gotoPackageDetail(PackageDetailContract.IPackageDetailModel model) {
        // Without a listener, the detail request is dropped.
        if (mOnPackageListListener != null) {
            mOnPackageListListener.onGotoPackageDetail(model);
        }
    }

    @Override
    public void onTabChanged(int position) {
        mPackageListPresenter.onTabChanged(position);
    }

    @Override
    public void onRecyclerElementClicked(int position) {
        // The position is read against the tab shown now. Tabs other than 0 and 1 fall through the
        // switch, and the tap is ignored.
        int currentTab = mPackageListLayoutBinding.tabs.getCurrentTab();
        switch (currentTab) {
            case 0: {
                mPackageListPresenter.onDataClicked(position);
                break;
            }
            case 1: {
                mPackageListPresenter.onVoiceClicked(position);
                break;
            }
        }
    }
}
