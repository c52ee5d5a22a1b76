/*
 * Picks the page to show from an int code in the intent. The open* factories build intents
 * carrying the code and sometimes a tab index, and onCreate turns the code into a fragment through
 * createPage only on first creation; after recreation the fragment manager restores the page
 * instead. onAttachFragment gives a settings page a title listener that closes the activity.
 */
package com.wellero.trueir.presentation2.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation.view.fragment.UsageDetailFragment;
import com.wellero.trueir.presentation2.page.notification.NotificationFragment;
import com.wellero.trueir.presentation2.page.setting.SettingFragment;
import com.wellero.trueir.presentation2.view.fragment.ActivateBillShockFragment;
import com.wellero.trueir.presentation2.view.fragment.TitleFragment;
import com.wellero.trueir.push.PushMessageManager;

/**
 * Full-screen host of one modal page (a ModalFragment, whose cancel icon finishes this activity),
 * chosen by the extras the open* factories put in the intent. Pages pushed from it go on the back
 * stack above it.
 */
public class ModalActivity extends IRFragmentActivity {

    /**
     * An intent without this extra reads as 0, which matches no page.
     */
    private static final String EXTRA_PAGE = "modal_page";

    /**
     * The codes only need to differ from each other and from 0, which stands for a missing page.
     */
    private static final int PAGE_USAGE_DETAIL = 1;
    private static final int PAGE_ACTIVATE_BILL_SHOCK = 2;
    private static final int PAGE_NOTIFICATION = 3;
    private static final int PAGE_SETTING = 4;

    /**
     * Usage detail of the data stored by UsageDetailFragment.forUsage, on the tab with rows
     * (non-participating first).
     */
    public static Intent openUsageDetailPage(Context context) {
        // Carries no tab extra, so createPage hands the fragment -1 as its tab.
        return open(context, PAGE_USAGE_DETAIL);
    }

    public static Intent openParticipateUsageDetailPage(Context context) {
        // Fixes tab 1, where the plain factory leaves the choice to the fragment.
        return open(context, PAGE_USAGE_DETAIL).putExtra(UsageDetailFragment.USAGE_CURRENT_TAB, 1);
    }

    public static Intent openNonParticipateUsageDetailPage(Context context) {
        return open(context, PAGE_USAGE_DETAIL).putExtra(UsageDetailFragment.USAGE_CURRENT_TAB, 0);
    }

    /**
     * The bill-shock page is the AppInfo redirect page, which the operator answers for the line
     * of the mobile-data connection; the number is not part of it.
     */
    public static Intent openActivateBillShock(Context context, String msisdn) {
        return open(context, PAGE_ACTIVATE_BILL_SHOCK);
    }

    /**
     * The notification list (the toolbar bell).
     */
    public static Intent openNotificationPage(Context context) {
        return open(context, PAGE_NOTIFICATION);
    }

    /**
     * The settings page of the drawer, over the screen that opened it; its menu icon goes back to
     * that screen and its drawer.
     */
    public static Intent openSettingPage(Context context) {
        return open(context, PAGE_SETTING);
    }

    private static Intent open(Context context, int page) {
        // Only builds an explicit intent for this class; the caller starts it.
        return new Intent(context, ModalActivity.class).putExtra(EXTRA_PAGE, page);
    }

    @Override
    protected int getFragmentBaseLayoutId() {
        // The first page is added to this container, so it must exist in the activity_modal
        // layout.
        return R.id.activity_modal_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the transaction, because the container is part of this layout.
        setContentView(R.layout.activity_modal);

        // The first page is not on the back stack, so Back on it finishes the activity.
        if (savedInstanceState == null) {
            Fragment fragment = createPage(getIntent());
            // A missing or unknown page code closes the activity at once instead of leaving it
            // empty.
            if (fragment == null) {
                finish();
                return;
            }
            getSupportFragmentManager().beginTransaction()
                    .add(getFragmentBaseLayoutId(), fragment)
                    .commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Also runs for fragments restored after recreation, so the listener is set again there; a
        // listener set only in createPage would be lost.
        if (fragment instanceof SettingFragment) {
            ((SettingFragment) fragment).setOnTitleActionListener(new TitleFragment.OnTitleActionListener() {
                @Override
                public boolean onTitleAction(int action) {
                    // Every action code is handled alike: any title action closes the modal.
                    finish();
                    return true;
                }
            });
        }
    }

    private Fragment createPage(Intent intent) {
        // A missing extra reads as 0 and falls through to null.
        switch (intent.getIntExtra(EXTRA_PAGE, 0)) {
            case PAGE_USAGE_DETAIL: {
                UsageDetailFragment fragment = new UsageDetailFragment();
                Bundle bundle = new Bundle();
                // Passes -1 when the intent came from openUsageDetailPage, leaving the tab choice
                // to the fragment.
                bundle.putInt(UsageDetailFragment.USAGE_CURRENT_TAB,
                        intent.getIntExtra(UsageDetailFragment.USAGE_CURRENT_TAB, -1));
                fragment.setArguments(bundle);
                return fragment;
            }
            case PAGE_ACTIVATE_BILL_SHOCK:
                // The number is passed as null.
                return ActivateBillShockFragment.createWith(null);
            case PAGE_NOTIFICATION: {
                // A tapped push that no open page took (PushMessageManager) is shown by this page.
                NotificationFragment fragment = new NotificationFragment();
                // The push is read before it is cleared so it reaches this page once; a later
                // notification page gets whatever push is active then, which may be none.
                fragment.setPushMessage(PushMessageManager.getInstance().getActivePushMessage());
                PushMessageManager.getInstance().clearActivePushMessage();
                return fragment;
            }
            case PAGE_SETTING:
                return new SettingFragment();
        }
        // Reached for code 0 or any other unknown value.
        return null;
    }
}
