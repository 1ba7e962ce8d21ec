package com.nd.android.commons.bus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nd.android.commons.bus.ann.ReceiveEvents;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件通信总线
 *
 * 接收者在主线程收到事件: 主线程发送时立即分发, 子线程发送时转到主线程分发.
 */
public final class EventBus {

    private static final String TAG = "EventBus";

    // 存储订阅具体事件的接收者（String是事件名）
    private static final Map<String, List<EventReceiver>> sReceivers = new ConcurrentHashMap<>();

    // 存储粘性事件
    private static final Map<String, Object> sStickyEvents = new ConcurrentHashMap<>();

    // 注解注册的对象及其生成的接收者
    private static final Map<Object, List<EventReceiver>> sAnnotatedReceivers = new ConcurrentHashMap<>();

    private static final Object NULL_DATA = new Object();

    private static Handler sHandler;

    private EventBus() {
    }

    /**
     * 发送不带数据的事件
     *
     * @param eventName 事件名称
     */
    public static void postEvent(String eventName) {
        postEvent(eventName, null);
    }

    /**
     * 发送事件
     *
     * @param eventName 事件名称
     * @param data      事件数据
     */
    public static void postEvent(final String eventName, final Object data) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dispatch(eventName, data);
            }
        });
    }

    /**
     * Runs at once on the main thread, else posts to it.
     */
    private static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        sHandler.post(runnable);
    }

    /**
     * 发送不带数据的粘性事件
     *
     * @param eventName 事件名称
     */
    public static void postEventSticky(String eventName) {
        postEventSticky(eventName, null);
    }

    /**
     * 发送粘性事件，之后注册该事件的接收者也可收到该事件
     *
     * @param eventName 事件名称
     * @param data      事件数据
     */
    public static void postEventSticky(String eventName, Object data) {
        sStickyEvents.put(eventName, data == null ? NULL_DATA : data);
        postEvent(eventName, data);
    }

    /**
     * 删除指定事件的粘性事件
     *
     * @param eventNames 事件名称
     */
    public static void clearStickyEvents(String... eventNames) {
        for (String eventName : eventNames) {
            sStickyEvents.remove(eventName);
        }
    }

    /**
     * 注册接收者，已有的同名粘性事件会立即发给它
     *
     * @param receiver   接收者
     * @param eventNames 接收的事件名称
     */
    public static void registerReceiver(EventReceiver receiver, String... eventNames) {
        if (receiver == null) {
            return;
        }
        final EventReceiver target = receiver;
        for (final String eventName : eventNames) {
            List<EventReceiver> list;
            synchronized (sReceivers) {
                list = sReceivers.get(eventName);
                if (list == null) {
                    list = new CopyOnWriteArrayList<>();
                    sReceivers.put(eventName, list);
                }
            }
            if (!list.contains(receiver)) {
                list.add(receiver);
            }
            Object sticky = sStickyEvents.get(eventName);
            if (sticky != null) {
                final Object stickyData = sticky == NULL_DATA ? null : sticky;
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyReceiver(target, eventName, stickyData);
                    }
                });
            }
        }
    }

    /**
     * 取消注册接收者（所有事件）
     *
     * @param receiver 接收者
     */
    public static void unregisterReceiver(EventReceiver receiver) {
        for (List<EventReceiver> list : sReceivers.values()) {
            list.remove(receiver);
        }
    }

    /**
     * 注册对象中被 @ReceiveEvents 标注的方法
     *
     * @param object 接收者对象
     */
    public static void registerAnnotatedReceiver(final Object object) {
        if (object == null || sAnnotatedReceivers.containsKey(object)) {
            return;
        }
        List<EventReceiver> receivers = new ArrayList<>();
        for (Class<?> clazz = object.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (final Method method : clazz.getDeclaredMethods()) {
                ReceiveEvents receiveEvents = method.getAnnotation(ReceiveEvents.class);
                if (receiveEvents == null) {
                    continue;
                }
                method.setAccessible(true);
                EventReceiver<Object> receiver = new EventReceiver<Object>() {
                    @Override
                    public void onEvent(String eventName, Object data) {
                        try {
                            if (method.getParameterTypes().length == 0) {
                                method.invoke(object);
                            } else {
                                method.invoke(object, data == null && method.getParameterTypes()[0] == String.class ? eventName : data);
                            }
                        } catch (Exception e) {
                            Log.w(TAG, "deliver " + eventName + " to " + method + " failed", e);
                        }
                    }
                };
                receivers.add(receiver);
                registerReceiver(receiver, receiveEvents.name());
            }
        }
        sAnnotatedReceivers.put(object, receivers);
    }

    /**
     * 取消注册对象中被 @ReceiveEvents 标注的方法
     *
     * @param object 接收者对象
     */
    public static void unregisterAnnotatedReceiver(Object object) {
        if (object == null) {
            return;
        }
        List<EventReceiver> receivers = sAnnotatedReceivers.remove(object);
        if (receivers != null) {
            for (EventReceiver receiver : receivers) {
                unregisterReceiver(receiver);
            }
        }
    }

    private static void dispatch(String eventName, Object data) {
        List<EventReceiver> list = sReceivers.get(eventName);
        if (list == null) {
            return;
        }
        for (EventReceiver receiver : list) {
            notifyReceiver(receiver, eventName, data);
        }
    }

    @SuppressWarnings("unchecked")
    private static void notifyReceiver(EventReceiver receiver, String eventName, Object data) {
        try {
            receiver.onEvent(eventName, data);
        } catch (ClassCastException e) {
            Log.w(TAG, "event " + eventName + " carries data of another type: " + e.getMessage());
        }
    }
}
