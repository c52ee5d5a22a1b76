/*
 * Hosts the package detail screen. It inflates a list plus cancel, confirm and upgrade buttons,
 * builds a DAO and presenter around the passed model, and serves as the view the presenter drives.
 * Button taps go through registerViewAction to onHandlerViewAction, which forwards them to the
 * presenter; the presenter then calls back into the show methods, which toggle sections or feed
 * the adapter. Buying is handed to an optional OnPackageDetailListener set by the host.
 */
package com.wellero.trueir.presentation2.page.packagedetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyneno.android.tool.utils.AppUtils;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.databinding.PackageDetailLayoutBinding;
import com.wellero.trueir.presentation2.page.packagedetail.injection.PackageDetailAdapter;
import com.wellero.trueir.presentation2.page.packagedetail.injection.PackageDetailDAO;
import com.wellero.trueir.presentation2.presenter.IBasePresenter;
import com.wellero.trueir.presentation2.view.fragment.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PackageDetailFragment<P extends IBasePresenter & PackageDetailContract.IPackageDetailPresenter>
        extends BaseFragment<P>
        implements PackageDetailContract.IPackageDetailView
{
    /**
     * Action codes given to registerViewAction and matched again in onHandlerViewAction; they only
     * need to differ from each other in that switch.
     */
    private static final int ACTION_CANCEL = 0x43;
    private static final int ACTION_CONFIRM = 0x44;
    private static final int ACTION_GOTO_TRUE_MOVE_H = 0x45;
    private PackageDetailLayoutBinding mBinding;
    private PackageDetailAdapter mPackageDetailAdapter;
    private PackageDetailContract.IPackageDetailModel mPackageDetailModel;
    /**
     * Formats the last-update time as day/month/year in the default locale and time zone;
     * SimpleDateFormat keeps internal state, so this instance should not be shared across threads.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
    private PackageDetailContract.IPackageDetailPresenter mPackageDetailPresenter;
    /**
     * Defaults match the one-argument create: buttons shown and no same-country filter.
     */
    private boolean mShowButton = true;
    private OnPackageDetailListener mOnPackageDetailListener;
    private boolean mShowOnlySameCountry = false;
    /**
     * Shortcut that shows the buttons and turns off the same-country filter.
     */
    public static PackageDetailFragment create(
            PackageDetailContract.IPackageDetailModel packageDetailModel)
    {
        return create(packageDetailModel,true,false);
    }

    /**
     * The model and flags are also kept in the arguments, from which a fragment recreated by the
     * system gets them back in initPresenter.
     */
    public static PackageDetailFragment create(
            PackageDetailContract.IPackageDetailModel packageDetailModel,
            boolean showButton,boolean showOnlySameCountry)
    {
        PackageDetailFragment fragment = new PackageDetailFragment();
        fragment.mPackageDetailModel = packageDetailModel;
        fragment.mShowButton = showButton;
        fragment.mShowOnlySameCountry = showOnlySameCountry;
        Bundle args = new Bundle();
        args.putParcelable("packageDetailModel", packageDetailModel);
        args.putBoolean("showButton", showButton);
        args.putBoolean("showOnlySameCountry", showOnlySameCountry);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View doCreateView(
            LayoutInflater inflater,
            @Nullable
            ViewGroup container,
            @Nullable
            Bundle savedInstanceState)
    {
        // attachToParent is false because the fragment system attaches the returned root itself.
        mBinding = PackageDetailLayoutBinding.inflate(inflater,container,false);
        mBinding.packageDetailList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // showPackageDetail writes into this adapter, so the view must be created before the
        // presenter delivers rows.
        mBinding.packageDetailList.setAdapter(mPackageDetailAdapter = new PackageDetailAdapter());
        registerViewAction(mBinding.cancelButton,ACTION_CANCEL);
        registerViewAction(mBinding.confirmButton,ACTION_CONFIRM);
        registerViewAction(mBinding.trueMoveHButton,ACTION_GOTO_TRUE_MOVE_H);
        return mBinding.getRoot();
    }

    @Override
    protected P initPresenter()
    {
        // initPresenter reads mPackageDetailModel and the two flags, which create() set, or its
        // arguments when the system recreates the fragment.
        if (mPackageDetailModel == null && getArguments() != null)
        {
            mPackageDetailModel = getArguments().getParcelable("packageDetailModel");
            // The default of true mirrors the field default when the argument is absent.
            mShowButton = getArguments().getBoolean("showButton", true);
            mShowOnlySameCountry = getArguments().getBoolean("showOnlySameCountry");
        }
        // The DAO looks up the package by id in its constructor, so this line runs that database
        // query synchronously.
        PackageDetailDAO packageDetailDAO =
                new PackageDetailDAO(getActivity(),
                        mPackageDetailModel,
                        IR_DB.getInstance(),
                        mShowOnlySameCountry);
        mPackageDetailPresenter =
                new PackageDetailPresenter(this,
                        mPackageDetailModel,packageDetailDAO,mShowButton);

        return (P) mPackageDetailPresenter;
    }

    public void setOnPackageDetailListener(OnPackageDetailListener listener)
    {
        mOnPackageDetailListener = listener;
    }

    @Override
    protected void onHandlerViewAction(int action,View viewObj)
    {
        // Codes not listed here are not forwarded, and every action still reaches the base handler
        // afterwards.
        switch (action)
        {
            case ACTION_CANCEL:
                mPackageDetailPresenter.onCancelClicked();
                break;
            case ACTION_CONFIRM:
                mPackageDetailPresenter.onConfirmClicked();
                break;
            case ACTION_GOTO_TRUE_MOVE_H:
                mPackageDetailPresenter.onTrueMoveHClicked();
                break;
        }
        super.onHandlerViewAction(action,viewObj);
    }

    @Override
    public void openUrl(String url)
    {
        AppUtils.openBrowser(getContext(),url);
    }

    @Override
    public void showPackageDetailLabel(boolean show)
    {
        mBinding.packageDetailLabel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPackageDetail(List<PackageDetailContract.IPackageDetailViewModel> viewModels)
    {
        mPackageDetailAdapter.data(viewModels);
        mPackageDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLastUpdate(long updateTime)
    {
        // Result is the localized label, one space, then updateTime (epoch milliseconds) as
        // dd/MM/yyyy.
        String message = getActivity().getString(R.string.package_list_string_last_updated) + " " +
                mSimpleDateFormat.format(new Date(updateTime));
        mBinding.lastUpdateText.setText(message);
    }

    @Override
    public void showConfirmBuy(boolean show)
    {
        mBinding.buttonBody.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showGotoTrueMoveH(boolean show)
    {
        mBinding.gotoTrueMoveHBody.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void gotoBuyPage(String countryNameEn,PackageCodeItem packageCodeItem)
    {
        // The listener is optional; with none set, a confirm tap has no effect here.
        if(mOnPackageDetailListener != null)
        {
            mOnPackageDetailListener.onGotoBuyPage(countryNameEn,packageCodeItem);
        }
    }

    @Override
    public void finish()
    {
        // Closing the screen is delegated to popSelf.
        popSelf();
    }

    /**
     * Lets the host open the buy screen for the English country name and the chosen package.
     */
    public interface OnPackageDetailListener
    {
        void onGotoBuyPage(String countryNameEn,PackageCodeItem packageCodeItem);
    }
}
