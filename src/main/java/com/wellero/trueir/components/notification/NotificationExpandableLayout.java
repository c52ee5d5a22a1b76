/*
 * Builds a vertical view of two parts: a top view that acts as a header and a bottom view that is
 * shown or hidden. The open/closed state and whether opening is allowed are both read from an
 * INotificationExpandableViewModel, and the open/closed state is written back to it. Subclasses
 * supply the two views and can react through the empty hook methods. A click on the top view runs
 * toggle and then onTopViewClick. expand and collapse store the new state in the view model before
 * they change the bottom view and call onExpand or onCollapse.
 */
package com.wellero.trueir.components.notification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INotificationExpandableViewModel;

public abstract class NotificationExpandableLayout extends LinearLayout {

    private INotificationExpandableViewModel mNotificationExpandableViewModel;
    private View mBottomView;

    public NotificationExpandableLayout(Context context) {
        super(context);
        init();
    }

    public NotificationExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The two create hooks run inside this class's constructor, before any field initializers of a
     * concrete subclass have run, so they must not rely on subclass fields. Until a view model is
     * set, the bottom view keeps whatever visibility the subclass gave it.
     */
    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View topView = onCreateTopView(inflater, this);
        mBottomView = onCreateBottomView(inflater, this);
        topView.setOnClickListener(mOnClickListener);
        addView(topView);
        addView(mBottomView);
    }

    /**
     * The expand state is applied first, then the expandable flag. Example: a model with expand()
     * true and expandable() false makes expand() do nothing; expandable(false) then collapses,
     * which hides the bottom view and stores false back into the model.
     */
    protected void setNotificationExpandableViewModel(INotificationExpandableViewModel viewModel) {
        mNotificationExpandableViewModel = viewModel;
        if (mNotificationExpandableViewModel.expand()) {
            expand();
        } else {
            collapse();
        }
        expandable(mNotificationExpandableViewModel.expandable());
    }

    protected boolean expandable() {
        if (mNotificationExpandableViewModel != null) {
            return mNotificationExpandableViewModel.expandable();
        }
        return false;
    }

    private void expandable(boolean expandable) {
        if (expandable) {
            onEnableExpandable();
        } else {
            collapse();
            onDisableExpandable();
        }
    }

    /**
     * Reads the current state from the view model, so a view model must be set before the top view
     * is clicked.
     */
    protected void toggle() {
        if (mNotificationExpandableViewModel.expand()) {
            collapse();
        } else {
            expand();
        }
    }

    protected void expand() {
        if (expandable()) {
            mNotificationExpandableViewModel.expand(true);
            mBottomView.setVisibility(View.VISIBLE);
            onExpand();
        }
    }

    /**
     * Skipped only before a view model is set, so the bottom view can still be hidden after
     * expandable turns false.
     */
    protected void collapse() {
        if (mNotificationExpandableViewModel != null) {
            mNotificationExpandableViewModel.expand(false);
            mBottomView.setVisibility(View.GONE);
            onCollapse();
        }
    }

    private void topViewClick() {
        toggle();
        onTopViewClick();
    }

    protected abstract View onCreateTopView(LayoutInflater inflater, ViewGroup parent);
    protected abstract View onCreateBottomView(LayoutInflater inflater, ViewGroup parent);
    protected void onEnableExpandable() {}
    protected void onDisableExpandable() {}
    protected void onExpand() {}
    protected void onCollapse() {}
    protected void onTopViewClick() {}

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            topViewClick();
        }
    };
}
