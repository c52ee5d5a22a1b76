/*
 * Contract for one asynchronous api call: request starts it and OnApiResponseListener receives its
 * single answer.
 */
package com.cyneno.android.tool.api;

public interface IApiRequest {

    interface OnApiResponseListener {

        void onApiResponse( IApiResponse response );
    }

    void request();

    /**
     * The response of a stopped request never reaches the listener.
     */
    void stopRequest();
}
