/*
 * Keeps a list of observers for a list-type provider and calls each observer's onChange whenever
 * notifyChange is called. addObserver, removeObserver, notifyChange and onDestroy all guard
 * mObserverList with one lock, and the list is created on the first addObserver. onDestroy empties
 * the list, so earlier observers are no longer notified.
 */
package com.nd.smartcan.appfactory.dataProvider;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

abstract public class ListDataProviderBase implements IListDataProvider {
    private List<IListDataObserver> mObserverList = null;
    private Object lock = new Object();

    /**
     * A copy of the list is iterated while lock is held.
     */
    public void notifyChange() {
        synchronized (lock) {
            if (mObserverList == null) {
                return;
            }
            
            // 通知其它注册的观察者
            for (IListDataObserver o : new ArrayList<>(mObserverList)) {
                // 如果某个观察者出现异常，不影响其它观察者收到通知
                try {
                    // Each observer runs with lock held, so a slow onChange delays addObserver and
                    // removeObserver on other threads. Because the monitor is reentrant, the same
                    // thread can add or remove observers from inside onChange.
                    o.onChange(this);
                } catch (Exception e) {
                    Logger.w("ListDataProviderBase", "通知变化出现异常 " + e.getMessage());
                }
            }
        }
    }

    /**
     * Clears the list while holding lock.
     */
    public void onDestroy() {
        synchronized (lock) {
            if (mObserverList != null) {
                mObserverList.clear();
            }
        }
    }
    
    @Override
    public void addObserver(IListDataObserver observer) {
        if (observer == null) {
            return;
        }
        
        synchronized (lock) {
            if (mObserverList == null) {
                mObserverList = new ArrayList<>();
            }
            
            // There is no duplicate check: an observer added twice gets two onChange calls, and
            // one removeObserver call removes only the first entry.
            mObserverList.add(observer);
        }
    }

    @Override
    public void removeObserver(IListDataObserver observer) {
        if (observer == null) {
            return;
        }
        
        synchronized (lock) {
            if (mObserverList != null) {
                // remove方法内部，是通过equal比较，并不是==
                mObserverList.remove(observer);
            }
        }
    }
}
