/*
 * Routes callback listeners to per-type listener sets held by one eagerly created singleton. Each
 * set is created once, kept in a field with a typed getter, and also entered in a map keyed by its
 * listener interface. addCallback and removeCallback choose a set by walking the listener's class:
 * first the interfaces the class declares directly, then the same check up its superclass chain. A
 * host-info callback is fetched once at construction and must exist when getHostInfoCallback is
 * called.
 */
package com.nd.sdp.im.imcore.services;

import com.nd.sdp.im.imcore.callback.ICommonCallback;
import com.nd.sdp.im.imcore.callback.IGetHostInfoCallback;
import com.nd.sdp.im.imcore.callback.OnConnectStatusChangedListener;
import com.nd.sdp.im.imcore.callback.OnCoreErrorListener;
import com.nd.sdp.im.imcore.callback.OnDetectBeKilledListener;
import com.nd.sdp.im.imcore.callback.OnLoginStatusChangedListener;
import com.nd.sdp.im.imcore.callback.OnMessageAttrUpdatedListener;
import com.nd.sdp.im.imcore.callback.OnMessageFlagUpdatedListener;
import com.nd.sdp.im.imcore.callback.OnMessageReadListener;
import com.nd.sdp.im.imcore.callback.OnMessageRecallListener;
import com.nd.sdp.im.imcore.callback.OnMessageReceivedListener;
import com.nd.sdp.im.imcore.callback.OnMessageSendListener;
import com.nd.sdp.im.imcore.callback.OnQuerySelfLoginDetailListener;
import com.nd.sdp.im.imcore.callback.OnQueryUserOnlineInfoListener;
import com.nd.sdp.im.imcore.callback.OnUserNoDisturbChangeListener;
import com.nd.sdp.im.imcore.callback.callBackManager.BaseCallBackSet;
import com.nd.sdp.im.imcore.callback.callBackManager.GetHostInfoSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnConnectStatusChangedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnCoreErrorListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnDetectBeKilledListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnLoginStatusChangedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageAttrUpdatedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageFlagUpdatedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageReadListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageRecalledListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageReceivedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageSendListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnQuerySelfLoginDetailListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnQueryUserOnlineInfoListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnUserNoDisturbChangeListenerSet;

import java.util.HashMap;
import java.util.Map;

public class CoreCallbackServiceImpl implements CoreCallbackService {
    private static final String TAG = "CoreCallbackServiceImpl";
    /**
     * Created during class initialisation, so the constructor and its host-info lookup run on
     * first use of the class, and getInstance needs no null check.
     */
    private static CoreCallbackServiceImpl mInstance = new CoreCallbackServiceImpl();
    /**
     * Keys are listener interfaces, never implementation classes; findManager maps an
     * implementation's class to one of these keys.
     */
    private Map<Class<? extends ICommonCallback>, BaseCallBackSet> mCallbackMap;
    private OnMessageRecalledListenerSet mRecallResultListenerManager;
    private OnMessageReadListenerSet mReadListenerManager;
    private OnMessageSendListenerSet mSendResultListenerManager;
    private OnConnectStatusChangedListenerSet mStatusChangedListenerManager;
    private OnLoginStatusChangedListenerSet mLoginStatusChangedListenerManager;
    private OnQueryUserOnlineInfoListenerSet mOnlineInfoListenerManager;
    private OnQuerySelfLoginDetailListenerSet mLoginDetailListenerManager;
    private OnCoreErrorListenerSet mErrorListenerManager;
    private OnMessageReceivedListenerSet mReceivedListenerManager;
    private OnMessageFlagUpdatedListenerSet mFlagUpdatedListenerManager;
    private OnMessageAttrUpdatedListenerSet mAttrUpdatedListenerManager;
    private OnDetectBeKilledListenerSet mOnDetectBeKilledListenerManager;
    private OnUserNoDisturbChangeListenerSet mOnUserNoDisturbChangeListenerSet;
    /**
     * Checked on every getHostInfoCallback call rather than at construction, so a missing provider
     * fails only when the callback is first needed.
     */
    private IGetHostInfoCallback mHostInfoCallback;

    private CoreCallbackServiceImpl() {
        // The map is filled only in this constructor and is only read afterwards, so lookups
        // always see this fixed set of entries.
        mCallbackMap = new HashMap<Class<? extends ICommonCallback>, BaseCallBackSet>();
        mRecallResultListenerManager = new OnMessageRecalledListenerSet();
        mReadListenerManager = new OnMessageReadListenerSet();
        mSendResultListenerManager = new OnMessageSendListenerSet();
        mStatusChangedListenerManager = new OnConnectStatusChangedListenerSet();
        mLoginStatusChangedListenerManager = new OnLoginStatusChangedListenerSet();
        mOnlineInfoListenerManager = new OnQueryUserOnlineInfoListenerSet();
        mLoginDetailListenerManager = new OnQuerySelfLoginDetailListenerSet();
        mErrorListenerManager = new OnCoreErrorListenerSet();
        mReceivedListenerManager = new OnMessageReceivedListenerSet();
        mFlagUpdatedListenerManager = new OnMessageFlagUpdatedListenerSet();
        mAttrUpdatedListenerManager = new OnMessageAttrUpdatedListenerSet();
        mOnDetectBeKilledListenerManager = new OnDetectBeKilledListenerSet();
        mOnUserNoDisturbChangeListenerSet = new OnUserNoDisturbChangeListenerSet();

        // Each entry pairs a listener interface with its set. A set left out of the map could
        // still be reached through its getter, but addCallback would silently ignore listeners of
        // that type.
        mCallbackMap.put(OnMessageReadListener.class, mReadListenerManager);
        mCallbackMap.put(OnMessageRecallListener.class, mRecallResultListenerManager);
        mCallbackMap.put(OnMessageReceivedListener.class, mReceivedListenerManager);
        mCallbackMap.put(OnMessageSendListener.class, mSendResultListenerManager);
        mCallbackMap.put(OnConnectStatusChangedListener.class, mStatusChangedListenerManager);
        mCallbackMap.put(OnLoginStatusChangedListener.class, mLoginStatusChangedListenerManager);
        mCallbackMap.put(OnQueryUserOnlineInfoListener.class, mOnlineInfoListenerManager);
        mCallbackMap.put(OnQuerySelfLoginDetailListener.class, mLoginDetailListenerManager);
        mCallbackMap.put(OnDetectBeKilledListener.class, mOnDetectBeKilledListenerManager);
        mCallbackMap.put(OnCoreErrorListener.class, mErrorListenerManager);

        //从ServiceLoad框架获取对象
        mHostInfoCallback = new GetHostInfoSet().get();

        mCallbackMap.put(OnMessageFlagUpdatedListener.class, mFlagUpdatedListenerManager);
        mCallbackMap.put(OnMessageAttrUpdatedListener.class, mAttrUpdatedListenerManager);
        mCallbackMap.put(OnUserNoDisturbChangeListener.class, mOnUserNoDisturbChangeListenerSet);
    }

