/*
 * Abstract card base that inflates the top row with a badge, an arrow and a frame into which each
 * subclass places its own body view. Subclasses call setBadge when their data changes. The arrow
 * is shown only while expanding is enabled, and its icon changes between the expanded and
 * collapsed states.
 */
package com.wellero.trueir.components.notification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellero.trueir.R;

public abstract class NotificationBadgeLayout extends NotificationExpandableLayout {

    private ImageView mArrowImageView;

    private FrameLayout mBodyView;

    private TextView mBadgeView;

    public NotificationBadgeLayout(Context context) {
        super(context);
    }

    public NotificationBadgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateTopView(LayoutInflater layoutInflater, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.notification_badge_element, parent, false);
        mBodyView = view.findViewById(R.id.notification_badge_layout_framelayout_body);
        mBadgeView = view.findViewById(R.id.notification_badge_layout_textview_badge);
        mArrowImageView = view.findViewById(R.id.notification_badge_layout_imageview_arrow);
        // The subclass inflates against the frame so that its layout params fit the frame, and
        // then the body is attached explicitly here.
        View body = onCreateBodyView(layoutInflater, mBodyView);
        mBodyView.addView(body);
        return view;
    }

    protected abstract View onCreateBodyView(LayoutInflater layoutInflater, ViewGroup parent);

    protected void setBadge(int count) {
        // Counts of zero or below hide the badge with GONE; the text is set anyway, so it is
        // already correct when a later count shows the badge.
        mBadgeView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mBadgeView.setText(String.valueOf(count));

    }

    private void showArrow() {
        mArrowImageView.setVisibility(View.VISIBLE);
    }

    private void hideArrow() {
        // INVISIBLE keeps the arrow's space, so the top row keeps the same width whether expanding
        // is enabled or not.
        mArrowImageView.setVisibility(View.INVISIBLE);
    }


    @Override
    protected void onEnableExpandable() {
        showArrow();
    }

    @Override
    protected void onDisableExpandable() {
        hideArrow();
    }

    @Override
    protected void onExpand() {
        // Subclasses that override onExpand call super first, so this icon swap still happens
        // before their own refresh.
        mArrowImageView.setImageResource(R.drawable.ic_next_white04);
    }

    @Override
    protected void onCollapse() {
        mArrowImageView.setImageResource(R.drawable.ic_next_white03);
    }

}
