/*
 * Feeds banner pages to a pager that also supplies indicator icons. The constructor takes a vector
 * of string maps, one per banner, and getItem wraps the map at each position in a
 * BannerPageFragment. The page count starts at 1 and becomes the vector's size when the vector is
 * non-empty, so a null or empty vector still yields one page, built from a null map.
 */
package com.wellero.trueir.presentation.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation.view.fragment.BannerPageFragment;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.HashMap;
import java.util.Vector;

public class BannersSlidesFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter
{
    private int[] Images = new int[] {
            R.drawable.banner_01,
            R.drawable.banner_01,
            R.drawable.banner_01
    };

    private int tmpResId = 0;

    private String[] ImageURIs = new String[] {
            "http://static.banners.example/promotions/promotions_photo_20131203140059.jpg",
            "http://static.banners.example/promotions/promotions_photo_20130401183729.jpg"
    };

    /**
     * Defaults to 1 so that a single page shows when no banners are given; a vector of 3 maps
     * makes it 3.
     */
    private int mCount = 1;
    private Vector<HashMap<String,String>> vBanner;

    public BannersSlidesFragmentAdapter(FragmentManager fm, Vector<HashMap<String,String>> newhBanner) {
        super(fm);

        vBanner = newhBanner;

        if( vBanner!=null && vBanner.size()>0 ) {
            mCount = vBanner.size();
        }
    }

    @Override public Fragment getItem(int position)
    {
        if( vBanner!=null && vBanner.size()>0 ) {
            // The position indexes vBanner directly, so mCount must never exceed the vector's
            // size.
            return BannerPageFragment.newInstance(vBanner.elementAt(position));
        } else {
            return BannerPageFragment.newInstance(null);
        }
    }

    @Override public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        // Counts outside 1 to 10 are ignored; an accepted count calls notifyDataSetChanged so the
        // pager rebuilds its pages.
        if (count > 0 && count <= 10) {
            mCount = count;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getIconResId(int index)
    {
        // tmpResId is private and is never reassigned here, so every index gets 0.
        return tmpResId;
    }
}