    public static CoreCallbackServiceImpl getInstance() {
        return mInstance;
    }

    /**
     * 查询可用管理器并返回
     * @param clz 回调的类
     * @return 对应的管理器, 没找到返回null
     */
    private BaseCallBackSet findManager(Class<?> clz) {
        // The walk ends here after Object, whose superclass is null, so a listener with no
        // registered interface anywhere in its hierarchy gets no set.
        if (clz == null) {
            return null;
        }

        // 找该类实现的接口
        Class<?>[] interfaces = clz.getInterfaces();
        // Interfaces are tried in declaration order and the first registered one wins. A listener
        // that implements both OnMessageSendListener and OnMessageReadListener, in that order,
        // goes only into the send set.
        for (Class<?> clazz : interfaces) {
            BaseCallBackSet manager = mCallbackMap.get(clazz);
            if (manager != null) {
                return manager;
            }
        }

        // 找父类
        return findManager(clz.getSuperclass());
    }

    /**
     * The typed getters return the same set instances that are held in the map, so a listener
     * added through addCallback is visible to any code that reads these sets.
     */
    public OnMessageReceivedListenerSet getReceivedListenerSet(){
        return mReceivedListenerManager;
    }

    public OnMessageRecalledListenerSet getRecallResultListenerSet() {
        return mRecallResultListenerManager;
    }

    public OnMessageReadListenerSet getReadListenerSet() {
        return mReadListenerManager;
    }

    public OnMessageSendListenerSet getSendResultListenerSet() {
        return mSendResultListenerManager;
    }

    public OnConnectStatusChangedListenerSet getStatusChangedListenerSet() {
        return mStatusChangedListenerManager;
    }

    public OnLoginStatusChangedListenerSet getLoginStatusChangedListenerSet() {
        return mLoginStatusChangedListenerManager;
    }

    public OnQueryUserOnlineInfoListenerSet getOnlineInfoListenerSet() {
        return mOnlineInfoListenerManager;
    }

    public OnQuerySelfLoginDetailListenerSet getLoginDetailListenerSet() {
        return mLoginDetailListenerManager;
    }

    public OnDetectBeKilledListenerSet getOnDetectBeKilledListenerSet() {
        return mOnDetectBeKilledListenerManager;
    }

    /**
     * 获取消息标志位更新的监听器列表
     * @return 监听器列表
     */
    public OnMessageFlagUpdatedListenerSet getFlagUpdatedListenerSet() {
        return mFlagUpdatedListenerManager;
    }

    /**
     * 获取消息属性更新的监听器列表
     * @return 监听器列表
     */
    public OnMessageAttrUpdatedListenerSet getAttrUpdatedListenerSet() {
        return mAttrUpdatedListenerManager;
    }

    public OnUserNoDisturbChangeListenerSet getOnUserNoDisturbChangeListenerSet() {
        return mOnUserNoDisturbChangeListenerSet;
    }

    /**
     * 获取主机信息回调, 未声明时抛出异常
     */
    public IGetHostInfoCallback getHostInfoCallback(){

        // Throws rather than return null, so callers need no null check but must expect a
        // RuntimeException when no provider supplied the callback.
        if(mHostInfoCallback == null){
            throw new RuntimeException("please declare a IGetHostInfoCallback implement by provider");
        }
        return mHostInfoCallback;
    }

    public OnCoreErrorListenerSet getErrorListenerSet() {
        return mErrorListenerManager;
    }

    @Override
    public <T extends ICommonCallback> void addCallback(T listener) {
        // A null listener is ignored without error, and so is a listener whose class matches no
        // registered interface.
        if (listener == null) {
            return;
        }

        // The set is chosen from the listener's runtime class, not from the type parameter T, so
        // an anonymous listener is matched through the interface its class implements.
        BaseCallBackSet manager = findManager(listener.getClass());
        if (manager != null) {
            manager.add(listener);
        }
    }

    @Override
    public <T extends ICommonCallback> void removeCallback(T listener) {
        if (listener == null) {
            return;
        }

        // Removal resolves the set the same way as addCallback, so it reaches the set the listener
        // was added to; a listener whose class matches nothing is ignored.
        BaseCallBackSet manager = findManager(listener.getClass());
        if (manager != null) {
            manager.remove(listener);
        }
    }
}
