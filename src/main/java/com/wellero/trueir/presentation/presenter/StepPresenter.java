/*
 * Backs the purchase step screen: initialize looks up the tariff for Agent.getMCC_MNC() and, when
 * found, loads recommended tariffs for that country name, SIM type and around-the-world setting;
 * the confirm click swaps the confirmation layout for the thank-you layout and asks the view to
 * confirm the purchase.
 */
package com.wellero.trueir.presentation.presenter;

import android.view.View;

import com.wellero.trueir.Agent;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.presentation.view.StepView;

import java.util.HashMap;
import java.util.Vector;

public class StepPresenter implements Presenter {

    private final StepView stepView;
    /**
     * Stays null when no tariff matches the lookup, so readers must check for null.
     */
    public Vector<HashMap<String, String>> vRecommendTariff = null;

    public StepPresenter(StepView stepView) {
        if(stepView == null){
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        this.stepView = stepView;
    }

    public void initialize(){
        HashMap<String, String>  info = IR_DB.getInstance().getTariffFromHNI(Agent.getMCC_MNC());
        if (info != null) {
            vRecommendTariff = IR_DB.getInstance().getTariffRecommend(info.get("T_CountryNameEN"), IRPreference.getSimType(), IRPreference.getSimAroundTheWorld());
        }

    }

    public void onUserConfirmButtonClicked(View rootView){
        rootView.findViewById(R.id.fragment_buy_package_confirmation_thank_you_layout).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.fragment_buy_package_confirmation_layout).setVisibility(View.GONE);
        stepView.confirmPurchase();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }
}
