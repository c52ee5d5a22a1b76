/*
 * Guards the next step of package selection: the chosen id goes to the view only when a network
 * connection exists; otherwise an offline warning appears under the buy package title.
 */
package com.wellero.trueir.presentation.presenter;

import com.wellero.trueir.R;
import com.wellero.trueir.TrueIRApplication;
import com.wellero.trueir.presentation.view.SelectBuyView;
import com.wellero.trueir.presentation.view.fragment.SelectBuyFragment;

public class SelectBuyPresenter implements Presenter {

    private SelectBuyView selectBuyView;

    public SelectBuyPresenter(SelectBuyView selectBuyView) {
        if (selectBuyView == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        this.selectBuyView = selectBuyView;
    }

    public void onNextClick(String id) {
        // Uses the application-wide Agent; offline means both of the first two flags are false, so
        // either one being true is enough to continue.
        boolean[] bNet = TrueIRApplication.getAgent().haveNetworkConnection();
        if (!bNet[0] && !bNet[1]) {
            ((SelectBuyFragment) selectBuyView).showDialogWarning(((SelectBuyFragment) selectBuyView).getString(R.string.buy_package_buy),
                    ((SelectBuyFragment) selectBuyView).getString(R.string.offline));
        } else {
            selectBuyView.onNext(id);
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }
}
