/*
 * Backs a list of countries. The constructor copies the given list into its own ArrayList. getView
 * inflates a row or reuses one, caching its three TextViews in a ViewHolder stored as the view's
 * tag. Row text follows the locale language, English or Thai names for the country and its
 * continent. When the context is a MainTabGroupActivity on tab 2, the zone is hidden and left
 * unfilled. Any other language leaves the name and zone text unchanged, so a recycled row keeps
 * its old text.
 */
package com.wellero.trueir.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.domain.model.Country;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.view.activity.MainTabGroupActivity;

import java.util.ArrayList;
import java.util.List;

public class CountryListViewAdapter extends BaseAdapter {

    // Declare Variables
	Context mContext;
	LayoutInflater inflater;
    private ArrayList<Country> countryList;

    public CountryListViewAdapter(Context context,List<Country> _countryList) {

        mContext = context;
		inflater = LayoutInflater.from(mContext);
		countryList = new ArrayList<Country>();
		// Because of the copy, later changes to the caller's list do not show here; a null list
		// throws at addAll.
		countryList.addAll(_countryList);

    }

	public class ViewHolder {
        TextView country_name;
        TextView country_zone;
        TextView country_code;
    }

	@Override
	public int getCount() {
		return countryList.size();
	}

	@Override
	public Country getItem(int position) {
		return countryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it moves with the item whenever the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;

		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.row_country_listview_item, null);

			// Locate the TextViews in the row layout
			holder.country_name = (TextView) view.findViewById(R.id.country_name);
			holder.country_zone = (TextView) view.findViewById(R.id.country_zone);
			holder.country_code = (TextView) view.findViewById(R.id.country_code);

			// The zone is hidden on tab 2 of the main tab group
			if( mContext instanceof MainTabGroupActivity
			    && ((MainTabGroupActivity)mContext).getCurrentTab()==2 ) {
				// Visibility is decided only when a row is first inflated; a recycled row keeps
				// that setting even if the current tab has changed since.
				holder.country_zone.setVisibility(View.GONE);
			} else {
				holder.country_zone.setVisibility(View.VISIBLE);
			}

			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Set the results into TextViews

		String mLang = Common.getLocaleStringLanguage(mContext, "en");

		// Only "en" and "th" are handled; for any other language both branches are skipped, and
		// only the code is set.
		if( mLang.equals("en") ) {
			holder.country_name.setText(countryList.get(position).getNameEN());

			if( !(mContext instanceof MainTabGroupActivity)
			    || ((MainTabGroupActivity)mContext).getCurrentTab()!=2 ) {
				// This is the same tab-2 test made at inflation, so a zone view that is hidden is
				// not filled.
				holder.country_zone.setText(countryList.get(position).getContinent().getNameEN());
			}
		}
		else if( mLang.equals("th") ) {
			holder.country_name.setText(countryList.get(position).getNameTH());

			if( !(mContext instanceof MainTabGroupActivity)
			    || ((MainTabGroupActivity)mContext).getCurrentTab()!=2 ) {
				holder.country_zone.setText(countryList.get(position).getContinent().getNameTH());
			}
		} 

		// The code is set for every language.
		holder.country_code.setText(countryList.get(position).getCode());

		return view;
	}

}
