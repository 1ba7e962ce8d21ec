/*
 * Base for key-value providers that keeps a list of observers per key and sends change
 * notifications to them. addObserver registers an observer under one key or several,
 * removeObserver drops it from every key, and subclasses call notifyChange after changing data.
 * All of these share mObserverHashMap under one lock, and the map is created lazily on first
 * registration. onDestroy empties the registry, so observers must register again to hear later
 * changes.
 */
package com.nd.smartcan.appfactory.dataProvider;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProviderEx;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract public class KvDataProviderBase implements IKvDataProviderEx {
    /**
     * Maps each key to the observers registered for it. It stays null until the first addObserver,
     * and every read or write of it happens under lock.
     */
    private HashMap<String, List<IKvDataObserver>> mObserverHashMap = null;
    private Object lock = new Object();
    
    abstract public void upDate(Map<String, String> data);
    
    abstract public void upDate(String key, String value);
    
    /**
     * Wraps a single key and value in a map, so single updates go through the same dispatch as
     * batch updates.
     */
    public void notifyChange(String key, String data) {
        Map<String, String> map = new HashMap<>();
        map.put(key, data);
        this.notifyChange(map);
    }
    
    protected void notifyChange(Map<String, String> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        
        synchronized (lock) {
            if (mObserverHashMap == null) {
                return;
            }
            
            for (String key : data.keySet()) {
                String value = data.get(key);
                
                // Keys with no registered observer are skipped. For the rest, each observer gets
                // one onChange call per changed key, so an observer registered on two keys that
                // change in one batch is called twice.
                if (mObserverHashMap.containsKey(key)) {
                    List<IKvDataObserver> list = mObserverHashMap.get(key);
                    if (list == null) {
                       continue; 
                    }
                    
                    // Observers run while lock is held. Java monitors are reentrant, so an
                    // observer may call addObserver or removeObserver from inside onChange, and
                    // iterating over this snapshot keeps such edits from disturbing the loop.
                    List<IKvDataObserver> listTemp = new ArrayList<>(list);
                    // 通知其它注册的观察者
                    for (IKvDataObserver o : listTemp) {
                        // 如果某个观察者出现异常，不影响其它观察者收到通知
                        try {
                            o.onChange(this, key, value);
                        } catch (Exception e) {
                            Logger.w("KvDataProviderBase", "通知变化出现异常 " + e.getMessage());
                        }
                    }
                }
            }
        }
    }
    
    public void onDestroy() {
        synchronized (lock) {
            if (mObserverHashMap != null) {
                mObserverHashMap.clear();
            }
        }
    }
    
    @Override
    public void addObserver(String key, IKvDataObserver observer) {
        // key不能为空
        if (TextUtils.isEmpty(key)) {
            return;
        }
        
        if (observer == null) {
            return;
        }
        
        synchronized (lock) {
            if (mObserverHashMap == null) {
                mObserverHashMap = new HashMap<>();
            }
            
            List<IKvDataObserver> list = mObserverHashMap.get(key);
            if (list == null) {
                list = new ArrayList<>();
                mObserverHashMap.put(key, list);
            }
            
            // 对同一个key只能注册一次事件 (contains内部是通过equal比较，而不是==)
            if (!list.contains(observer)) {
                list.add(observer);
            }
        }
    }

    @Override
    public void addObserver(List<String> keys, IKvDataObserver observer) {
        if (keys == null || keys.isEmpty()) {
            return;
        }
        
        if (observer == null) {
            return;
        }
        
        synchronized (lock) {
            if (mObserverHashMap == null) {
                mObserverHashMap = new HashMap<>();
            }
           
            // Unlike the single-key overload, this loop does not check keys for emptiness, so a
            // null or empty entry gets its own list.
            for(String key : keys) {
                List<IKvDataObserver> list = mObserverHashMap.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    mObserverHashMap.put(key, list);
                }
                
                // 对同一个key只能注册一次事件 (contains内部是通过equal比较，而不是==)
                if (!list.contains(observer)) {
                    list.add(observer);
                }
            }
        }
    }
    
    @Override
    public void removeObserver(IKvDataObserver observer) {
        if (observer == null) {
            return;
        }
        
        synchronized (lock) {
            if (mObserverHashMap != null) {
                // The observer is taken out of every key's list; lists that become empty stay in
                // the map.
                for (String key : mObserverHashMap.keySet()) {
                    List<IKvDataObserver> list = mObserverHashMap.get(key);
                    if (list != null) {
                        // remove 内部是通过equal比较，而不是==
                        list.remove(observer);
                    }
                }
            }
        }
    }
    
    @Override
    public Object getObject(String key, Object valueForDefault) {
        return null;
    }
}
