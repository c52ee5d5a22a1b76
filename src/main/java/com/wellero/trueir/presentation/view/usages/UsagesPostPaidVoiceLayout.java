/*
 * Voice tab of the post-paid usage screen: shows a banner and a call-centre row. Setup runs on
 * attach to the window. Tapping the row opens the dialer, or shows an alert when the device has no
 * telephony.
 */
package com.wellero.trueir.presentation.view.usages;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellero.trueir.R;
import com.wellero.trueir.components.banner.presenter.impl.IRBannerPresenter;
import com.wellero.trueir.components.banner.view.impl.IRBannerView;
import com.wellero.trueir.dialog.IRAlertDialog;

public class UsagesPostPaidVoiceLayout extends LinearLayout implements View.OnClickListener
{
    private View mCallToCallCenterView;

    public UsagesPostPaidVoiceLayout(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Runs on every attach, for example each time setTabView adds this view back into the
        // body, so init is guarded to set up once.
        init();
    }

    private void init()
    {
        // The null check on mCallToCallCenterView means the click listener is set once and the
        // banner presenter is created and loaded once per view instance.
        if(mCallToCallCenterView == null)
        {
            mCallToCallCenterView = findViewById(R.id.usage_postpaid_voice_layout_linearlayout_callcenter);
            mCallToCallCenterView.setOnClickListener(this);
            final IRBannerView bannerView = (IRBannerView) findViewById(R.id.usage_postpaid_voice_layout_bannerview);
            IRBannerPresenter presenter = IRBannerPresenter.createForUsageVoiceBanner();
            bannerView.setPresenter(presenter);
            presenter.loadBanner();
        }
    }

    @Override
    public void onClick(View v)
    {
        PackageManager packageManager = getContext().getPackageManager();
        // Devices without telephony cannot dial, so they get an explanatory alert instead.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY))
        {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:+66000000000"));
            getContext().startActivity(intent);
        }
        else
        {
            new IRAlertDialog.Builder(getContext()).alert(R.string.msg_call_true_move_care).build().show();
        }
    }
}
