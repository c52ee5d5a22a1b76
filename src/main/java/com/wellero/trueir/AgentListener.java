/*
 * Receives the outcome of a request: a vector of parsed items on success, or a code, description
 * and URL on failure or on reaching the credit limit.
 */
package com.wellero.trueir;

import com.wellero.trueir.data.item.DataItem;

import java.util.Vector;

public interface AgentListener<T extends DataItem> {
    void onSuccess(int pRespCode, Vector<T> item);
    void onFailed(int pRespCode, String pRespDesc, String pUrl);
    void onReachCreditLimit(int pRespCode, String pRespDesc, String pUrl);
}
