/*
 * Base for the app's API calls. Its Builder seeds every request with channel, device id, response
 * format, current language and a generated token, and installs IRErrorHandler; subclasses add a
 * method name and extras, then build through doBuild. Requests judge the response by its code and
 * message fields.
 */
package com.wellero.trueir.api;

import android.content.Context;

import com.cyneno.android.tool.api.impl.ApiRequest;
import com.cyneno.android.tool.data.IDataReader;
import com.cyneno.android.tool.utils.HttpUtils;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.utils.AppUtils;

import java.util.Hashtable;

public abstract class IRRequest extends ApiRequest {
    protected IRRequest(Context context, String tag) {
        super(context, tag);
    }

    /**
     * Leaves url unchanged when there are no parameters, so callers get the bare base URL rather
     * than one with an empty query.
     */
    protected String toGetUrl(String url) {
        Hashtable params = getParams();
        if (params != null && params.size() > 0) {
            url += HttpUtils.getParam(params, false, true);
        }
        return url;
    }

    @Override
    protected boolean isSuccess(IDataReader reader) {
        // Success needs the code field to equal the string "200"; a missing code (null) or any
        // other value counts as failure.
        return "200".equals(reader.getTableData("code"));
    }

    @Override
    protected String getApiDescription(IDataReader reader) {
        return reader.getTableData("message");
    }

    public static abstract class Builder<B extends ApiRequest.Builder<B, R>, R extends IRRequest> extends ApiRequest.Builder<B, R> {
        public Builder(Context context) {
            super(context);
            putParam("channel", "android");
            putParam("udid", IRPreference.getUDID());
            putParam("format", "json");
            putParam("lang", LanguageManager.getInstance().getCurrentLanguageString());
            putParam("tk", AppUtils.generateToken(context));
            setErrorHandler(new IRErrorHandler(context));
        }

        public B method(String method) {
            return putParam("method", method);
        }

        @Override
        protected R onBuild() {
            return doBuild(getContext());
        }

        protected abstract R doBuild(Context context);
    }
}
