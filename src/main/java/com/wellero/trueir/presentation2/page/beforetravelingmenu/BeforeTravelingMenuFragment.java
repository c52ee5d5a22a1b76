/*
 * Shows a banner above a RecyclerView of menu rows and implements the menu view for the presenter.
 * Row clicks go from the adapter to this fragment and then to the presenter. The presenter calls
 * back to change the adapter's data, to open a link through an implicit VIEW intent, or to finish
 * the host activity.
 */
package com.wellero.trueir.presentation2.page.beforetravelingmenu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.android.tool.component.view.injection.RecyclerViewAdapter;
import com.wellero.trueir.R;
import com.wellero.trueir.components.banner.BannerMode;
import com.wellero.trueir.components.banner.presenter.impl.IRBannerPresenter;
import com.wellero.trueir.components.banner.view.impl.IRBannerView;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.presentation2.page.beforetravelingmenu.adapter.BeforeTravelingMenuAdapter;
import com.wellero.trueir.presentation2.page.beforetravelingmenu.logic.BeforeTravelingMenuLogic;
import com.wellero.trueir.presentation2.page.beforetravelingmenu.viewmodel.BeforeTravelingMenuViewModel;
import com.wellero.trueir.presentation2.presenter.IBasePresenter;
import com.wellero.trueir.presentation2.view.fragment.BaseFragment;

import java.util.List;

public class BeforeTravelingMenuFragment<Presenter extends  IBasePresenter & BeforeTravelingMenuContract.BeforeTravelingMenuPresenter> extends BaseFragment<Presenter>
implements BeforeTravelingMenuContract.BeforeTravelingMenuView, RecyclerViewAdapter.OnRecyclerElementClickListener{

    private RecyclerView mBody;
    private BeforeTravelingMenuAdapter mMenuAdapter;

    @Nullable
    @Override
    protected View doCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_before_traveling_menu_layout, container, false);

        IRBannerView bannerView = (IRBannerView) mainView.findViewById(R.id.beforeTravelingBanner);
        // The banner gets its own presenter, which is attached to the view before loadBanner so
        // the loaded banner has a view to show in.
        IRBannerPresenter presenter = IRBannerPresenter.createDefaultBanner(BannerMode.INFO);
        bannerView.setPresenter(presenter);
        presenter.loadBanner();

        mBody = mainView.findViewById(R.id.beforeTravelingMenuBody);
        mBody.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter is kept in a field because showMenu and updateMenu give it new data later.
        mBody.setAdapter(mMenuAdapter = new BeforeTravelingMenuAdapter());
        mMenuAdapter.setOnRecyclerElementClickListener(this);

        return mainView;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Presenter initPresenter() {
        // The presenter's constructor already reads the sub menu and calls showMenu, or
        // gotoNextPageByLink and finish, on this fragment, so those callbacks must work when this
        // runs.
        return (Presenter) new BeforeTravelingMenuPresenter<>(this, new BeforeTravelingMenuLogic(IR_DB.getInstance()));
    }

    @Override
    public void showMenu(List<BeforeTravelingMenuViewModel> viewModels) {
        mMenuAdapter.data(viewModels);
        mMenuAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateMenu(List<BeforeTravelingMenuViewModel> viewModels, int startIndex, int count) {
        mMenuAdapter.data(viewModels);
        // Only the given range is bound again; toggling row 3 arrives as startIndex 3 and count 1.
        mMenuAdapter.notifyItemRangeChanged(startIndex, count);
    }

    @Override
    public void gotoNextPageByLink(String link) {
        // The link is parsed as a URI and sent to whatever activity handles its scheme, including
        // the app's own scheme and host built by the presenter.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        startActivity(intent);
    }

    @Override
    public void finish() {
        // The presenter calls this when there is no sub menu, so the empty menu screen closes once
        // the link has been opened.
        getActivity().finish();
    }

    @Override
    public void onRecyclerElementClicked(int position) {
        getPresenter().onMenuClicked(position);
    }

    /**
     * Because gotoNextPageByLink goes through this override, a link that no installed activity can
     * open is logged and does not crash the screen.
     */
    @Override
    public void startActivity(Intent intent) {
        try {
            super.startActivity(intent);
        }catch (ActivityNotFoundException exception){
            Log.e(getClass().getSimpleName(), "startActivity: ", exception);
        }
    }
}
