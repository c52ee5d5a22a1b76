/*
 * Wraps a subclass body view in a shared layout that holds a title bar, an offline banner and a
 * body frame. doCreateView is final: it inflates that layout, wires title clicks and adds whatever
 * onCreateBodyView returns. A title click goes first to an optional external listener, then to the
 * subclass hook onTitleClicked, then to the presenter, and stops at the first handler that returns
 * true. The title and banner setters forward to views found in doCreateView, so they work only
 * after the view is created.
 */
package com.wellero.trueir.presentation2.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.components.TitleLayout;
import com.wellero.trueir.presentation2.presenter.ITitlePresenter;
import com.wellero.trueir.presentation2.view.ITitleView;

public abstract class TitleFragment<T extends ITitlePresenter> extends BaseFragment<T> implements ITitleView {
    private TitleLayout mTitleLayout;
    private TextView mNoNetworkTextView;
    private FrameLayout mBodyLayout;

    private OnTitleActionListener mOnTitleActionListener;

    /**
     * Forwards clicks on title-bar icons to titleClicked along with the action id bound to the
     * icon.
     */
    private TitleLayout.OnTitleClickListener myOnTitleClickListener = new TitleLayout.OnTitleClickListener() {
        @Override
        public void onTitleClicked(int action) {
            titleClicked(action);
        }
    };

    @Override
    protected final View doCreateView(LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.title_layout, container, false);

        mTitleLayout = (TitleLayout) rootView.findViewById(R.id.title_layout_titlelayout);
        mNoNetworkTextView = (TextView) rootView.findViewById(R.id.title_layout_textview_offline);
        mBodyLayout = (FrameLayout) rootView.findViewById(R.id.title_layout_framelayout_body);

        mTitleLayout.setOnTitleClickListener(myOnTitleClickListener);

        // The body frame is passed as container so the body gets suitable layout params; the body
        // must not attach itself, because addView follows.
        View bodyView = onCreateBodyView(inflater, mBodyLayout, savedInstanceState);
        // A null body, the default, leaves the frame empty.
        if(bodyView != null) {
            mBodyLayout.addView(bodyView);
        }

        return rootView;
    }

    protected View onCreateBodyView(LayoutInflater inflater
            , @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void doPostCreateView() {

    }

    protected TitleLayout getTitleLayout() {
        return mTitleLayout;
    }

    protected void setLeftIconMenu() {
        // Sets the icon with a fixed action id, which reaches the click chain in titleClicked when
        // the icon is tapped.
        setTitleLeftIcon(R.drawable.icon_menu, 24577);
    }

    protected void setLeftIconBack() {
        setTitleLeftIcon(R.drawable.icon_back, 1093);
    }

    public void setOnTitleActionListener(OnTitleActionListener onTitleActionListener) {
        this.mOnTitleActionListener = onTitleActionListener;
    }

    @Override
    public void setTitle(int stringResId) {
        // Requires doCreateView to have run, since mTitleLayout is assigned there.
        mTitleLayout.setTitleTextView(stringResId);
    }

    @Override
    public void setTitle(String title) {
        mTitleLayout.setTitleTextView(title);
    }

    @Override
    public void setTitleLeftIcon(int drawableResId, int action) {
        mTitleLayout.setLeftImageView(drawableResId, action);
    }

    @Override
    public void setTitleRightIcon(int drawableResId, int action) {
        mTitleLayout.setRightImageView(drawableResId, action);
    }

    @Override
    public void showNoNetWork() {
        mNoNetworkTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoNetWork() {
        mNoNetworkTextView.setVisibility(View.GONE);
    }

    /**
     * Final so the offline text is always reapplied in the new language; subclasses refresh their
     * own text in doLanguageChanged.
     */
    @Override
    public final void onLanguageChanged() {
        mNoNetworkTextView.setText(R.string.offline);
        doLanguageChanged();
    }

    protected void doLanguageChanged() {

    }

    /**
     * Subclass hook; return true to stop the click from reaching the presenter.
     */
    protected boolean onTitleClicked(int action) {
        return false;
    }

    /**
     * An external listener returning true overrides the subclass and the presenter; only clicks
     * unhandled by both reach getPresenter().onTitleClicked.
     */
    protected void titleClicked(int action) {
        if(mOnTitleActionListener != null) {
            if(mOnTitleActionListener.onTitleAction(action)) {
                return;
            }
        }
        if(onTitleClicked(action)) {
            return ;
        }
        getPresenter().onTitleClicked(action);
    }

    public interface OnTitleActionListener {
        boolean onTitleAction(int action);
    }
}
