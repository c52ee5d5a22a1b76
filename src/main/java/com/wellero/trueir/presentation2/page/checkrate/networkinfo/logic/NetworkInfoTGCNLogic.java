/*
 * Builds tariff rows for SIMs whose model reports isTGCN(), splitting call rates by destination
 * and caller for China Mobile networks in China or Hong Kong. Any other item, or a non-TGCN SIM,
 * falls back to NetworkInfoNormalLogic. Rows keep the normal order, but the outgoing-call row can
 * become three rows and the receiving-call row becomes two or three. The SIM model's isTGCNAll(),
 * isTGCNChina() and isTGCNHongkong() flags decide which split applies.
 */
package com.wellero.trueir.presentation2.page.checkrate.networkinfo.logic;

import android.content.Context;

import com.wellero.trueir.R;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.checkrate.networkinfo.NetworkInfo;
import com.wellero.trueir.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class NetworkInfoTGCNLogic extends NetworkInfoLogic {

    /**
     * Read at each initInfo call, so the rows reflect the SIM model's flags at build time.
     */
    private ISimModel mSimModel;

    public NetworkInfoTGCNLogic(Context context, ISimModel simModel) {
        super(context);

        mSimModel = simModel;
    }

    @Override
    public List<NetworkInfo> initInfo(TariffItem item) {
        // A China Mobile item must also be in China or Hong Kong to get the split rows. For
        // example, a China Mobile item in any other region gets the normal eight rows.
        if (!mSimModel.isTGCN()
                || !(item.isChinaMobile()
                && (item.isChina() || item.isHongkong()))) {
            return new NetworkInfoNormalLogic(getContext()).initInfo(item);
        }

        List<NetworkInfo> networks = new ArrayList<>();
        networks.add(initInfo(R.string.network_info_handset_display, item.handset_display));
        networks.add(initInfo(R.string.network_info_operator_name, item.operator()));

        initOutGoingCall(mSimModel, item, networks);
        initReceivingCall(mSimModel, item, networks);

        networks.add(initInfo(R.string.network_info_sending_sms, initSms(item.sms_float)));
        networks.add(initInfo(R.string.network_info_receiving_sms, initSms(item.receiving_sms_float)));
        networks.add(initInfo(R.string.network_info_data_roaming,
                initDataRoaming(item.data_roaming_charge_float, item.data_roaming_flat_rate_price_float, item.flatRateUnit())));
        networks.add(initInfo(R.string.network_info_support, AppUtils.initSupport(item.availableOn())));

        return networks;
    }

    /**
     * Roaming means the SIM covers the item's region: all regions, or China with a China item, or
     * Hong Kong with a Hong Kong item. In that case there are three rows: local, Thai numbers and
     * other numbers. The local row is labelled China when the item is in China and Hong Kong
     * otherwise. Without coverage there is a single plain outgoing row.
     */
    private void initOutGoingCall(ISimModel simModel, TariffItem item, List<NetworkInfo> networks) {
        boolean isRoaming = (simModel.isTGCNAll())
                || (simModel.isTGCNChina() && item.isChina())
                || (simModel.isTGCNHongkong() && item.isHongkong());

        if (isRoaming) {
            networks.add(
                    initInfo(
                            item.isChina() ? R.string.network_info_outgoing_call_to_china_no : R.string.network_info_outgoing_call_to_hk_no,
                            initCall(item.call_to_local_float)));
            networks.add(
                    initInfo(
                            R.string.network_info_outgoing_call_to_tmh_no,
                            initCall(item.call_to_th_float)
                    )
            );
            networks.add(
                    initInfo(
                            R.string.network_info_outgoing_call_to_other_no,
                            initCall(item.callToOther_float)
                    )
            );
        }
        else {
            networks.add(initInfo(R.string.network_info_outgoing_call, initCall(item.call_to_local_float)));
        }
    }

    /**
     * The row for calls from Thai numbers always comes first. An all-region SIM then gets both a
     * China row and a Hong Kong row. A China SIM gets only the China row, and any other SIM gets
     * only the Hong Kong row.
     */
    private void initReceivingCall(ISimModel simModel, TariffItem item, List<NetworkInfo> networks) {
        networks.add(
                initInfo(
                        R.string.network_info_receiving_call_with_tmh_no,
                        initCall(item.receivingCallTH_float)
                )
        );

        if (simModel.isTGCNAll()) {
            NetworkInfo china;
            NetworkInfo hongkong;
            // The local rate goes to the region the item is in, and the other rate to the other
            // region. Example: a Hong Kong item shows receivingCallOther under China and
            // receivingCallLocal under Hong Kong.
            if (item.isChina()) {
                china = initInfo(
                        R.string.network_info_receiving_call_with_china_no,
                        initCall(item.receivingCallLocal_float)
                );
                hongkong = initInfo(
                        R.string.network_info_receiving_call_with_hk_no,
                        initCall(item.receivingCallOther_float)
                );
            }
            else {
                china = initInfo(
                        R.string.network_info_receiving_call_with_china_no,
                        initCall(item.receivingCallOther_float)
                );
                hongkong = initInfo(
                        R.string.network_info_receiving_call_with_hk_no,
                        initCall(item.receivingCallLocal_float)
                );
            }
            if (china != null) {
                networks.add(china);
            }
            if (hongkong != null) {
                networks.add(hongkong);
            }
        }
        else if (simModel.isTGCNChina()) {
            NetworkInfo oth;
            if (item.isChina()) {
                oth = initInfo(
                        R.string.network_info_receiving_call_with_china_no,
                        initCall(item.receivingCallLocal_float)
                );
            }
            else {
                oth = initInfo(
                        R.string.network_info_receiving_call_with_china_no,
                        initCall(item.receivingCallOther_float)
                );
            }
            if (oth != null) {
                networks.add(oth);
            }
        }
        else {
            NetworkInfo oth;
            // Mirrors the China branch: the single Hong Kong row shows the local rate only when
            // the item is in Hong Kong.
            if (item.isHongkong()) {
                oth = initInfo(
                        R.string.network_info_receiving_call_with_hk_no,
                        initCall(item.receivingCallLocal_float)
                );
            }
            else {
                oth = initInfo(
                        R.string.network_info_receiving_call_with_hk_no,
                        initCall(item.receivingCallOther_float)
                );
            }
            if (oth != null) {
                networks.add(oth);
            }
        }
    }


}
