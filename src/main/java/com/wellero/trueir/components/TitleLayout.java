/*
 * A RelativeLayout toolbar with three slots: left, a centered title, and right. Each slot holds at
 * most one view, made by the set*View helpers. setView tags every view with the caller's int id
 * and attaches one shared click listener, which reports that id to OnTitleClickListener. Placing a
 * view in a slot replaces the slot's previous view, applies the slot's margins and alignment, and
 * gives left and right image views 8 dp padding.
 */
package com.wellero.trueir.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyneno.android.tool.utils.UiUtils;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation.view.font.TextMedium;

public class TitleLayout extends RelativeLayout {
    /**
     * Slot codes that setView uses to choose a field and its layout rules.
     */
    private static final int LEFT = 0;
    private static final int CENTER = 1;
    private static final int RIGHT = 2;
    private OnTitleClickListener mOnTitleClickListener;

    /**
     * Shared by every slot view. The tag is always the Integer set by setView, so the cast holds;
     * despite its name, position holds that id, not the slot.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (mOnTitleClickListener != null) {
                mOnTitleClickListener.onTitleClicked(position);
            }
        }
    };

    /**
     * The current view in each slot; setView removes the old one when a new one takes its place.
     */
    private View titleView;

    private View leftView;

    private View rightView;

    public TitleLayout(Context context) {
        super(context);
        init();
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.mOnTitleClickListener = listener;
    }

    /**
     * A title given without an id is tagged -999, and the click listener reports that value
     * unchanged.
     */
    public View setTitleTextView(int resId) {
        return setTitleTextView(getContext().getString(resId), -999);
    }

    public View setTitleTextView(String text) {
        return setTitleTextView(text, -999);
    }

    /**
     * Builds a white, bold, single-line title that ends in an ellipsis when too long, with 10 dp
     * left padding and a text size read from a dimension in pixels.
     */
    public View setTitleTextView(String text, int id) {
        TextView titleView = new TextMedium(getContext());
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.home_toolbar_title_text_size_27));
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        titleView.setText(text);
        titleView.setSingleLine(true);
        titleView.setPadding((int) UiUtils.convertDpiToPixel(getContext(), 10), 0, 0, 0);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        setTitleView(titleView, id);
        return titleView;
    }

    public View setLeftTextView(int resId, int id) {
        return setLeftTextView(getContext().getString(resId), id);
    }

    /**
     * The 10 dp value named leftPadding is applied as right padding; the other three sides get 5
     * dp.
     */
    public View setLeftTextView(String text, int id) {
        int margin = (int) UiUtils.convertDpiToPixel(getContext(), 5);
        int leftPadding = (int) UiUtils.convertDpiToPixel(getContext(), 10);

        TextView leftTextView = new TextMedium(getContext());
        leftTextView.setTextColor(Color.BLACK);
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.font_size_large));
        leftTextView.setText(text);
        leftTextView.setPadding(margin, margin, leftPadding, margin);
        setLeftView(leftTextView, id);
        return leftTextView;
    }

    public View setRightTextView(int resId, int id) {
        return setRightTextView(getContext().getString(resId), id);
    }

    /**
     * Unlike the left text, the right text has a fixed 23 sp size, 10 dp left padding and 5 dp on
     * the other sides.
     */
    public View setRightTextView(String text, int id) {
        int rightMargin = (int) UiUtils.convertDpiToPixel(getContext(), 5);

        TextView rightTextView = new TextMedium(getContext());
        rightTextView.setTextColor(Color.BLACK);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        rightTextView.setText(text);
        rightTextView.setPadding((int) UiUtils.convertDpiToPixel(getContext(), 10), rightMargin, rightMargin, rightMargin);
        setRightView(rightTextView, id);
        return rightTextView;
    }

    /**
     * The image is scaled with FIT_CENTER; setView then adds 8 dp padding because this is an
     * ImageView in a side slot.
     */
    public View setLeftImageView(int resId, int id) {
        ImageView leftView = new ImageView(getContext());
        leftView.setImageResource(resId);
        leftView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setLeftView(leftView, id);
        return leftView;
    }

    public View setLeftImageView(Bitmap bitmap, int id) {
        ImageView leftView = new ImageView(getContext());
        leftView.setImageBitmap(bitmap);
        leftView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setLeftView(leftView, id);
        return leftView;
    }

    public View setRightImageView(int resId, int id) {
        ImageView rightView = new ImageView(getContext());
        rightView.setImageResource(resId);
        rightView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setRightView(rightView, id);
        return rightView;
    }

    private void init() {
    }

    public void setTitleView(View view, int id) {
        setView(view, CENTER, id);
    }

    public void setLeftView(View view, int id) {
        setView(view, LEFT, id);
    }

    public void setRightView(View view, int id) {
        setView(view, RIGHT, id);
    }

    /**
     * The field keeps the removed view, so a later setLeftView finds it without a parent and only
     * adds the new view.
     */
    public void removeLeftView() {
        if (leftView != null) {
            removeView(leftView);
        }
    }

    public void removeRightView() {
        if (rightView != null) {
            removeView(rightView);
        }
    }

    /**
     * The tag and listener are attached before the slot swap. LEFT gets a 5 dp left margin and
     * vertical centering; CENTER is centered both ways; RIGHT is aligned to the parent's right
     * with a 5 dp right margin. Calling setRightImageView twice removes the first image before
     * adding the second.
     */
    private void setView(View view, int position, int id) {
        view.setTag(id);
        view.setOnClickListener(mOnClickListener);

        View v = null;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = (int) UiUtils.convertDpiToPixel(getContext(), 5);
        switch (position) {
            case LEFT:
                v = leftView;
                leftView = view;
                lp.leftMargin = margin;
                lp.addRule(CENTER_VERTICAL);
                if (view instanceof ImageView) {
                    int padding = (int) UiUtils.convertDpiToPixel(getContext(), 8);
                    view.setPadding(padding, padding, padding, padding);
                }
                break;
            case CENTER:
                v = titleView;
                titleView = view;
                lp.addRule(CENTER_IN_PARENT);
                break;
            case RIGHT:
                v = rightView;
                rightView = view;
                lp.rightMargin = margin;
                lp.addRule(CENTER_VERTICAL);
                lp.addRule(ALIGN_PARENT_RIGHT);
                if (view instanceof ImageView) {
                    int padding = (int) UiUtils.convertDpiToPixel(getContext(), 8);
                    view.setPadding(padding, padding, padding, padding);
                }
                break;
        }

        // The parent check skips a view that removeLeftView or removeRightView has already taken
        // out.
        if (v != null && v.getParent() != null) {
            removeView(v);
        }
        // The new LayoutParams replace any the caller had set on the view.
        view.setLayoutParams(lp);
        addView(view);
    }

    /**
     * Receives the id the clicked view was tagged with, not its slot.
     */
    public interface OnTitleClickListener {
        void onTitleClicked(int position);
    }
}
