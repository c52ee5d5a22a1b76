/*
 * Assembles the TGCN voice rate page from the first tariff only: an optional sub-title naming its
 * operator, followed by an outgoing and a receiving network list. The constructor builds one
 * outgoing and one receiving helper with the same context, model and database. Each helper is
 * passed to createNetworkListViewModel, which asks it for a single network view model. Both
 * network lists are always added, even when empty, so the page order stays sub-title, outgoing,
 * receiving.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.logic;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.wellero.trueir.R;
import com.wellero.trueir.data.PackageType;
import com.wellero.trueir.data.db.IIRDatabase;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel.CheckRateNetworkListViewModel;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel.CheckRateSubTitleViewModel;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel.CheckRateViewModel;

import java.util.ArrayList;
import java.util.List;

public class CheckRateTGCNVoiceLogic extends CheckRateLogic {

    /**
     * Both helpers are held as the base type so createNetworkListViewModel can call
     * createVoiceViewModel on either direction the same way.
     */
    private CheckRateBaseTGCNVoiceLogic mOutGoingTGCNVoiceLogic;
    private CheckRateBaseTGCNVoiceLogic mReceivingTGCNVoiceLogic;

    public CheckRateTGCNVoiceLogic(Context context, CheckRateContract2.ICheckRateModel checkRateModel, IIRDatabase database) {
        super(context, checkRateModel, database);

        mOutGoingTGCNVoiceLogic = new CheckRateTGCNOutGoingVoiceLogic(context, checkRateModel, database);
        mReceivingTGCNVoiceLogic = new CheckRateTGCNReceivingVoiceLogic(context, checkRateModel, database);
    }

    @Override
    protected List<CheckRateContract2.ICheckRateViewModel> createOperatorListViewModel(List<TariffItem> models) {
        return createTGCNVoiceModel(models);
    }

    @Override
    protected PackageType getPackageType() {
        return PackageType.Voice;
    }

    private List<CheckRateContract2.ICheckRateViewModel> createTGCNVoiceModel(List<TariffItem> models) {

        // Tariffs after the first are ignored; a null or empty list yields a null model and
        // therefore no sub-title.
        TariffItem model = models != null && models.size() > 0 ? models.get(0) : null;

        List<CheckRateContract2.ICheckRateViewModel> viewModels = new ArrayList<>();

        CheckRateContract2.ICheckRateSubTitleViewModel subTitle = initSubTitle(model);
        if (subTitle != null) {
            viewModels.add(
                    CheckRateViewModel.createSubTitle()
                            .value(subTitle)
            );
        }

        // Out Going
        viewModels.add(
                CheckRateViewModel.createNetworkList()
                        .value(createNetworkListViewModel(models, mOutGoingTGCNVoiceLogic))
        );

        // Receiving
        viewModels.add(
                CheckRateViewModel.createNetworkList()
                        .value(createNetworkListViewModel(models, mReceivingTGCNVoiceLogic))
        );

        return viewModels;
    }

    @Override
    protected CheckRateContract2.ICheckRateViewModel createTitle() {
        return initTitle(R.string.check_rate_voice);
    }

    /**
     * The background colour is resolved through ContextCompat.getColor, which reads it from the
     * resources of the logic's context on every Android level.
     */
    private CheckRateContract2.ICheckRateSubTitleViewModel initSubTitle(TariffItem model) {
        if (model != null) {
            return new CheckRateSubTitleViewModel()
                    .title(model.operator())
                    .backgroundColor(ContextCompat.getColor(getContext(), R.color.red_usage));
        }
        return null;
    }

    private CheckRateContract2.ICheckRateNetworkListViewModel createNetworkListViewModel(List<TariffItem> models, CheckRateBaseTGCNVoiceLogic tgcnVoiceLogic) {
        CheckRateNetworkListViewModel vm = new CheckRateNetworkListViewModel();
        // With no tariffs the list comes back empty rather than null, and a null from the helper
        // (no price rows) is likewise left out.
        if (models != null && models.size() > 0) {

            CheckRateContract2.ICheckRateNetworkViewModel rateViewModel =
                    tgcnVoiceLogic.createVoiceViewModel(models.get(0));
            if (rateViewModel != null) {
                vm.add(rateViewModel);
            }
        }
        return vm;
    }

}
