package com.nd.android.socialshare.sdk.bean;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * 回调配置：保存注册的各类侦听（分享、授权、初始化）
 */
public class CallbackConfig {

    /**
     * 所有回调侦听的标记接口
     */
    public interface ICallbackListener {
    }

    private final List<ICallbackListener> mListeners = new ArrayList<ICallbackListener>();

    /**
     * A null listener is ignored; one listener may be registered more than once.
     */
    public synchronized void registerListener(ICallbackListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    /**
     * Removes every registration of the listener.
     */
    public synchronized void unregisterListener(ICallbackListener listener) {
        while (mListeners.remove(listener)) {
        }
    }

    /**
     * @return 该侦听注册的次数
     */
    public synchronized int contains(ICallbackListener listener) {
        int count = 0;
        for (ICallbackListener l : mListeners) {
            if (l == listener) {
                count++;
            }
        }
        return count;
    }

    /**
     * The registered listeners of the given type, in registration order; an empty array when none.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T[] getListener(Class<T> listenerClass) {
        List<T> found = new ArrayList<T>();
        for (ICallbackListener l : mListeners) {
            if (listenerClass.isInstance(l)) {
                found.add((T) l);
            }
        }
        return found.toArray((T[]) Array.newInstance(listenerClass, found.size()));
    }

    public synchronized void cleanListeners() {
        mListeners.clear();
    }
}
