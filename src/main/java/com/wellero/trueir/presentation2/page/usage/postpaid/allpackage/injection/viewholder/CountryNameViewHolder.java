/*
 * Shows a country heading with its background color and, beneath it, a nested vertical
 * RecyclerView that lists that country's packages through its own CountryPackageListAdapter.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.allpackage.injection.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.usage.postpaid.allpackage.AllPackageContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.allpackage.injection.CountryPackageListAdapter;

public class CountryNameViewHolder extends BindItemViewHolder<AllPackageContract.ICountryNameViewModel> {

    private TextView countryName;
    private RecyclerView packageList;
    private CountryPackageListAdapter mCountryPackageListAdapter;

    public CountryNameViewHolder(View itemView) {
        super(itemView);
        countryName = itemView.findViewById(R.id.country_title);
        packageList = itemView.findViewById(R.id.country_package_list);
        // Each holder creates one nested adapter and layout manager and keeps them across binds;
        // only the adapter's data is swapped when a new country is bound.
        mCountryPackageListAdapter = new CountryPackageListAdapter();
        packageList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        packageList.setAdapter(mCountryPackageListAdapter);
    }

    @Override
    protected void onBindItem(AllPackageContract.ICountryNameViewModel countryNameViewModel) {
        countryName.setText(countryNameViewModel.country());
        countryName.setBackgroundColor(countryNameViewModel.countryBgColor());
        mCountryPackageListAdapter.data(countryNameViewModel.packageList());
        // Forces a full refresh of the nested list after its data is replaced, since the new
        // country's packages may differ in count and content from the previous ones.
        mCountryPackageListAdapter.notifyDataSetChanged();
    }
}
