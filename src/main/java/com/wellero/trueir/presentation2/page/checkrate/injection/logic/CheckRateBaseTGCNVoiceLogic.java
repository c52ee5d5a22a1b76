/*
 * Shared helpers for voice check-rate rows: per-minute price cells, an SMS label text, and a
 * bold-prefixed HTML SMS remark. Subclasses build the row itself through createVoiceViewModel.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.logic;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.StringRes;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IIRDatabase;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation.view.usages.UsageUtil;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel.CheckRateNetworkPriceViewModel;

public abstract class CheckRateBaseTGCNVoiceLogic extends BaseLogic {

    public CheckRateBaseTGCNVoiceLogic(Context context, CheckRateContract2.ICheckRateModel checkRateModel, IIRDatabase irDatabase) {
        super(context, checkRateModel, irDatabase);
    }

    protected CheckRateNetworkPriceViewModel createPrice(float price, @StringRes int titleRes) {
        // A negative price returns null so callers drop the cell, and a title resource of 0 leaves
        // the title null. A zero price shows the free text but keeps the per-minute unit.
        if (price >= 0) {
            return new CheckRateNetworkPriceViewModel()
                    .title(titleRes != 0 ? getString(titleRes) : null)
                    .value(formatNumberOrFree(price))
                    .valueColor(Color.BLACK)
                    .unit(getString(R.string.check_rate_thb_per_min_unit));
        } else
            return null;
    }

    protected CharSequence createDisplaySms(String remark) {
        Spanned display = null;

        // A null or empty remark returns null. Otherwise the bold SMS label is prefixed and the
        // string is parsed as HTML, with the mode flag on API 24+ and the one-argument call before
        // that.
        if (!TextUtils.isEmpty(remark)) {
            String smsText = "<b>" + getString(R.string.check_rate_sms) + " : </b>";
            int versionWithNewFlag = Build.VERSION.SDK_INT;
            if (versionWithNewFlag >= Build.VERSION_CODES.N) {
                display = Html.fromHtml(smsText + remark, Html.FROM_HTML_MODE_LEGACY);
            } else {
                //noinspection deprecation
                display = Html.fromHtml(smsText + remark);
            }
        }

        return display;
    }

    protected String createSms(String title, float sendingSms) {
        String unitSms = " " + getString(R.string.check_rate_thb_per_sms_unit);
        // Zero yields the title, a space and the free text with no unit; a title T with 1.5 gives
        // T, the formatted 1.5 and the per-SMS unit.
        return (title + " ") + ((sendingSms == 0) ? getString(R.string.check_rate_free) : UsageUtil.formatNumber(sendingSms) + unitSms);
    }

    protected abstract CheckRateContract2.ICheckRateNetworkViewModel createVoiceViewModel(TariffItem tariffItem);
}
