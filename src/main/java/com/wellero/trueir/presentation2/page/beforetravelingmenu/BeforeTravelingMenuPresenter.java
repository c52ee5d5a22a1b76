/*
 * Runs the menu screen's behaviour between the logic and the view. In its constructor it loads the
 * sub-menu view models once and caches them. An empty list sends the user straight to the
 * check-rate link and closes the screen. A row click looks up that row's model and either toggles
 * its expanded state or opens the "link" from the model's JSON parameters.
 */
package com.wellero.trueir.presentation2.page.beforetravelingmenu;

import android.text.TextUtils;

import com.cyneno.android.tool.utils.JSONObjectBuilder;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.beforetravelingmenu.model.BeforeTravelingMenuModel;
import com.wellero.trueir.presentation2.page.beforetravelingmenu.viewmodel.BeforeTravelingMenuViewModel;
import com.wellero.trueir.presentation2.page.beforetravelingmenu.viewmodel.ExpandMenuViewModel;
import com.wellero.trueir.presentation2.presenter.impl.BasePresenter;
import com.wellero.trueir.presentation2.view.fragment.BaseFragment;

import java.util.List;

public class BeforeTravelingMenuPresenter<View extends BaseFragment & BeforeTravelingMenuContract.BeforeTravelingMenuView>
        extends BasePresenter<View>
        implements BeforeTravelingMenuContract.BeforeTravelingMenuPresenter{
    private BeforeTravelingMenuContract.BeforeTravelingMenuLogic mBeforeTravelingMenuLogic;
    private List<BeforeTravelingMenuViewModel> mViewModelList;

    public BeforeTravelingMenuPresenter(View baseFragment, BeforeTravelingMenuContract.BeforeTravelingMenuLogic menuLogic) {
        super(baseFragment);
        this.mBeforeTravelingMenuLogic = menuLogic;

        init();
    }

    /**
     * Runs during construction, so the view must already be able to handle the calls made here.
     */
    private void init(){
        mViewModelList = mBeforeTravelingMenuLogic.getSubMenu();
        if(mViewModelList == null || mViewModelList.size() <=0){
            // No sub menu: open the check rate page directly
            String link = String.format("%s://%s",
                    getString(R.string.trueir_scheme),
                    getString(R.string.trueir_host_checkrate));
            getView().gotoNextPageByLink(link);
            getView().finish();
        }else
            getView().showMenu(mViewModelList);
    }

    @Override
    public void onMenuClicked(int position) {
        BeforeTravelingMenuModel model = mBeforeTravelingMenuLogic.getMenuModel(position);
        // The same position indexes both the logic's models and the cached list, so the two must
        // stay in the same order.
        BeforeTravelingMenuViewModel viewModel = mViewModelList.get(position);

        if (model.toAction() == null) {
            return;
        }
        switch (model.toAction()){
            case Expand:
                // The cast assumes that every row whose action is Expand has an
                // ExpandMenuViewModel.
                ExpandMenuViewModel expViewModel = (ExpandMenuViewModel) viewModel;
                expViewModel.isExpand = ! expViewModel.isExpand;
                // The changed view model is in the same cached list, so only that single row needs
                // to be redrawn.
                getView().updateMenu(mViewModelList, position, 1);
                break;

            case Goto:
                // menuParam is read as JSON; when "link" is missing or empty the click does
                // nothing.
                JSONObjectBuilder builder = JSONObjectBuilder.create(model.menuParam);
                String link = builder.getString("link");
                if(! TextUtils.isEmpty(link)){
                    getView().gotoNextPageByLink(link);
                }
                break;

        }
    }
}
