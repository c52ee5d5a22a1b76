/*
 * Each check sends one GET through OkHttp's enqueue, so check returns at once and the reply
 * arrives on an OkHttp thread. Gson parses the reply into Result, and both a network failure and
 * an unreadable reply reach post as null. post hops to the main looper and picks grant or denial
 * there. A denial with a control block builds a ControlDialogBuilder dialog whose buttons can end
 * the Activity, open a link or grant access. finish only works when mContext is an Activity.
 */
package com.selromex.vas.access_blocking.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.selromex.vas.access_blocking.api.model.AccessBlockingControlModel;
import com.selromex.vas.access_blocking.api.view.ControlDialogBuilder;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the access-blocking server whether this app name, version and reference id may start.
 * <p>
 * GET {@link #URL}?app_name=..&amp;version=..&amp;reference_id=..&amp;platform=android answers
 * {"access":"granted"} or {"access":"denied","control":{title,url,button:{items:[{caption,type,param}]}}}.
 * The result reaches the listener on the main thread, after the caller's current work, so the
 * listener may be set just after check(). A denial also shows the control dialog. When the server
 * cannot be reached or its answer cannot be read, access is denied.
 */
public class AccessBlocking {
    public static final String URL = "http://access-blocking.example/api/check";

    private Context mContext;
    private OnCheckAccessBlockingListener mListener;
    /**
     * Bound to the main looper, so the listener and the dialog always run on the UI thread,
     * whatever thread OkHttp answers on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public AccessBlocking(Context context) {
        mContext = context;
    }

    public void setOnCheckAccessBlockingListener(OnCheckAccessBlockingListener listener) {
        mListener = listener;
    }

    public void check(String appName, String version, String referenceId) {
        // The builder percent-encodes each value, so names and versions with spaces or ampersands
        // do not break the query.
        HttpUrl url = HttpUrl.parse(URL).newBuilder()
                .addQueryParameter("app_name", appName)
                .addQueryParameter("version", version)
                .addQueryParameter("reference_id", referenceId)
                .addQueryParameter("platform", "android")
                .build();
        // A new client is built for each check; enqueue returns immediately and runs one of the
        // two callbacks later.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure becomes a null result, which post turns into a denial without
                // a dialog.
                post(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Result result = null;
                try {
                    // Malformed JSON throws a Gson RuntimeException, and an empty body makes
                    // fromJson return null; either way result stays null and access is denied.
                    result = new Gson().fromJson(response.body().string(), Result.class);
                } catch (RuntimeException | IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the connection on every path, including when
                    // reading the body fails.
                    response.close();
                }
                post(result);
            }
        });
    }

    private void post(final Result result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only the server's grant lets the user on; no answer keeps the gate closed.
                if (result != null && "granted".equals(result.access)) {
                    onGranted();
                } else {
                    // Only the exact lowercase string counts, so {"access":"GRANTED"} is denied;
                    // {"access":"denied"} without a control reaches onAccessDenied but shows no
                    // dialog.
                    onDenied(result == null ? null : result.control);
                }
            }
        });
    }

    private void onGranted() {
        if (mListener != null) {
            mListener.onAccessGranted();
        }
    }

    /**
     * The listener hears of the denial before the dialog is built, so it runs even when no dialog
     * follows.
     */
    private void onDenied(AccessBlockingControlModel control) {
        if (mListener != null) {
            mListener.onAccessDenied();
        }
        if (control == null) {
            return;
        }
        new ControlDialogBuilder(mContext)
                .setControl(control)
                .setNavigationListener(new ControlDialogBuilder.NavigationListener() {
                    @Override
                    public void onTerminate() {
                        // Terminate and close both end the Activity when mContext is one;
                        // otherwise the dialog's button has no effect here.
                        finish();
                    }

                    @Override
                    public void onOpenBrowser(String url) {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }

                    @Override
                    public void onClose() {
                        finish();
                    }

                    // The server lets the user go on (a notice rather than a block).
                    @Override
                    public void onOpenApp() {
                        // So one check can reach the listener twice: onAccessDenied first, then
                        // onAccessGranted from this button.
                        onGranted();
                    }
                })
                .create()
                .show();
    }

    /**
     * Does nothing for a non-Activity context such as the application context.
     */
    private void finish() {
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    /**
     * The field names match the JSON keys "access" and "control", which Gson fills by reflection;
     * absent keys stay null.
     */
    private static class Result {
        String access;
        AccessBlockingControlModel control;
    }

    public interface OnCheckAccessBlockingListener {
        void onAccessGranted();

        void onAccessDenied();
    }
}
