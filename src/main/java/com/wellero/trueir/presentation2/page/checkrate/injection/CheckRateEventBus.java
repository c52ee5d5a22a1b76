/*
 * Keeps four separate listener lists, one per event kind: a single network tariff, a single
 * package code, a full tariff list and a package model. Each register method creates its list on
 * first use and ignores null or already registered listeners. Unregister does nothing for null or
 * for a list that was never created. The send methods wrap the payload in a new Event and call
 * every listener of the matching list in registration order, synchronously on the caller's thread.
 * With no listeners, nothing happens.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection;

import com.wellero.trueir.components.eventbus.Event;
import com.wellero.trueir.components.eventbus.EventListener;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.data.item.TariffItem;

import java.util.ArrayList;
import java.util.List;

public class CheckRateEventBus {

    /**
     * Each list stays null until its first registration, which is why every send and unregister
     * path checks for null.
     */
    private List<EventListener<Event<TariffItem>>> mViewNetworkInfoListener;
    private List<EventListener<Event<PackageCodeItem>>> mViewPackageInfoListener;
    private List<EventListener<Event<List<TariffItem>>>> mViewAllNetworkInfoListener;
    private List<EventListener<Event<CheckRatePackageModel>>> mViewAllPackageInfoListener;

    public void registerViewNetworkInfoListener(EventListener<Event<TariffItem>> listener) {
        if(listener != null) {
            if(mViewNetworkInfoListener == null) {
                mViewNetworkInfoListener = new ArrayList<>();
            }

            // contains compares with equals, so the same listener registered twice is called only
            // once per event.
            if(!mViewNetworkInfoListener.contains(listener)) {
                mViewNetworkInfoListener.add(listener);
            }
        }
    }

    public void unRegisterViewNetworkInfoListener(EventListener<Event<TariffItem>> listener) {
        if(listener != null && mViewNetworkInfoListener != null) {
            mViewNetworkInfoListener.remove(listener);
        }
    }

    public void registerViewPackageInfoListener(EventListener<Event<PackageCodeItem>> listener) {
        if(listener != null) {
            if(mViewPackageInfoListener == null) {
                mViewPackageInfoListener = new ArrayList<>();
            }

            if(!mViewPackageInfoListener.contains(listener)) {
                mViewPackageInfoListener.add(listener);
            }
        }
    }

    public void unRegisterViewPackageInfoListener(EventListener<Event<PackageCodeItem>> listener) {
        if(listener != null && mViewPackageInfoListener != null) {
            mViewPackageInfoListener.remove(listener);
        }
    }

    public void registerViewAllNetworkInfoListener(EventListener<Event<List<TariffItem>>> listener) {
        if(listener != null) {
            if(mViewAllNetworkInfoListener == null) {
                mViewAllNetworkInfoListener = new ArrayList<>();
            }

            if(!mViewAllNetworkInfoListener.contains(listener)) {
                mViewAllNetworkInfoListener.add(listener);
            }
        }
    }

    public void unRegisterViewAllNetworkInfoListener(EventListener<Event<List<TariffItem>>> listener) {
        if(listener != null && mViewAllNetworkInfoListener != null) {
            mViewAllNetworkInfoListener.remove(listener);
        }
    }

    public void registerViewAllPackageInfoListener(EventListener<Event<CheckRatePackageModel>> listener) {
        if(listener != null) {
            if(mViewAllPackageInfoListener == null) {
                mViewAllPackageInfoListener = new ArrayList<>();
            }

            if(!mViewAllPackageInfoListener.contains(listener)) {
                mViewAllPackageInfoListener.add(listener);
            }
        }
    }

    public void unRegisterViewAllPackageInfoListener(EventListener<Event<CheckRatePackageModel>> listener) {
        if(listener != null && mViewAllPackageInfoListener != null) {
            mViewAllPackageInfoListener.remove(listener);
        }
    }

    /**
     * The overload is picked by argument type: a single TariffItem goes to the network-info
     * listeners.
     */
    public void sendNetworkEvent(TariffItem tariff) {
        updateEvent(new Event<>(tariff), mViewNetworkInfoListener);
    }

    /**
     * A tariff list goes to the view-all network listeners instead of the single-tariff ones.
     */
    public void sendNetworkEvent(List<TariffItem> tariffs) {
        updateEvent(new Event<>(tariffs), mViewAllNetworkInfoListener);
    }

    /**
     * A single package code goes to the package-info listeners.
     */
    public void sendPackageEvent(PackageCodeItem packageCode) {
        updateEvent(new Event<>(packageCode), mViewPackageInfoListener);
    }

    /**
     * A package model goes to the view-all package listeners.
     */
    public void sendPackageEvent(CheckRatePackageModel packageModel) {
        updateEvent(new Event<>(packageModel), mViewAllPackageInfoListener);
    }

    /**
     * The type parameter ties the event payload type to the listener list, so a payload can only
     * reach listeners declared for its type.
     */
    private <D> void updateEvent(Event<D> event, List<EventListener<Event<D>>> listeners) {
        if(listeners != null && listeners.size() > 0) {
            for(EventListener<Event<D>> listener : listeners) {
                listener.onEvent(event);
            }
        }
    }
}
