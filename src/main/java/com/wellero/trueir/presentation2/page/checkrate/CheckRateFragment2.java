/*
 * A fragment that lists check-rate entries in a two-column RecyclerView grid, driven by
 * CheckRatePresenter2, which reads its data through CheckRateDAO. The model arrives through
 * setCheckRateModel or through the "checkRateModel" argument, and initializePresenter needs it to
 * be non-null. The presenter calls back to fill the list, to open network-info dialogs, and to
 * start BuyFutureActivity for package lists and details. The fragment's hashCode() is the shared
 * key given to the adapter and the presenter, and the same key is removed from EventBus in
 * onDestroy.
 */
package com.wellero.trueir.presentation2.page.checkrate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellero.trueir.R;
import com.wellero.trueir.components.eventbus.EventBus;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation.view.activity.BuyFutureActivity;
import com.wellero.trueir.presentation.view.fragment.BaseFragment;
import com.wellero.trueir.presentation.view.utils.UIUtils;
import com.wellero.trueir.presentation2.page.checkrate.injection.CheckRateAdapter;
import com.wellero.trueir.presentation2.page.checkrate.injection.CheckRateDAO;
import com.wellero.trueir.presentation2.page.checkrate.networkinfo.NetworkInfoDialog;
import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;
import com.wellero.trueir.presentation2.page.packagelist.PackageListContract;

import java.util.List;

public class CheckRateFragment2 extends BaseFragment implements CheckRateContract2.ICheckRateView2 {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final View contentView = inflater.inflate(R.layout.check_rate_page_layout, container, false);
		final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);

		// The span lookup lets some rows use both columns and lets others take one.
		layoutManager.setSpanSizeLookup(new CheckRateGridSpanSizeLookup());

		final RecyclerView checkRateList = (RecyclerView) contentView.findViewById(R.id.checkRateList);

		checkRateList.setLayoutManager(layoutManager);
		// The adapter is built before presenter init, so showCheckRateList always has an adapter
		// to fill.
		checkRateList.setAdapter(mCheckRateAdapter = new CheckRateAdapter(hashCode()));

		mCheckRatePresenter2.init();

		return contentView;
	}

	@Override
	public void onDestroy() {
		// Drops the EventBus entries under the same hashCode key that the adapter and presenter
		// were given.
		EventBus.remove(hashCode());
		super.onDestroy();
	}

	@Override
	public void showCheckRateList(List<CheckRateContract2.ICheckRateViewModel> models) {
		// Replaces the whole data set and then redraws every row.
		mCheckRateAdapter.data(models);
		mCheckRateAdapter.notifyDataSetChanged();
	}

	@Override
	public void showNetworkInfo(TariffItem tariffItem) {
		// Opens a dialog for one tariff and hands it the current check-rate model.
		new NetworkInfoDialog.Builder(getContext(), mCheckRateModel).title(getString(R.string.network_info_title))
																	.networks(tariffItem)
																	.build()
																	.show();
	}

	@Override
	public void showAllNetworkInfo(List<TariffItem> tariffItems) {
		((NetworkInfoDialog.Builder) new NetworkInfoDialog.Builder(getContext(), mCheckRateModel).title(getString(R.string.network_info_all_network_title)))
																	.networks(tariffItems)
																	.build()
																	.show();
	}

	@Override
	public void gotoPackageListPage(PackageListContract.IPackageListMainModel model) {
		final Intent intent = BuyFutureActivity.createPackageList(getActivity(), model);
		getActivity().startActivity(intent);
	}

	@Override
	public void gotoPackageDetailPage(PackageDetailContract.IPackageDetailModel model) {
		final Intent intent = BuyFutureActivity.createPackageDetail(getActivity(), model);
		getActivity().startActivity(intent);
	}

	@Override
	protected void initializePresenter() {
		// The arguments are read only when no model has been set yet, which covers the system
		// recreating the fragment from its saved arguments.
		if (mCheckRateModel == null && getArguments() != null) {
			mCheckRateModel = getArguments().getParcelable("checkRateModel");
		}
		mCheckRateDAO = new CheckRateDAO(getActivity(), IR_DB.getInstance());
		mCheckRateDAO.model(mCheckRateModel);
		// Reads countryNameEn from mCheckRateModel, which setCheckRateModel supplied, or its
		// arguments when the system recreates the fragment.
		mCheckRatePresenter2 = new CheckRatePresenter2(this, mCheckRateModel.countryNameEn(), mCheckRateDAO, hashCode());
	}

	/**
	 * Before initializePresenter has run, the model is only kept for later use. Afterwards it also
	 * goes straight to the DAO and the list reloads.
	 */
	public void setCheckRateModel(CheckRateContract2.ICheckRateModel model) {
		// A null DAO means initializePresenter has not run. The model is then stored in the
		// arguments as well, which requires it to implement Parcelable or the cast fails.
		if (mCheckRateDAO == null) {
			mCheckRateModel = model;
			Bundle args = new Bundle();
			args.putParcelable("checkRateModel", (Parcelable) model);
			setArguments(args);
			return;
		}

		mCheckRateModel = model;
		mCheckRateDAO.model(model);
		// Re-running init makes the presenter reload the list for the new model.
		mCheckRatePresenter2.init();
	}

	private CheckRateAdapter 			mCheckRateAdapter;
	private CheckRatePresenter2 			mCheckRatePresenter2;
	private CheckRateDAO 					mCheckRateDAO;
	private CheckRateContract2.ICheckRateModel 				mCheckRateModel;

	/**
	 * An inner class so that it can read the adapter and the model. On phones, and for every view
	 * type other than 3, a row spans both columns. On a tablet, for example, a type 3 row for a
	 * non-TGCN model gets span 1, which puts two such rows on one line.
	 */
	class CheckRateGridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

		@Override
		public int getSpanSize(int position) {
			final int viewType = mCheckRateAdapter.getItemViewType(position);

			// On tablets, view type 3 takes half the width unless the model is TGCN for China or Hong Kong
			return UIUtils.isTablet(getActivity()) &&
							viewType == 3 &&
							(!mCheckRateModel.isTGCN() || (!mCheckRateModel.isChina() && !mCheckRateModel.isHongKong()))
					? 1 : 2;
		}
	}
}
