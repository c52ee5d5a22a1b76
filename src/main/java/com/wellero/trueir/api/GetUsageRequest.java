/*
 * Requests roaming usage for the stored subscriber. The Builder starts with method getBalance plus
 * the MSISDN, phone type and SIM type read from IRPreference. Optional from and to calls add a
 * date range, each date in two formats. onInitialRequest sends every parameter as a GET query on
 * the base URL and returns an Xson reader named "data_roaming" that fills a UsagePostpaidModel.
 */
package com.wellero.trueir.api;

import android.content.Context;
import android.util.Log;

import com.cyneno.android.tool.data.IDataReader;
import com.cyneno.android.tool.data.datareader.Xson;
import com.wellero.trueir.TrueIRApplication;
import com.wellero.trueir.connection.IRHttpGetConnection;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePostpaidModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GetUsageRequest extends IRRequest {
    public static final String TAG = GetUsageRequest.class.getName();

    private GetUsageRequest(Context context) {
        super(context, TAG);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected IDataReader onInitialRequest(Context context) {
        String url = toGetUrl(IApiList.URL);
        IRHttpGetConnection connection = new IRHttpGetConnection(context, url);
        connection.setFollowRedirect(true);

        Log.d(TAG, "onInitialRequest: " + url);

        return new Xson
                .Builder<>("data_roaming")
                .setConnection(connection)
                .setDataHolder(new UsagePostpaidModel())
                .build();
    }

    public static class Builder extends IRRequest.Builder<Builder, GetUsageRequest> {
        /**
         * Created once per builder and reused by from and to; SimpleDateFormat and Calendar are
         * not thread-safe, so a builder should stay on one thread.
         */
        private SimpleDateFormat mThaiDateFormat;
        private SimpleDateFormat mVisitDateFormat;
        private Calendar mCalendar;

        public Builder(Context context) {
            super(context);
            method("getBalance");
            msisdn(IRPreference.getMSISDN());
            phoneType(IRPreference.getPhoneType());
            simType(IRPreference.getSimType());
            mVisitDateFormat = TrueIRApplication.createCurrentDateFormat();
            mThaiDateFormat = TrueIRApplication.createThaiDateFormat();
            mCalendar = Calendar.getInstance();
        }

        public Builder test1() {
            return putParam("case", "1");
        }

        public Builder msisdn(String mobileNumber) {
            return putParam("msisdn", mobileNumber);
        }

        public Builder phoneType(String phoneType) {
            return putParam("phone_type", phoneType);
        }

        public Builder simType(String simType) {
            return putParam("sim_type", simType);
        }

        /**
         * Turns epoch milliseconds into a Date through the shared calendar and adds it twice:
         * start_date_th in the Thai format and start_date_visit in the current-date format, so the
         * server gets both renderings of the same instant.
         */
        public Builder from(long from) {
            mCalendar.setTimeInMillis(from);
            Date date = mCalendar.getTime();
            return putParam("start_date_th", mThaiDateFormat.format(date))
                    .putParam("start_date_visit", mVisitDateFormat.format(date));
        }

        /**
         * Same as from but for the end keys; each call formats its date at once, so reusing
         * mCalendar never lets from and to overwrite each other's values.
         */
        public Builder to(long to) {
            mCalendar.setTimeInMillis(to);
            Date date = mCalendar.getTime();
            return putParam("end_date_th", mThaiDateFormat.format(date))
                    .putParam("end_date_visit", mVisitDateFormat.format(date));
        }

        @Override
        protected GetUsageRequest doBuild(Context context) {
            return new GetUsageRequest(context);
        }
    }
}
