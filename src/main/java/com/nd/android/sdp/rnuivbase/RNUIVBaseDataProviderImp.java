/*
 * Registers a key-value data provider under a fixed name and filter. The only lookup that returns
 * a value is getInt, which reads the cache expiration from the RNUIVBaseInstance singleton. It
 * also keeps a map from key to observer list, guarded by one lock object. Observers join it by
 * single key or by key list, are removed across all keys, and the map is emptied on destroy.
 * String, float and long reads return null, and updates are ignored.
 */
package com.nd.android.sdp.rnuivbase;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RNUIVBaseDataProviderImp extends KvDataProviderBase implements
        IKvDataProvider {

    static final String FILTER_RN_ENTRANY_CACHE = "com.nd.sdp.component.rnuiv.filter";
    static final String PROVIDER_NAME = "com.nd.sdp.component.rnuiv";
    private Object lock = new Object();
    /**
     * Created lazily on the first addObserver, so it stays null until then, and every reader
     * checks for null.
     */
    private HashMap<String, List<IKvDataObserver>> mObserverHashMap = null;

    public RNUIVBaseDataProviderImp() {
    }
    @Override
    public void addObserver(String s, IKvDataObserver iKvDataObserver) {
        // Empty keys and null observers are ignored without error.
        if (TextUtils.isEmpty(s) || null == iKvDataObserver) return;
        synchronized (this.lock) {
            if (null == this.mObserverHashMap) {
                this.mObserverHashMap = new HashMap();
            }

            List observerList = (List)this.mObserverHashMap.get(s);
            if (null == observerList) {
                observerList = new ArrayList();
                this.mObserverHashMap.put(s, observerList);
            }

            // An observer added twice for the same key is stored once.
            if (!observerList.contains(iKvDataObserver)) {
                observerList.add(iKvDataObserver);
            }

        }
    }

    @Override
    public void addObserver(List<String> list, IKvDataObserver observer) {
        // A null or empty key list does nothing; each key in the list gets its own observer list,
        // created on demand.
        if (list == null || list.isEmpty() || observer == null) return;

        synchronized (lock) {
            if (mObserverHashMap == null) mObserverHashMap = new HashMap<String, List<IKvDataObserver>>();
            for (String key : list) {
                List<IKvDataObserver> observerList = mObserverHashMap.get(key);
                if (observerList == null) {
                    observerList = new ArrayList<IKvDataObserver>();
                    mObserverHashMap.put(key, observerList);
                }
                if (!observerList.contains(observer)) observerList.add(observer);
            }
        }
    }

    @Override
    public void removeObserver(IKvDataObserver iKvDataObserver) {
        if (null == iKvDataObserver) return;

        synchronized (lock) {
            if (mObserverHashMap != null) {
                for (String key : mObserverHashMap.keySet()) {
                    List<IKvDataObserver> observerList = mObserverHashMap.get(key);
                    // Removal leaves empty lists in the map rather than deleting their keys.
                    if (null != observerList) observerList.remove(iKvDataObserver);
                }
            }
        }
    }

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public List<String> getProviderFilter() {
        // A new list is built on each call, so a caller changing it does not affect later calls.
        List<String> list = new ArrayList<String>();
        list.add(FILTER_RN_ENTRANY_CACHE);
        return list;
    }
    @Override
    public String getString(String s) {
        return null;
    }

    @Override
    public void upDate(String s, String s1) {

    }

    @Override
    public void upDate(Map<String, String> map) {

    }

    @Override
    public void onDestroy() {
        synchronized (lock) {
            if (mObserverHashMap != null) mObserverHashMap.clear();
        }
    }
    @Override
    public Integer getInt(String s) throws NumberFormatException {
        // The key is not consulted: any key yields the expiration in seconds stored by the
        // component's afterInit, or 0 if that has not run yet.
        return RNUIVBaseInstance.instance().getCacheTimestamp();
    }

    @Override
    public Float getFloat(String s) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String s) throws NumberFormatException {
        return null;
    }
}
