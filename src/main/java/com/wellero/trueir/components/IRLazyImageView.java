/*
 * Loads a bitmap from a path into an image view and scales it to the view before showing it.
 * loadImage stores the path and calls reload. reload stops any running load, builds a connection
 * and a BitmapLoader through setImageConnection, then sets a flag and requests layout. The next
 * onLayout passes the laid-out size, or the expected size, to the loaders and starts them. Each
 * loaded bitmap comes back through BitmapLoadListener into setBitmap, which scales it by the
 * current Mode and posts it to UIHandler for display.
 */
package com.wellero.trueir.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cyneno.android.tool.cache.CacheConnection;
import com.cyneno.android.tool.connection2.Connection2;
import com.cyneno.android.tool.connection2.IConnection2;
import com.cyneno.android.tool.connection2.file.AssetConnection;
import com.cyneno.android.tool.connection2.file.FileConnection;
import com.cyneno.android.tool.connection2.internet.okhttp.OkHttpGetConnection;
import com.cyneno.android.tool.graphics.BitmapLoader;
import com.cyneno.android.tool.os.UIHandler;
import com.cyneno.android.tool.utils.HttpUtils;

public class IRLazyImageView extends AppCompatImageView {
    /**
     * Selects which ratio onGetBitmap uses to scale a loaded bitmap.
     */
    public enum Mode {
        FIT_WIDTH,
        CENTER_CROP,
        FIT_HEIGHT,
        FIT_CENTER;

        /**
         * Ids 0 to 3 map to the constants in declaration order; any other id, negatives included,
         * falls back to FIT_WIDTH.
         */
        public static final Mode toMode(int id) {
            switch (id) {
                case 0:
                    return FIT_WIDTH;
                case 1:
                    return CENTER_CROP;
                case 2:
                    return FIT_HEIGHT;
                case 3:
                    return FIT_CENTER;
                default:
                    return FIT_WIDTH;
            }
        }
    }

    /**
     * Last non-null path given to loadImage; reload does nothing while this is still null.
     */
    private String mImagePath;

    private Mode mMode = Mode.FIT_WIDTH;
    private boolean mIsBlurImage;
    private boolean mIsRoundImage;
    /**
     * -1 means the laid-out size is used; any other value replaces it in onLayout.
     */
    private int mExpectW = -1;
    private int mExpectH = -1;
    /**
     * Only read by initConnection for HTTP paths, where it decides whether the connection is
     * wrapped in a CacheConnection.
     */
    private boolean mUseCache = true;

    /**
     * Set by reload and cleared by onLayout, so the loaders start once per reload, after layout
     * has given the view a size.
     */
    private boolean mRequestReload;

    private BitmapLoader mThumbLoader;
    private BitmapLoader mImageLoader;

    private BitmapLoadListener mImageLoadListener;

    public IRLazyImageView(Context context) {
        super(context);
    }

    public IRLazyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setBlurImage(boolean isBlurImage) {
        mIsBlurImage = isBlurImage;
    }

    public void setRoundImage(boolean isRoundImage) {
        mIsRoundImage = isRoundImage;
    }

    public void loadImage(String url) {
        loadImage(url, true);
    }

    /**
     * useCache is stored even when url is null, so it applies to the next reload; a null url
     * leaves the current path and load untouched.
     */
    public void loadImage(String url, boolean useCache) {
        mUseCache = useCache;

        if (url == null) return;

        mImagePath = url;
        reload();
    }

    /**
     * The connection type depends on the shape of the path: HTTP as judged by HttpUtils, a leading
     * "/" for a file on disk, anything else an asset name, so "img/a.png" gives an
     * AssetConnection. A null or empty path gives null, and setImageConnection then creates no
     * loader.
     */
    private IConnection2 initConnection(String url) {
        IConnection2 connection;

        if (!TextUtils.isEmpty(url)) {
            if (HttpUtils.isHttpConnection(url)) {
                Connection2 httpConnection = new OkHttpGetConnection(getContext(), url);
                connection = httpConnection;
                if (mUseCache) {
                    // The cache id is derived from the URL, so the same URL goes to the same cache
                    // entry.
                    connection = new CacheConnection(CacheConnection.getCacheId(url), httpConnection);
                }
            } else if (url.startsWith("/")) {
                connection = new FileConnection(url);
            } else {
                connection = new AssetConnection(getContext(), url);
            }
            return connection;
        } else {
            return null;
        }
    }

    /**
     * The current load is stopped first, which clears the old listener's mIsLoad so a late bitmap
     * from it is dropped. With a null connection the stopped loader and listener stay in their
     * fields. Returns this for chaining.
     */
    public IRLazyImageView setImageConnection(IConnection2 connection2) {
        stopLoadImage();

        if (connection2 != null) {
            this.mImageLoadListener = new BitmapLoadListener(connection2, true);
            mImageLoader = new BitmapLoader(getContext(), connection2, mImageLoadListener);
        }
        return this;
    }

    public void reload() {
        stopLoad();

        if (mImagePath == null) return;

        setImageConnection(initConnection(mImagePath));

        mRequestReload = true;

        requestLayout();
    }

