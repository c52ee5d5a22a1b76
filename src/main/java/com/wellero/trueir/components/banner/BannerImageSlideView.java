/*
 * Extends ImageSlideView with a spinner and an error text centred over the slides, and with
 * showBanner, which installs a new pager adapter over a list of IBannerModel. Each page is an
 * IRLazyImageView that is reused through convertView. When a default image is set, the view is
 * reset to it before the thumbnail loads, so a reused page does not keep showing the previous
 * banner while loading. The three states hide each other in a fixed way: showLoading hides the
 * error, showError hides the spinner, and showBanner hides both.
 */
package com.wellero.trueir.components.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellero.trueir.components.IRLazyImageView;
import com.wellero.trueir.components.banner.model.IBannerModel;

import java.util.List;

/**
 * Banner slider of IRBannerView: one image per IBannerModel (thumbnail from a URL, file or asset,
 * see IRLazyImageView), a tap opens the banner's link in the browser. The default image shows
 * until a thumbnail has loaded.
 */
public class BannerImageSlideView extends ImageSlideView {

    /**
     * 0 means no default image. A reused view then keeps its old picture until the new thumbnail
     * replaces it.
     */
    private int mDefaultResId;
    private ProgressBar mProgressBar;
    private TextView mErrorTextView;

    public BannerImageSlideView(Context context) {
        super(context);
        init();
    }

    public BannerImageSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Both overlay views are added once, here. showLoading and showError call bringToFront so
        // each overlay sits above any child added after it.
        mProgressBar = new ProgressBar(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        mProgressBar.setLayoutParams(lp);
        mProgressBar.setVisibility(GONE);
        addView(mProgressBar);

        mErrorTextView = new TextView(getContext());
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        mErrorTextView.setLayoutParams(lp);
        mErrorTextView.setGravity(Gravity.CENTER);
        mErrorTextView.setVisibility(GONE);
        addView(mErrorTextView);
    }

    public void setDefault(int resId) {
        mDefaultResId = resId;
    }

    public void showBanner(final List<IBannerModel> bannerModelList) {
        hideLoaging();
        mErrorTextView.setVisibility(GONE);
        // Builds a new adapter on every call. The list reference is captured, not copied.
        setAdapter(new ImageSlidePagerAdapter<IBannerModel>() {
            @Override
            public IBannerModel getImageObject(int position) {
                return bannerModelList.get(position);
            }

            @Override
            public int getImageCount() {
                // A null list counts as zero pages, so getImageObject is never asked for a
                // position in it.
                return bannerModelList != null ? bannerModelList.size() : 0;
            }

            @Override
            public View getImageView(int position, final IBannerModel object, View convertView, ViewGroup container) {
                // The cast assumes that any recycled view passed back in was created by this
                // method.
                IRLazyImageView imageView = (IRLazyImageView) convertView;
                if (imageView == null) {
                    imageView = new IRLazyImageView(container.getContext());
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.setMode(IRLazyImageView.Mode.CENTER_CROP);
                }
                // Reset before every load so the default image shows during loading, whether the
                // view is new or reused.
                if (mDefaultResId != 0) {
                    imageView.setImageResource(mDefaultResId);
                }
                imageView.loadImage(object.getThumbnail());
                // The listener is set on every bind, so a reused view opens the link of the banner
                // it shows now, not the one it showed first.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String link = object.getContent();
                        // A null or empty link makes the tap do nothing.
                        if (!TextUtils.isEmpty(link)) {
                            // Uri.parse does not validate the text, so the link goes to
                            // ACTION_VIEW exactly as stored.
                            v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                        }
                    }
                });
                return imageView;
            }
        });
    }

    public void showLoading() {
        mErrorTextView.setVisibility(GONE);
        mProgressBar.setVisibility(VISIBLE);
        mProgressBar.bringToFront();
    }

    /**
     * Hides only the spinner; any error text that is showing stays visible.
     */
    public void hideLoaging() {
        mProgressBar.setVisibility(GONE);
    }

    public void showError(String message) {
        hideLoaging();
        mErrorTextView.setText(message);
        mErrorTextView.setVisibility(VISIBLE);
        mErrorTextView.bringToFront();
    }
}
