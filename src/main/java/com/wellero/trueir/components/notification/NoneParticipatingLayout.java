/*
 * Shows an unread-count badge for a non-participating notification, using a child view found
 * inside this layout. The child lookup and the click handler are set up lazily on the first
 * update, so clicks do nothing until a view model is set. A click marks the model read and redraws
 * the badge.
 */
package com.wellero.trueir.components.notification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INoneParticipatingViewModel;

public class NoneParticipatingLayout extends LinearLayout {

    private INoneParticipatingViewModel mNoneParticipatingViewModel;

    private TextView mNotiView;

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are ignored without a model; otherwise the model is marked read and the badge
            // is redrawn from the count it now reports.
            if (mNoneParticipatingViewModel != null) {
                mNoneParticipatingViewModel.read();
                update();
            }
        }
    };

    public NoneParticipatingLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }


    private void init() {
        // findViewById runs only once, when the badge view is first needed, because the child
        // exists only inside this layout's own children.
        if (mNotiView == null) {
            mNotiView = findViewById(R.id.notification_none_participating_element_textview_badge);
            setOnClickListener(mOnClickListener);
        }
    }

    private void update() {
        init();
        // A missing model or a zero count hides the badge with INVISIBLE, which keeps its space;
        // any other count, negative ones included, is shown as text.
        if (mNoneParticipatingViewModel != null && mNoneParticipatingViewModel.badge() != 0) {
            mNotiView.setVisibility(View.VISIBLE);
            mNotiView.setText(String.valueOf(mNoneParticipatingViewModel.badge()));
        } else {
            mNotiView.setVisibility(View.INVISIBLE);
        }
    }

    public void setNoneParticipatingViewModel(INoneParticipatingViewModel noneParticipatingViewModel) {
        mNoneParticipatingViewModel = noneParticipatingViewModel;
        update();
    }
}