    private void stopLoadThumb() {
        if (mThumbLoader != null) mThumbLoader.stopLoad();
    }

    /**
     * The listener is stopped before the loader, so its connection is cut and any result still in
     * flight is ignored.
     */
    private void stopLoadImage() {
        if (mImageLoadListener != null) mImageLoadListener.stopLoad();
        if (mImageLoader != null) mImageLoader.stopLoad();
    }

    public void stopLoad() {
        stopLoadThumb();
        stopLoadImage();
    }

    public void setExpectWidth(int w) {
        mExpectW = w;
    }

    public void setExpectHeight(int h) {
        mExpectH = h;
    }

    /**
     * Loading starts here rather than in reload because the loaders need a target size; for
     * example, a view laid out 300 wide with mExpectW 600 gives the loaders a width of 600.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (mRequestReload) {
            int w = getWidth();
            int h = getHeight();

            if (mExpectW != -1) w = mExpectW;
            if (mExpectH != -1) h = mExpectH;

            if (mThumbLoader != null) {
                mThumbLoader.setSize(w, h);
                mThumbLoader.load();
            }

            if (mImageLoader != null) {
                mImageLoader.setSize(w, h);
                mImageLoader.load();
            }

            // Cleared so that later layout passes, such as a resize, don't start the loaders
            // again.
            mRequestReload = false;
        }
    }

    /**
     * Hands loaded bitmaps to setBitmap until stopLoad is called; mIsImage tells setBitmap whether
     * this is the full image or a thumbnail.
     */
    class BitmapLoadListener implements BitmapLoader.BitmapDownloaderListener {
        private IConnection2 mConnection2;
        private boolean mIsImage;
        private boolean mIsLoad = true;

        public BitmapLoadListener(IConnection2 connection2, boolean isImage) {
            mConnection2 = connection2;
            mIsImage = isImage;
        }

        public void stopLoad() {
            if (mConnection2 != null) {
                mConnection2.stopConnect();
            }

            if (mConnection2 != null) {
                mConnection2.setConnectionListener(null);
            }

            mIsLoad = false;
        }

        @Override
        public void onBitmapLoaded(String url, Bitmap bmp) {
            if (mIsLoad) setBitmap(bmp, mIsImage);
        }
    }

    protected Bitmap onGetThumbBitmap(Bitmap bitmap) {
        return onGetBitmap(bitmap);
    }

    protected Bitmap onGetImageBitmap(Bitmap bitmap) {
        return onGetBitmap(bitmap);
    }

    /**
     * The ratios use the view's current size, not the expected size. Example: a 200x100 view and a
     * 400x400 bitmap give r_x 0.5 and r_y 0.25. FIT_WIDTH uses 0.5, giving 200x200, and FIT_HEIGHT
     * gives 100x100. CENTER_CROP takes the larger ratio, 0.5. FIT_CENTER also takes 0.5, because
     * both ratios are below 1.
     */
    synchronized private Bitmap onGetBitmap(Bitmap bitmap) {
        float ratio = 0;
        if (bitmap != null) {
            float w = getWidth();
            float h = getHeight();

            float bw = (float) bitmap.getWidth();
            float bh = (float) bitmap.getHeight();

            float r_x = w / bw;
            float r_y = h / bh;

            switch (mMode) {
                case FIT_WIDTH:
                    ratio = r_x;
                    break;
                case FIT_HEIGHT:
                    ratio = r_y;
                    break;
                case FIT_CENTER:
                    // larger ratio when both sides shrink, smaller one otherwise
                    if (r_x < 1 && r_y < 1) {
                        ratio = r_x > r_y ? r_x : r_y;
                    } else {
                        ratio = r_x < r_y ? r_x : r_y;
                    }
                    break;
                case CENTER_CROP:
                    // The larger ratio makes the scaled bitmap cover both sides of the view.
                    ratio = r_x < r_y ? r_y : r_x;
                    break;
            }

            // The ratio stays 0 when the view has no width or height yet, and the bitmap is then
            // returned at its own size.
            if (ratio > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bw * ratio), (int) (bh * ratio), true);
            }
        }

        return bitmap;
    }

    /**
     * A full image stops the thumbnail load so a late thumbnail can't replace it; a null bitmap is
     * ignored and the current image stays.
     */
    synchronized public void setBitmap(Bitmap bitmap, boolean isImage) {
        if (bitmap != null) {
            if (isImage) {
                stopLoadThumb();
                bitmap = onGetImageBitmap(bitmap);
            } else {
                bitmap = onGetThumbBitmap(bitmap);
            }
            final Bitmap pBitmap = bitmap;
            updateBitmap(pBitmap);
        }
    }

    /**
     * The view update is posted to a new UIHandler as a Runnable instead of being done on the
     * calling thread.
     */
    private void updateBitmap(final Bitmap pBitmap) {
        UIHandler uiHandler = new UIHandler();
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                setImageBitmap(pBitmap);
                invalidate();
            }
        });
    }
}
