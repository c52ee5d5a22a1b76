/*
 * Shows images as an endlessly looping, auto-advancing banner. The adapter pads the page list with
 * a copy of the last image in front and a copy of the first image at the end, and the pager starts
 * on page 1. When a scroll settles on a padding page, the pager jumps without animation to the
 * real page showing the same image. A NEXT message advances one page every 5 seconds while the
 * view is attached, and any drag or settle cancels it. Page numbers are converted to zero-based
 * image indexes before they reach the indicator.
 */
package com.wellero.trueir.components.banner;

import android.content.Context;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyneno.android.tool.Log;
import com.cyneno.android.tool.os.UIHandler;
import com.wellero.trueir.domain.utils.Common;

import java.util.ArrayList;

public class ImageSlideView extends RelativeLayout implements ViewPager.OnPageChangeListener {

	/**
	 * With 3 images there are 5 pages, and pages 0 to 4 show images 2, 0, 1, 2, 0. With one image
	 * there is no padding and only one page, and with none there are no pages.
	 */
	public static abstract class ImageSlidePagerAdapter<T> extends ReUsePagerAdapter<ViewObject<T>> {

		/**
		 * Holds one wrapper per page, even when two pages show the same image, so each padding
		 * copy is a separate key in the parent adapter's view map.
		 */
		private ArrayList<ViewObject<T>> viewObjectList;

		@Override
		protected final ViewObject<T> getObject(int position) {
			return viewObjectList.get(position);
		}

		/**
		 * The list is assigned before getCount is called, so the lazy init inside getCount does
		 * not recurse back into this method.
		 */
		private void init() {
			if (viewObjectList == null) {
				viewObjectList = new ArrayList<ViewObject<T>>();
			}
			viewObjectList.clear();
			int count = getCount();
			for (int i = 0; i < count; i++) {
				int index = 0;
				// Page 0 takes the last image, the last page takes the first, and every other page
				// shifts down by one.
				if (i == 0) {
					index = getImageCount() - 1;
				} else if (i == getCount() - 1) {
					index = 0;
				} else {
					index = i - 1;
				}
				T object = getImageObject(index);
				ViewObject viewObject = new ViewObject();
				viewObject.object = object;
				viewObjectList.add(viewObject);
			}
		}

		@Override
		public void notifyDataSetChanged() {
			// Rebuilds the wrappers before notifying, so the pager reads the new page objects.
			init();
			super.notifyDataSetChanged();
		}

		@Override
		public final int getCount() {
			int count = getImageCount();
			// Two extra pages (copies of the last and first image) allow endless looping
			if (count > 1) {
				count += 2;
			}
			// Builds the wrappers the first time the count is asked for, which happens before any
			// page is instantiated.
			if (viewObjectList == null) {
				init();
			}
			return count;
		}

		public abstract T getImageObject(int position);

		public abstract int getImageCount();

		public abstract View getImageView(int position, T object, View convertView, ViewGroup container);

		@Override
		protected final View getView(int position, ViewObject<T> object, View convertView, ViewGroup container) {
			// Uses the same page-to-image mapping as init, so the view and its wrapper refer to
			// the same image.
			if (position == 0) {
				position = getImageCount() - 1;
			} else if (position == getCount() - 1) {
				position = 0;
			} else {
				position = position - 1;
			}
			return getImageView(position, object.object, convertView, container);
		}

		@Override
		protected final int getObjectPosition(Object object) {
			// ViewObject does not override equals, so this lookup finds the exact wrapper
			// instance.
			return viewObjectList.indexOf(object);
		}

	}

	static class ViewObject<T> {
		T object;
	}

	private final static int NEXT = 9062;

	/**
	 * Width-to-height ratio for the pager; 0 means the device default chosen in onLayout.
	 */
	private float mRatio = 0;
	private ImageSlidePagerAdapter mImageSlidePagerAdapter;
	private IRPageIndicator mPageIndicator;
	private ViewPager imagePager;

	private OnPageChangeListener mOnPageChangeListener;

	/**
	 * While attached, each NEXT advances one page and queues the next NEXT, which forms a 5 second
	 * chain. Once detached, a NEXT still in the queue does nothing.
	 */
	private UIHandler mUiHandler = new UIHandler() {
		@Override
		protected boolean onHandlerMessage(Message message, int index) {
			if (!isAttachToWindow) {
				return false;
			}
			switch (message.what) {
			case NEXT:
				next();
				startAutoScroll();
				return true;
			}
			return false;
		}
	};

	public ImageSlideView(Context context) {
		super(context);
		init();
	}

	public ImageSlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void setRatio(float ratio) {
		mRatio = ratio;
	}

