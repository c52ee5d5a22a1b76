/*
 * Confirms a package purchase, either now or scheduled for later, and afterwards lets the user
 * e-mail the details or open the dialer on a help number. For prepaid lines the constructor
 * fetches the balance. onUserConfirmButtonClicked compares that balance with the price, then buys
 * at once, schedules the purchase, or sends the user to top up. Country, zone, city, arrival time,
 * buy type and package are read from StoreDataForActivityManager under numeric keys. Agent
 * responses arrive in onSuccess, onFailed and onReachCreditLimit, which hide the progress dialog
 * and unlock the confirm button that is locked before each purchase request.
 */
package com.wellero.trueir.presentation.presenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.cyneno.android.tool.data.StoreDataForActivityManager;
import com.wellero.trueir.Agent;
import com.wellero.trueir.AgentListener;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.CountryItem;
import com.wellero.trueir.data.item.MoneyItem;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.data.item.TrueIDProfile;
import com.wellero.trueir.presentation.view.BuyPackageConfirmationView;
import com.wellero.trueir.presentation.view.activity.BaseActivity;
import com.wellero.trueir.presentation.view.fragment.BuyPackageConfirmationFragment;
import com.wellero.trueir.presentation2.model.ISimModel;

import java.util.TimeZone;
import java.util.Vector;

public class BuyPackageConfirmationPresenter implements Presenter, AgentListener {
    private final BuyPackageConfirmationView buyPackageConfirmationView;
    /**
     * Parsed balance: -1 means not yet received or not parsable, and Float.MAX_VALUE means
     * postpaid with no balance check.
     */
    private float money = -1;
    private Agent agent = null;
    private PackageCodeItem mSelectPackageItem;
    /**
     * Read from key 107: "rightaway" buys now, "later" schedules, and any other value leads to
     * top-up unless the balance path applies.
     */
    private String buy_type;

