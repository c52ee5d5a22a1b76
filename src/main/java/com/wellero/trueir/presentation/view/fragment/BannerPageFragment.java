package com.wellero.trueir.presentation.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellero.trueir.R;
import com.wellero.trueir.components.IRLazyImageView;

import java.util.HashMap;

/**
 * One page of BannersSlidesFragmentAdapter: the image of a Banner row (B_Image, over the default
 * banner while it loads), whose tap opens the row's B_Link in the browser. With no row it shows the
 * default banner only.
 */
public class BannerPageFragment extends Fragment {

    private static final String ARG_BANNER = "banner";

    public static BannerPageFragment newInstance(HashMap<String, String> hBanner) {
        BannerPageFragment fragment = new BannerPageFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_BANNER, hBanner);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IRLazyImageView imageView = new IRLazyImageView(getActivity());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setMode(IRLazyImageView.Mode.CENTER_CROP);
        imageView.setImageResource(R.drawable.banner_01);

        final HashMap<String, String> hBanner = (HashMap<String, String>) getArguments().getSerializable(ARG_BANNER);
        if (hBanner != null) {
            imageView.loadImage(hBanner.get("B_Image"));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String link = hBanner.get("B_Link");
                    if (!TextUtils.isEmpty(link)) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    }
                }
            });
        }
        return imageView;
    }
}
