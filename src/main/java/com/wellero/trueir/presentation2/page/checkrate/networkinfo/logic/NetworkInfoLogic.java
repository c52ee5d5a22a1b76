/*
 * Shared base for building a tariff item's label/value rows. It formats prices as text through
 * UsageUtil, attaches a unit string and wraps each result as a NetworkInfo. Subclasses implement
 * initInfo(TariffItem) and decide which rows appear, using the protected formatters and
 * initInfo(int, String) here. The stored Context is used for every string and resource lookup.
 */
package com.wellero.trueir.presentation2.page.checkrate.networkinfo.logic;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.wellero.trueir.R;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation.view.usages.UsageUtil;
import com.wellero.trueir.presentation2.page.checkrate.networkinfo.NetworkInfo;
import com.wellero.trueir.utils.AppUtils;

import java.util.List;

public abstract class NetworkInfoLogic {

    private Context mContext;

    public NetworkInfoLogic(Context context) {
        mContext = context;
    }

    protected Context getContext() {
        return mContext;
    }

    protected String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    protected CharSequence getText(@StringRes int resId) {
        return getContext().getText(resId);
    }

    /**
     * Uses the per-minute unit, the same unit as initCall.
     */
    protected String initDataPerMin(float raw) {
        return init(raw, R.string.check_rate_thb_per_min_unit);
    }

    protected String initDataPerDay(float raw) {
        return init(raw, R.string.check_rate_thb_per_day_unit);
    }

    protected String initSms(float raw) {
        return init(raw, R.string.check_rate_thb_per_sms_unit);
    }

    protected String initCall(float raw) {
        return init(raw, R.string.check_rate_thb_per_min_unit);
    }

    /**
     * Joins a per-MB charge and a flat-rate price with ", ". A negative value leaves its part out.
     * Example: p1 = -1 with p2 = 0 gives only the flat-rate part, and both negative gives null.
     */
    protected String initDataRoaming(float p1, float p2, String plus) {
        String value = null;
        if (p1 >= 0) {
            value = init(p1, R.string.check_rate_thb_per_mb_unit);
        }

        if (p2 >= 0) {
            String add = init(p2, plus);
            // When the per-MB part was skipped, the flat-rate part is returned alone, with no
            // leading separator.
            if (TextUtils.isEmpty(value)) {
                value = add;
            }
            else {
                value = value + ", " + add;
            }
        }

        return value;
    }

    private String init(float raw, @StringRes int resId) {
        return init(raw, getString(resId));
    }

    /**
     * Appends the unit only when the value is not free and not the "-" placeholder, so free
     * amounts and placeholders stay bare. An empty unit also leaves the number alone.
     */
    private String init(float raw, String plus) {
        String value = formatNumberOrFree(raw);
        if (!isFree(raw) && !value.equals("-")) {
            if (!TextUtils.isEmpty(plus)) {
                value = value + " " + plus;
            }
        }
        return value;
    }

    protected String formatNumberOrFree(float raw) {
        return UsageUtil.formatNumberOrFree(getContext(), raw);
    }

    protected boolean isFree(float raw) {
        return UsageUtil.isFree(raw);
    }

    /**
     * The title comes from a string resource. The content is parsed as HTML, so markup in the
     * value is rendered rather than shown as text.
     */
    protected NetworkInfo initInfo(@StringRes int titleResId, String content) {
        NetworkInfo networkInfo = new NetworkInfo();
        networkInfo.title = getText(titleResId);
        networkInfo.detail = AppUtils.fromHtml(content);
        return networkInfo;
    }

    public abstract List<NetworkInfo> initInfo(TariffItem item);
}