	private boolean isAttachToWindow = true;

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		isAttachToWindow = true;
		startAutoScroll();
	};

	protected void onDetachedFromWindow() {
		mUiHandler.removeMessages(NEXT);
		isAttachToWindow = false;
		super.onDetachedFromWindow();
	};

	/**
	 * The pager is created here but added only after the first layout, once its height can be
	 * derived from the width. The offscreen limit keeps up to 3 pages built on each side.
	 */
	private void init() {
		imagePager = new UntouchableViewPager(getContext());
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		imagePager.setLayoutParams(lp);
		imagePager.setOffscreenPageLimit(3);
		imagePager.addOnPageChangeListener(this);
	}

	public void setPageIndicator(IRPageIndicator pageIndicator) {
		mPageIndicator = pageIndicator;
		initIndicator();
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		mOnPageChangeListener = listener;
	}

	public void setAdapter(ImageSlidePagerAdapter adapter) {
		mImageSlidePagerAdapter = adapter;
		imagePager.setAdapter(adapter);
		// Auto-scroll starts only when there are at least two images.
		if (initIndicator() > 1) {
			startAutoScroll();
		}
	}

	/**
	 * With more than one image, jumps without animation to page 1, the first real image. The
	 * indicator is shown only then. Returns the image count.
	 */
	private int initIndicator() {
		int count = 0;
		if (mImageSlidePagerAdapter != null) {
			count = mImageSlidePagerAdapter.getImageCount();
			if (count > 1) {
				imagePager.setCurrentItem(1, false);
			}
		}
		if (mPageIndicator != null) {
			mPageIndicator.setPageCount(count);
			mPageIndicator.visible(count > 1);
		}
		return count;
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The sizing is posted rather than run during layout. For example, a phone with width 1080
		// and no ratio set gets height (int)(1080 / (16/9)) = 607.
		if (imagePager.getParent() == null) {
			{
				new UIHandler().post(new Runnable() {
					@Override
					public void run() {
						float ratio = mRatio;
						if (ratio == 0) {
							if (Common.isTablet(getContext())) {
								ratio = 23f / 7.2f;
							} else {
								ratio = 16f / 9f;
							}
						}

						int width = getWidth();
						int height = getHeight();

						int newHeight = (int) (width / ratio);
						if (height != newHeight) {
							LayoutParams lp = (LayoutParams) imagePager.getLayoutParams();
							lp.height = newHeight;
							imagePager.setLayoutParams(lp);
						}
						// Checked again because several layout passes can each post a runnable
						// before the first one runs.
						if (imagePager.getParent() == null) {
							addView(imagePager);
						}
					}
				});
			}
		}
	}

	private void startAutoScroll() {
		if (mImageSlidePagerAdapter == null) {
			return;
		}
		// getCount exceeds 1 only when there are at least two images. Removing the pending NEXT
		// first keeps a single one queued.
		if (mImageSlidePagerAdapter.getCount() > 1) {
			mUiHandler.removeMessages(NEXT);
			mUiHandler.sendEmptyMessageDelayed(NEXT, 5000);
		}
	}

	private void next() {
		if (mImageSlidePagerAdapter.getCount() > 1) {
			// From the last real page this moves onto the padding copy, and
			// onPageScrollStateChanged then snaps back to page 1.
			int index = imagePager.getCurrentItem() + 1;
			imagePager.setCurrentItem(index, true);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mOnPageChangeListener != null) {
			mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		Log.e("onPageSelected " + position + "");
		// Maps padding pages to their real pages. With 3 images, page 4 becomes 1, so the
		// indicator gets 0 and the listener gets 1.
		if (position == 0) {
			position = mImageSlidePagerAdapter.getImageCount();
		} else if (position == mImageSlidePagerAdapter.getCount() - 1) {
			position = 1;
		}

		if (mPageIndicator != null) {
			mPageIndicator.onPageSelected(position - 1);
		}

		if (mOnPageChangeListener != null) {
			mOnPageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		Log.e("onPageScrollStateChanged " + state);
		// Once the scroll has stopped on a padding page, jumps to its real twin and restarts the
		// timer.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			if (mImageSlidePagerAdapter.getImageCount() > 1) {
				int position = imagePager.getCurrentItem();
				boolean needsChangePage = false;
				if (position == 0) {
					position = mImageSlidePagerAdapter.getImageCount();
					needsChangePage = true;
				} else if (position == mImageSlidePagerAdapter.getCount() - 1) {
					position = 1;
					needsChangePage = true;
				} else {
					// nop
				}

				if (needsChangePage) {
					imagePager.setCurrentItem(position, false);
				}
				startAutoScroll();
			}
		} else {
			// Dragging or settling cancels the pending advance so it cannot fire during a swipe.
			mUiHandler.removeMessages(NEXT);
		}
		if (mOnPageChangeListener != null) {
			mOnPageChangeListener.onPageScrollStateChanged(state);
		}
	}

	/**
	 * Asks ancestors not to intercept touches, passes each event to ViewPager and always reports
	 * it as consumed.
	 */
	class UntouchableViewPager extends ViewPager{

		public UntouchableViewPager(Context context) {
			super(context);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			requestDisallowInterceptTouchEvent(true);
			super.onTouchEvent(ev);
			return true;

		}
	}

}
