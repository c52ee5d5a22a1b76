/*
 * Defines how the menu's view, presenter and logic talk to each other: the view displays view
 * models and opens links, the presenter receives row clicks, and the logic provides the rows and
 * their models.
 */
package com.wellero.trueir.presentation2.page.beforetravelingmenu;

import android.support.annotation.NonNull;

import com.wellero.trueir.presentation2.page.beforetravelingmenu.model.BeforeTravelingMenuModel;
import com.wellero.trueir.presentation2.page.beforetravelingmenu.viewmodel.BeforeTravelingMenuViewModel;

import java.util.List;

public interface BeforeTravelingMenuContract {
    int VIEW_TYPE_EXPAND = 0;
    int VIEW_TYPE_GOTO = 1;

    interface BeforeTravelingMenuPresenter{
        void onMenuClicked(int position);
    }

    interface BeforeTravelingMenuView{
        void showMenu(List<BeforeTravelingMenuViewModel> viewModels);
        void updateMenu(List<BeforeTravelingMenuViewModel> viewModels, int startIndex, int count);
        void gotoNextPageByLink(String link);
        void finish();
    }

    enum Action{
        Expand, Goto;

        /**
         * Matching is exact and case-sensitive: "expand" gives Expand, but "Expand" or any other
         * string gives null, and the presenter ignores a click that gives null.
         */
        public static Action toAction(@NonNull String name){
            if("expand".equals(name)){
                return Expand;
            }else if("goto".equals(name)){
                return Goto;
            }
            return null;
        }
    }

    interface BeforeTravelingMenuLogic{
        List<BeforeTravelingMenuViewModel> getSubMenu();
        BeforeTravelingMenuModel getMenuModel(int position);
    }
}