    public BuyPackageConfirmationPresenter(BuyPackageConfirmationView buyPackageConfirmationView,
            PackageCodeItem packageItem) {
        if (buyPackageConfirmationView == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        this.buyPackageConfirmationView = buyPackageConfirmationView;
        this.mSelectPackageItem = packageItem;
        // The Agent is built on the fragment's activity, so the fragment must already be attached.
        this.agent = new Agent(((Fragment) this.buyPackageConfirmationView).getActivity());
        this.agent.setAgentListener(this);
        if (IRPreference.isPrepaid()) {
            ((BaseActivity) ((Fragment) this.buyPackageConfirmationView).getActivity()).showProgressDialog();
            agent.getMoney();
        } else {
            // Postpaid skips the balance request, and MAX_VALUE makes money >= price hold for any
            // finite price.
            money = Float.MAX_VALUE;
        }
    }

    public void initialize() {
        String packageName = mSelectPackageItem.getPackageName();
        buyPackageConfirmationView.renderBuyPackageConfirmation(IRPreference.getMSISDN(),
                packageName, IRPreference.getIrActivation());
    }

    public void onUserConfirmButtonClicked() {
        ISimModel simModel = IRPreference.toSimModel();
        float price = mSelectPackageItem.getPrice(simModel);
        // A negative price is raised to 0, so a balance of 0 covers it but the unknown balance -1
        // never does.
        if (price < 0) {
            price = 0;
        }
        buy_type = (String) StoreDataForActivityManager.getInstance()
                .get(107);
        String timezone = (String) StoreDataForActivityManager.getInstance().get(
                105);
        final TimeZone tz = TimeZone.getTimeZone(timezone);
        // Example: a prepaid balance of 100 against a price of 150 with "rightaway" fails this
        // test and the "later" test, so it ends at top-up. The "later" case is never checked
        // against the balance.
        if (money >= price && buy_type.equals("rightaway")) {
            ((BaseActivity) ((Fragment) this.buyPackageConfirmationView).getActivity()).showProgressDialog();
            String countryId = (String) StoreDataForActivityManager.getInstance().get(
                    103);
            String cardId = IRPreference.getPhoneType();
            String countryName = (String) StoreDataForActivityManager.getInstance().get(
                    102);
            // The package is re-read from key 101 and replaces the constructor's item, both for
            // this request and for a later onSendClick.
            mSelectPackageItem = (PackageCodeItem) StoreDataForActivityManager.getInstance().get(
                    101);
            CountryItem countryItem = IR_DB.getInstance().getCountryFrom(countryName);
            // Holds the ISO alpha-3 code of the country, or stays empty when IR_DB has no match
            // for the name.
            String regionPortal = "";
            if (countryItem != null) {
                regionPortal = countryItem.iso_alpha_3;
            }
            // The button is locked before the request so it is not sent twice, and each handled
            // callback unlocks it.
            buyPackageConfirmationView.lockConfirmButton();
            agent.buyPackage(countryId, cardId, countryName, regionPortal, tz, mSelectPackageItem);
        } else if (buy_type.equals("later")) {
            ((BaseActivity) ((Fragment) this.buyPackageConfirmationView).getActivity()).showProgressDialog();
            String countryId = (String) StoreDataForActivityManager.getInstance().get(
                    103);
            String cardId = IRPreference.getPhoneType();
            String countryName = (String) StoreDataForActivityManager.getInstance().get(
                    102);
            String time = (String) StoreDataForActivityManager.getInstance().get(
                    104);
            String arrivedCity = (String) StoreDataForActivityManager.getInstance().get(
                    106);
            // For a future purchase, the time zone id from key 105 is sent as the region value.
            String regionPortal = timezone;

            mSelectPackageItem = (PackageCodeItem) StoreDataForActivityManager.getInstance().get(
                    101);

            // The arrival time from key 104 is converted by the Agent from that zone to Thai time.
            String thaiTime = agent.convertTimeToThai(time, regionPortal);
            CountryItem countryItem = IR_DB.getInstance().getCountryFrom(countryName);
            String regionPortalISO = "";
            if (countryItem != null) {
                regionPortalISO = countryItem.iso_alpha_3;
            }
            buyPackageConfirmationView.lockConfirmButton();
            // Country, arrival city and zone are joined with '|', for example
            // "Japan|Tokyo|Asia/Tokyo".
            agent.buyPackageFuture(countryId, cardId, countryName + "|" + arrivedCity
                    + "|" + regionPortal, regionPortalISO, tz, mSelectPackageItem,
                    time, thaiTime);
        } else {
            // jumpto Topup
            buyPackageConfirmationView.renderTopUp();
        }
    }

    /**
     * Switches from the thank-you layout back to the confirmation layout, so the given view must
     * contain both ids.
     */
    public void showBuyPackageConfirmationLayout(View view) {
        view.findViewById(R.id.fragment_buy_package_confirmation_thank_you_layout).setVisibility(
                View.GONE);
        view.findViewById(R.id.fragment_buy_package_confirmation_layout).setVisibility(
                View.VISIBLE);

    }

    @Override
    public void onSuccess(int action, Vector items) {
        // 9595: balance, 9588/9602: package bought, 9603: e-mail sent
        if (action == Agent.GET_MONEY_API) {
            ((BaseActivity) ((Fragment) this.buyPackageConfirmationView).getActivity()).hideProgressDialog();
            MoneyItem moneyItem = (MoneyItem) items.elementAt(0);
            // Commas are stripped before parsing, so "1,250.50" becomes 1250.5.
            String balance = MoneyItem.main_balance;
            balance = balance.replace(",", "");
            // The button is unlocked before parsing, so a bad balance still unlocks it but leaves
            // money at -1, which leads to top-up.
            buyPackageConfirmationView.unlockConfirmButton();
            try {
                money = Float.parseFloat(balance);
            } catch (Exception e) {
                money = -1;
            }

        } else if (action == Agent.GET_BUY_PACKAGE_API || action == Agent.GET_BUY_FUTURE_API) {
            ((BaseActivity) ((Fragment) this.buyPackageConfirmationView).getActivity()).hideProgressDialog();
            buyPackageConfirmationView.unlockConfirmButton();
            ((Fragment) buyPackageConfirmationView).getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The thank-you layout is posted to the UI thread with runOnUiThread.
                    buyPackageConfirmationView.renderThankYou();
                }
            });
        } else if (action == Agent.SEND_EMAIL_API) {
            ((BaseActivity) ((Fragment) this.buyPackageConfirmationView).getActivity()).hideProgressDialog();
            // A sent e-mail is handed to the view's done handler, the same one onDoneClick uses.
            buyPackageConfirmationView.onDoneClicked();
        }
    }

    @Override
    public void onFailed(int action, String error, final String message) {
        // All four actions fail the same way: the dialog is hidden, the button unlocked, and the
        // server message shown under the buy-package title.
        if (action == Agent.GET_MONEY_API || action == Agent.GET_BUY_PACKAGE_API
                || action == Agent.GET_BUY_FUTURE_API || action == Agent.SEND_EMAIL_API) {
            ((BaseActivity) ((Fragment) this.buyPackageConfirmationView).getActivity()).hideProgressDialog();
            buyPackageConfirmationView.unlockConfirmButton();
            ((Fragment) buyPackageConfirmationView).getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BuyPackageConfirmationFragment) buyPackageConfirmationView).showDialogWarning(
                            ((BuyPackageConfirmationFragment) buyPackageConfirmationView).getString(R.string.navdrawer_item_buy_package),
                            message);
                }
            });
        }
    }

    @Override
    public void onReachCreditLimit(int action, String errorCode, String error) {
        // For a credit limit the dialog is hidden and the button unlocked, but no message is
        // shown.
        if (action == Agent.GET_MONEY_API || action == Agent.GET_BUY_PACKAGE_API
                || action == Agent.GET_BUY_FUTURE_API || action == Agent.SEND_EMAIL_API) {
            ((BaseActivity) ((Fragment) this.buyPackageConfirmationView).getActivity()).hideProgressDialog();
            buyPackageConfirmationView.unlockConfirmButton();
        }
    }

    public void onSendClick(String currentMail, String email) {
        // An empty address shows a warning and sends nothing.
        if (email.length() > 0) {
            ((BaseActivity) ((Fragment) this.buyPackageConfirmationView).getActivity()).showProgressDialog();
            String idCountry = (String) StoreDataForActivityManager.getInstance().get(
                    103);
            // The package code comes from key 101 if a purchase was confirmed, and from the
            // constructor's item otherwise.
            final String packageCode = mSelectPackageItem.package_code_id;
            agent.sendEmail(email, packageCode, idCountry);
            // The profile is updated only when the address changed. The update uses the stored
            // profile's mobile and the saved access token and is sent right after the e-mail
            // request.
            if (!currentMail.equals(email)) {
                TrueIDProfile profile = IRPreference.getProfile();
                agent.updateProfile(email, profile.mobile, IRPreference.getAccessToken());
            }
        } else {
            ((BuyPackageConfirmationFragment) buyPackageConfirmationView).showDialogWarning(
                    ((BuyPackageConfirmationFragment) buyPackageConfirmationView).getString(R.string.navdrawer_item_buy_package),
                    ((BuyPackageConfirmationFragment) buyPackageConfirmationView).getString(R.string.buy_package_confirmation_thank_you_error_email));
        }
    }

    public void onDoneClick() {
        buyPackageConfirmationView.onDoneClicked();
    }

    public void onOkDialogClicked() {
    }

    public void onCancelDialogClicked() {
    }

    public void onCallTrueCenter() {
        callTruemoveCare();
    }

    private void callTruemoveCare() {
        try {
            // ACTION_DIAL opens the dialer with the number filled in, without placing the call. If
            // no app handles it, ActivityNotFoundException is caught and a help warning is shown.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:+66000000000"));
            ((BaseActivity) ((Fragment) buyPackageConfirmationView).getActivity()).startActivity(callIntent);
        } catch (ActivityNotFoundException activityException) {
            Log.e("myphone dialer", "Call failed", activityException);
            ((BaseActivity) ((Fragment) buyPackageConfirmationView).getActivity()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BuyPackageConfirmationFragment) buyPackageConfirmationView).showDialogWarning(
                            ((BuyPackageConfirmationFragment) buyPackageConfirmationView).getString(R.string.navdrawer_item_help),
                            ((BuyPackageConfirmationFragment) buyPackageConfirmationView).getString(R.string.msg_call_true_move_care));
                }
            });
        }
    }

    /**
     * These Presenter lifecycle hooks do nothing here.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
