/*
 * Wraps one row of the network-info list as a view type plus an optional payload. The static
 * factories pair each type constant with its payload: title rows carry a String and info rows
 * carry a NetworkInfo. Underline rows carry nothing, so data() returns null for them.
 */
package com.wellero.trueir.presentation2.page.checkrate.networkinfo.viewmodel;

import com.wellero.trueir.presentation2.page.checkrate.networkinfo.NetworkInfo;

public class NetworkInfoViewModel<T>
{
    /**
     * These values are the row kinds a list adapter can switch on through viewType().
     */
    public static final int VIEW_TYPE_TITLE = 1;
    public static final int VIEW_TYPE_INFO = 2;
    public static final int VIEW_TYPE_UNDER_LINE = 3;

    public static final NetworkInfoViewModel<String> createTitle(String title)
    {
        NetworkInfoViewModel<String> viewModel = new NetworkInfoViewModel(VIEW_TYPE_TITLE);

        viewModel.data(title);

        return viewModel;
    }

    /**
     * Builds a fresh NetworkInfo from the two texts and hands it to the NetworkInfo overload, so
     * both paths produce the same VIEW_TYPE_INFO row.
     */
    public static final NetworkInfoViewModel<NetworkInfo> createInfo(CharSequence title, CharSequence detail)
    {
        NetworkInfo networkInfo = new NetworkInfo();

        networkInfo.title = title;
        networkInfo.detail = detail;

        return createInfo(networkInfo);
    }

    /**
     * No data is set here, so callers must not read data() on an underline row.
     */
    public static final NetworkInfoViewModel createUnderLine()
    {
        return new NetworkInfoViewModel(VIEW_TYPE_UNDER_LINE);
    }

    public static final NetworkInfoViewModel<NetworkInfo> createInfo(NetworkInfo networkInfo)
    {
        NetworkInfoViewModel<NetworkInfo> viewModel = new NetworkInfoViewModel(VIEW_TYPE_INFO);

        viewModel.data(networkInfo);

        return viewModel;
    }

    /**
     * Fixed at construction; only the payload can be replaced later through data(T).
     */
    private int     mViewType;
    private T       mData;

    public NetworkInfoViewModel(int viewType)
    {
        mViewType = viewType;
    }

    public int viewType()
    {
        return mViewType;
    }

    public void data(T data)
    {
        mData = data;
    }

    public T data()
    {
        return mData;
    }
}
