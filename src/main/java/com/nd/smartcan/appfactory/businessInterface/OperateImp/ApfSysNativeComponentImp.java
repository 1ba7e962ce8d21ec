/*
 * Keeps two lists of activity lifecycle observers: a common list and a container-only list.
 * Registration appends to one list chosen by a flag, and unregistration removes from both. The
 * getters hand out snapshot copies, so callers can iterate without this object's lock. Every
 * public method is synchronized on the instance, which guards both lists. After clear both fields
 * are null. Later registrations still return true but store nothing, and the getters return empty
 * lists.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfSysNativeComponent;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;

/**
 * 注册监听的生命周期的实现类
 */
public class ApfSysNativeComponentImp implements IApfSysNativeComponent {

    /**
     * TAG
     */
    private static final String TAG = "IApfSysNativeComponentImp";

    /**
     * 观察者列表  普通
     */
    private ArrayList<IActivityLifeCycle> mCommonActivityObserverList = new ArrayList<IActivityLifeCycle>();

    /**
     * 观察者列表  容器
     */
    private ArrayList<IActivityLifeCycle> mContainerActivityObserverList = new ArrayList<IActivityLifeCycle>();

    @Override
    public synchronized boolean registerLifeCycleObserver(IActivityLifeCycle observer) {


        // Configuration is checked before the observer is validated.
        AppFactory.instance().checkConfiguration();

        // A null observer returns false. An observer with a null or blank name throws
        // IllegalStateException instead; for example, a name of "  " trims to length zero and is
        // rejected.
        if (observer == null) {
            return false;
        }
        //如果没有名称，抛出异常
        if (observer.getName() == null || observer.getName().trim().length() == 0) {
            throw new IllegalStateException("registerLifeCycleObserver 注册的观察者中getName不能为空");
        }

        Logger.d(TAG, "registerLifeCycleObserver(IActivityLifeCycle observer) begin");

        try {
            if (null != mCommonActivityObserverList) {
                // Duplicates are not checked, so registering the same observer twice adds it
                // twice.
                mCommonActivityObserverList.add(observer);
            }
        } catch (Exception ex) {
            Logger.w(TAG, ex.getMessage());
            return false;
        } finally {
            Logger.d(TAG, "registerLifeCycleObserver(IActivityLifeCycle observer) end");
        }

        return true;
    }

    @Override
    public synchronized boolean registerLifeCycleObserver(IActivityLifeCycle observer, boolean onlyContainer) {
        AppFactory.instance().checkConfiguration();

        if (observer == null) {
            return false;
        }
        //如果没有名称，抛出异常
        if (observer.getName() == null || observer.getName().trim().length() == 0) {
            throw new IllegalStateException("registerLifeCycleObserver 注册的观察者中getName不能为空");
        }

        Logger.d(TAG, "registerLifeCycleObserver(IActivityLifeCycle observer, boolean onlyContainer) begin");

        try {
            // true sends the observer only to the container list. false sends it to the common
            // list, just as the one-argument overload does.
            if (onlyContainer) {
                if (null != mContainerActivityObserverList) {
                    mContainerActivityObserverList.add(observer);
                }
            } else {
                if (null != mCommonActivityObserverList) {
                    mCommonActivityObserverList.add(observer);
                }
            }
        } catch (Exception ex) {
            Logger.w(TAG, ex.getMessage());
            return false;
        } finally {
            Logger.d(TAG, "registerLifeCycleObserver(IActivityLifeCycle observer, boolean onlyContainer) end");
        }

        return true;
    }


    /**
     * 从两个观察者列表中注销观察者
     * @param observer 观察者
     * @return 是否成功
     */

    @Override
    public synchronized boolean unRegisterLifeCycleObserver(IActivityLifeCycle observer) {
        if (observer == null) {
            return false;
        }
        Logger.d(TAG, "unRegisterLifeCycleObserver(IActivityLifeCycle observer) begin");
        try {
            // Removes from both lists whichever one the observer was added to. ArrayList.remove
            // drops only the first match, so an observer added twice stays once. The method
            // returns true even when the observer was in neither list.
            if (null != mContainerActivityObserverList) {
                mContainerActivityObserverList.remove(observer);
            }
            if (null != mCommonActivityObserverList) {
                mCommonActivityObserverList.remove(observer);
            }
        } catch (Exception ex) {
            Logger.w(TAG, ex.getMessage());
            return false;
        } finally {
            Logger.d(TAG, "unRegisterLifeCycleObserver(IActivityLifeCycle observer) end");
        }

        return true;
    }


    /**
     * 清除缓存池
     */
    public synchronized void clear() {
        Logger.d(TAG, "clear begin");
        try {
            if (mContainerActivityObserverList != null) {
                mContainerActivityObserverList.clear();
            }
            // With the field set to null, later register calls skip the add and the getter returns
            // an empty copy.
            mContainerActivityObserverList = null;


            if (mCommonActivityObserverList != null) {
                mCommonActivityObserverList.clear();
            }
            mCommonActivityObserverList = null;

        } catch (Exception ex) {
            Logger.w(TAG, ex.getMessage());
        } finally {
            Logger.d(TAG, "clear end");
        }
    }


    public synchronized ArrayList<IActivityLifeCycle> getContainerActivityObserverList() {
        Logger.d(TAG, "getContainerActivityObserverList begin");

        // A fresh list is returned on every call. It is empty rather than null when nothing is
        // registered or the list has been cleared, and changing it does not affect the registry.
        ArrayList<IActivityLifeCycle> list_temp = new ArrayList<IActivityLifeCycle>();
        try {
            if (mContainerActivityObserverList != null) {
                if (!mContainerActivityObserverList.isEmpty()) {
                    list_temp.addAll(mContainerActivityObserverList);
                }
            }

        } catch (Exception ex) {
            Logger.w(TAG, ex.getMessage());
        } finally {
            Logger.d(TAG, "getContainerActivityObserverList end");
        }
        return list_temp;

    }

    public synchronized ArrayList<IActivityLifeCycle> getCommonActivityObserverList() {
        Logger.d(TAG, "getCommonActivityObserverList begin");

        ArrayList<IActivityLifeCycle> list_temp = new ArrayList<IActivityLifeCycle>();
        try {
            if (mCommonActivityObserverList != null) {
                if (!mCommonActivityObserverList.isEmpty()) {
                    list_temp.addAll(mCommonActivityObserverList);
                }
            }

        } catch (Exception ex) {
            Logger.w(TAG, ex.getMessage());
        } finally {
            Logger.d(TAG, "getCommonActivityObserverList end");
        }
        return list_temp;
    }
}
