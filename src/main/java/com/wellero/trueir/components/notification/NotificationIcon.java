/*
 * Shows an image followed by a badge count for notifications. It takes the current badge from the
 * NotificationManager singleton when built. While attached to a window it listens for badge and
 * profile changes, registering in onAttachedToWindow and unregistering in onDetachedFromWindow so
 * that the singletons do not keep a detached view. The visibility of the whole icon follows the
 * profile check in onProfileChanged.
 */
package com.wellero.trueir.components.notification;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellero.trueir.NotificationManager;
import com.wellero.trueir.ProfileManager;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.presentation.view.font.TextMedium;

public class NotificationIcon extends LinearLayout implements
        NotificationManager.OnNotificationBadgeChangeListener,
        ProfileManager.OnProfileChangeListener {

    private ImageView mIconImageView;
    private TextView mBadgeView;

    public NotificationIcon(Context context) {
        super(context);
        init();
    }

    public NotificationIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();
        mIconImageView = new ImageView(context);
        // The badge style is fixed in code: 16sp bold text on the header_noti_badge_bg drawable.
        // XML attributes cannot change it.
        mBadgeView = new TextMedium(context);
        mIconImageView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mBadgeView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        mBadgeView.setTextColor(0xffde1f29);
        mBadgeView.setTypeface(mBadgeView.getTypeface(), Typeface.BOLD);
        mBadgeView.setBackgroundResource(R.drawable.header_noti_badge_bg);
        addView(mIconImageView);
        addView(mBadgeView);
        onNotificationBadgeChanged(NotificationManager.getInstance().getBadge());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationManager.getInstance().addOnNotificationBadgeChangeListener(this);
        ProfileManager.getInstance().addOnProfileChangeListener(this);
        // Runs on attach because profile changes made while the view was detached were never
        // delivered to it.
        onProfileChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationManager.getInstance().removeOnNotificationBadgeChangeListener(this);
        ProfileManager.getInstance().removeOnProfileChangeListener(this);
    }

    @Override
    public void onNotificationBadgeChanged(int badgeNum) {
        if (badgeNum >= 100) {
            mBadgeView.setText("99+");
        } else {
            mBadgeView.setText(String.valueOf(badgeNum));
        }
        if (badgeNum > 0) {
            mIconImageView.setImageResource(R.drawable.ic_notification_active);
            mBadgeView.setVisibility(View.VISIBLE);
        } else {
            mIconImageView.setImageResource(R.drawable.ic_notification);
            mBadgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProfileChanged() {
        // INVISIBLE rather than GONE keeps the icon's space in its parent, so the views around it
        // stay where they are when it is hidden.
        if (IRPreference.isTrue() && !IRPreference.isVIP()) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.INVISIBLE);
        }
    }
}
