/*
 * Hosts the post-paid usage screen: a two-tab strip (data and voice) above a body area that shows
 * one tab's view at a time. Setup happens in init, which setCurrentCountry calls. VIP users
 * instead see a message, and the body is hidden. Tab views are inflated on first selection, cached
 * in fields, and swapped into the body by setTabView. The country model and the no-data listener
 * are held here so they can be handed to the data view whenever it exists.
 */
package com.wellero.trueir.presentation.view.usages;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyneno.android.tool.widget.Tab;
import com.cyneno.android.tool.widget.TabAdapter;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.presentation.models.usage.view.IUsageCountryModel;

/**
 * Acts as its own tab adapter and tab-change listener, so the tab strip calls back into this class
 * for both tab views and selection.
 */
public class UsagesPostPaidLayout extends RelativeLayout implements TabAdapter, Tab.OnTabChangeListener
{
    private final static int TAB_DATA = 0;
    private final static int TAB_VOICE = 1;

    /**
     * Shown instead of the tab body when the user is a VIP.
     */
    private View mNoDataForVipView;
    private Tab mTab;
    private LinearLayout mBody;
    /**
     * The tab view currently added to mBody, or null when none is shown.
     */
    private View mTabView;
    /**
     * Tab labels from a string array resource; its length sets the tab count.
     */
    private String[] mTabList;

    /**
     * Cached tab views, created lazily in onTabChanged and reused when switching back.
     */
    private UsagePostPaidDataLayout mDataTabView;
    private UsagesPostPaidVoiceLayout mVoiceTabView;
    private UsagePostPaidDataLayout.OnPostPaidNoUsageDataListener mOnPostPaidNoUsageDataListener;

    private IUsageCountryModel mUsageCountryModel;

    public UsagesPostPaidLayout(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    /**
     * Stores the listener for a data view not yet created and also passes it to one that already
     * exists, so the call order with tab selection does not matter.
     */
    public void setOnPostPaidNoUsageDataListener(UsagePostPaidDataLayout.OnPostPaidNoUsageDataListener onPostPaidNoUsageDataListener)
    {
        mOnPostPaidNoUsageDataListener = onPostPaidNoUsageDataListener;
        if(mDataTabView != null)
        {
            mDataTabView.setOnPostPaidNoUsageDataListener(mOnPostPaidNoUsageDataListener);
        }
    }

    /**
     * Runs its setup only once, guarded by mTab being null, so repeated setCurrentCountry calls
     * do not repeat it.
     */
    private void init()
    {
        if(mTab == null)
        {
            mTab = (Tab) findViewById(R.id.usage_postpaid_layout_tab);
            mNoDataForVipView = findViewById(R.id.usage_postpaid_layout_textview_vip);
            mBody = (LinearLayout) findViewById(R.id.usage_postpaid_layout_linearlayout_body);
            mTabList = getContext().getResources().getStringArray(R.array.usage_string_tabs);
            mTab.setOnTabChangedListener(this);
            // In VIP mode no tab adapter is set, so neither tab view is created by this class.
            if(IRPreference.isVIP())
            {
                mBody.setVisibility(View.GONE);
                mNoDataForVipView.setVisibility(View.VISIBLE);
            }
            else
            {
                // TAB_DATA is passed as the second argument together with this adapter.
                mTab.setTabAdapter(this, TAB_DATA);
            }
        }
    }

    public void setCurrentCountry(IUsageCountryModel usageCountryModel)
    {
        // Stored before init because the first tab change reads it; a later country change is
        // also handed to a data view that already exists.
        mUsageCountryModel = usageCountryModel;
        if(mDataTabView != null)
        {
            mDataTabView.setCurrentCountry(mUsageCountryModel);
        }
        init();
    }

    @Override
    public int getCount()
    {
        // mTabList is only filled in init, which setCurrentCountry runs.
        return mTabList.length;
    }

    @Override
    public View getView(ViewGroup viewGroup, int position)
    {
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.usage_tab_element, viewGroup, false);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Zero width with weight 1 makes the tabs share the strip's width equally, so two tabs
        // each take half.
        layoutParams.width = 0;
        layoutParams.weight = 1;
        view.setLayoutParams(layoutParams);
        view.setText(mTabList[position]);
        // Every tab view starts in the inactive style; onViewSelected later switches the chosen
        // one.
        onViewUnSelected(view, position);
        return view;
    }

    @Override
    public void onViewSelected(View view, int position)
    {
        TextView textView = (TextView) view;
        // Position 0 gets the data-tab drawable and any other position the voice-tab drawable.
        textView.setBackgroundResource(position == 0 ? R.drawable.usage_data_tab_active_bg : R.drawable.usage_voice_tab_active_bg);
        textView.setTextColor(Color.WHITE);
    }

    @Override
    public void onViewUnSelected(View view, int position)
    {
        TextView textView = (TextView) view;
        textView.setBackgroundResource(position == 0 ? R.drawable.usage_data_tab_inactive_bg : R.drawable.usage_voice_tab_inactive_bg);
        textView.setTextColor(Color.BLACK);
    }

    @Override
    public void onTabChanged(int index)
    {
        switch (index)
        {
            case TAB_DATA:
                if(mDataTabView == null)
                {
                    // Inflated with this as parent only to get layout params and not attached;
                    // setTabView adds it to mBody. The listener and current country are passed
                    // once at creation, and later country changes arrive through
                    // setCurrentCountry.
                    mDataTabView = (UsagePostPaidDataLayout) LayoutInflater.from(getContext()).inflate(R.layout.usage_postpaid_data_layout, this, false);
                    mDataTabView.setOnPostPaidNoUsageDataListener(mOnPostPaidNoUsageDataListener);
                    mDataTabView.setCurrentCountry(mUsageCountryModel);
                }
                setTabView(mDataTabView);
                break;
            case TAB_VOICE:
                if(mVoiceTabView == null)
                {
                    mVoiceTabView = (UsagesPostPaidVoiceLayout) LayoutInflater.from(getContext()).inflate(R.layout.usage_postpaid_voice_layout, this, false);
                }
                setTabView(mVoiceTabView);
                break;
        }
    }

    private void setTabView(View view)
    {
        // Removing the old view first keeps mBody holding at most one tab view; passing null just
        // clears it.
        if(mTabView != null)
        {
            mBody.removeView(mTabView);
            mTabView = null;
        }
        if(view != null)
        {
            mTabView = view;
            mBody.addView(mTabView);
        }
    }
}
