/*
 * Loads the before-traveling menu rows from the database once, in the constructor, and turns each
 * into a view model. Goto rows become plain titled items with view type 1. Expand rows become
 * collapsed ExpandMenuViewModel items whose HTML detail text is picked from the row's description
 * JSON. Rows whose action maps to neither are dropped, so the view model list can be shorter than
 * the model list. For check_ir rows the IR activation preference is read only at construction, so
 * later changes to it are not reflected in the built list.
 */
package com.wellero.trueir.presentation2.page.beforetravelingmenu.logic;

import android.text.TextUtils;

import com.cyneno.android.tool.utils.JSONObjectBuilder;
import com.wellero.trueir.data.db.IIRDatabase;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.presentation2.page.beforetravelingmenu.BeforeTravelingMenuContract;
import com.wellero.trueir.presentation2.page.beforetravelingmenu.model.BeforeTravelingMenuModel;
import com.wellero.trueir.presentation2.page.beforetravelingmenu.viewmodel.BeforeTravelingMenuViewModel;
import com.wellero.trueir.presentation2.page.beforetravelingmenu.viewmodel.ExpandMenuViewModel;
import com.wellero.trueir.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BeforeTravelingMenuLogic implements BeforeTravelingMenuContract.BeforeTravelingMenuLogic {

    /**
     * These are the raw rows as returned by the database. getMenuModel indexes this list, so its
     * positions match getSubMenu positions only when convert dropped no row.
     */
    private List<BeforeTravelingMenuModel> mMenuModelList;
    private List<BeforeTravelingMenuViewModel> mMenuViewModelList;

    public BeforeTravelingMenuLogic(IIRDatabase database) {
        mMenuModelList = database.getBeforeTravelingMenu();
        mMenuViewModelList = convert(mMenuModelList);
    }

    private List<BeforeTravelingMenuViewModel> convert(List<BeforeTravelingMenuModel> menuModelList) {
        // A null or empty input gives null rather than an empty list, so getSubMenu can return
        // null.
        if (menuModelList != null && menuModelList.size() > 0) {
            List<BeforeTravelingMenuViewModel> viewModelList = new ArrayList<>();
            for (BeforeTravelingMenuModel menuModel : menuModelList) {
                BeforeTravelingMenuViewModel viewModel = convertModel(menuModel);
                // convertModel gives null for rows with no usable action, and these are left out.
                if (viewModel != null) {
                    viewModelList.add(viewModel);
                }
            }

            return viewModelList;
        }

        return null;
    }

    private BeforeTravelingMenuViewModel convertModel(BeforeTravelingMenuModel model) {
        BeforeTravelingMenuContract.Action action = model.toAction();
        // A row whose action string yields no Action is dropped by returning null.
        if (action == null) {
            return null;
        }

        switch (action) {
            case Expand :
                return convertExpandModel(model);
            case Goto :
                return convertGotoModel(model);
        }

        // This is reached for any Action value other than Expand and Goto.
        return null;
    }



    private BeforeTravelingMenuViewModel convertGotoModel(BeforeTravelingMenuModel model) {
        // view type 1 = goto menu item
        BeforeTravelingMenuViewModel viewModel = new BeforeTravelingMenuViewModel(1);
        viewModel.title = model.getTitle();

        return viewModel;
    }

    private BeforeTravelingMenuViewModel convertExpandModel(BeforeTravelingMenuModel model) {
        // menuParam holds the row's options and the language-specific description holds the detail
        // texts, both parsed as JSON objects.
        JSONObjectBuilder paramJsonObject  = JSONObjectBuilder.create(model.menuParam);
        JSONObjectBuilder detailJsonObject = JSONObjectBuilder.create(model.getDescription());

        String detail;
        // With check_ir true, the description must hold a check_ir object with "on" and "off"
        // texts. For example, menuParam {"check_ir":true} with IR activation enabled shows
        // check_ir.on. Without the flag, the text under "data" is used.
        if (paramJsonObject.getBoolean("check_ir")) {
            boolean isIrActivationEnable = IRPreference.isIRActivationEnable();
            detail = JSONObjectBuilder.create(detailJsonObject.getJSONObject("check_ir")).getString(isIrActivationEnable ? "on" : "off");
        } else {
            detail = detailJsonObject.getString("data");
        }
        // An empty or missing detail stays null; otherwise it is parsed as HTML, so any links can
        // be followed via ExpandViewHolder's LinkMovementMethod.
        CharSequence detailText = !TextUtils.isEmpty(detail) ? AppUtils.fromHtml(detail) : null;

        ExpandMenuViewModel expandMenuViewModel = new ExpandMenuViewModel();
        expandMenuViewModel.title = model.getTitle();
        expandMenuViewModel.detail = detailText;
        // Every expandable row starts collapsed, so its detail view is hidden on first bind.
        expandMenuViewModel.isExpand = false;

        return expandMenuViewModel;
    }

    @Override
    public List<BeforeTravelingMenuViewModel> getSubMenu() {
        return mMenuViewModelList;
    }

    @Override
    public BeforeTravelingMenuModel getMenuModel(int position) {
        // The position refers to mMenuModelList, not to the possibly shorter view model list.
        return mMenuModelList.get(position);
    }
}
