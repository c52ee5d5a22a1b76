/*
 * Produces the standard eight rows for a tariff item, always in the same order: handset display,
 * operator, outgoing and incoming call rates, outgoing and incoming SMS rates, data roaming, and
 * supported services. Each price goes through the base-class formatters, so units and free or
 * placeholder values are handled the same way for all rows.
 */
package com.wellero.trueir.presentation2.page.checkrate.networkinfo.logic;

import android.content.Context;

import com.wellero.trueir.R;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.page.checkrate.networkinfo.NetworkInfo;
import com.wellero.trueir.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class NetworkInfoNormalLogic extends NetworkInfoLogic {

    public NetworkInfoNormalLogic(Context context) {
        super(context);
    }

    @Override
    public List<NetworkInfo> initInfo(TariffItem item) {
        List<NetworkInfo> networks = new ArrayList<>();
        networks.add(initInfo(R.string.network_info_handset_display, item.handset_display));
        networks.add(initInfo(R.string.network_info_operator_name, item.operator()));
        networks.add(initInfo(R.string.network_info_outgoing_call, initCall(item.call_to_local_float)));
        networks.add(initInfo(R.string.network_info_receiving_call, initCall(item.receiving_call_float)));
        networks.add(initInfo(R.string.network_info_sending_sms, initSms(item.sms_float)));
        networks.add(initInfo(R.string.network_info_receiving_sms, initSms(item.receiving_sms_float)));
        // The roaming row combines the per-MB charge with the flat-rate price, and uses the item's
        // own flat-rate unit as the second unit.
        networks.add(initInfo(R.string.network_info_data_roaming,
                initDataRoaming(item.data_roaming_charge_float, item.data_roaming_flat_rate_price_float, item.flatRateUnit())));
        // The support row text is built by AppUtils.initSupport from the item's availableOn()
        // value.
        networks.add(initInfo(R.string.network_info_support, AppUtils.initSupport(item.availableOn())));

        return networks;
    }
}
