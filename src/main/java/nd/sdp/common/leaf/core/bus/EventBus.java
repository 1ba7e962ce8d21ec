/*
 * A static, process-wide publish/subscribe bus keyed by event name. register scans an object's
 * class hierarchy for @ReceiveEvents methods, cached per class. It files each method as a weakly
 * held Receiver under its listed names, or among the catch-all receivers when none are listed.
 * post delivers on the main looper to the catch-all receivers plus those under the name;
 * postSticky also stores the arguments so later registrants get them at registration. init ties
 * registration to activity creation and destruction.
 */
package nd.sdp.common.leaf.core.bus;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 事件通信总线
 */

public class EventBus {

    final static String TAG = EventBus.class.getSimpleName();

    /**
     * Created lazily on the first post, so every delivery from post runs on the main thread.
     */
    static Handler handler;
    static final Object[] NULL_ARGS = new Object[0];

    // 存储订阅具体事件的Receiver（String是eventKey）
    final static Map<String, Map<Receiver, Boolean>> mapKeyEvent = new ConcurrentHashMap<>();

    // 存储订阅所有事件
    final static Map<Receiver, Boolean> mapAllEvent = new ConcurrentHashMap<>();

    // 存储粘性事件
    final static Map<String, Object[]> mapSticky = new ConcurrentHashMap<>();

    // 存储对象的方法，提高方法索引效率
    final static Map<Class<?>, MethodSpec[]> mapMethod = new ConcurrentHashMap<>();

    EventBus() {
    }

    /**
     * 初始化框架
     *
     * @param application 应用实例
     */
    public static void init(Application application) {
        // Every activity is registered on creation and unregistered on destruction, so its
        // annotated methods receive events without explicit calls.
        application.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle bundle) {
                        EventBus.register(activity);
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        EventBus.unregister(activity);
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }
                });
    }

    /**
     * 发送事件（允许在子线程发送事件）
     *
     * @param eventName 事件名称
     * @param data      事件数据
     */
    public static void post(final String eventName, final Object... data) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        boolean post = handler.post(new Runnable() {
            @Override
            public void run() {
                // The receiver set is snapshotted at delivery time; the lookup also leaves an
                // empty map under names nobody listens to.
                Set<Receiver> receivers = new HashSet<>();
                receivers.addAll(mapAllEvent.keySet());
                receivers.addAll(getReceiverMap(eventName).keySet());
                for (Receiver receiver : receivers) {
                    notifyReceiver(receiver, eventName, data);
                }
            }
        });
        // post returns false when the main looper is exiting; the event is then only logged and
        // dropped.
        if (!post) {
            Log.wtf(TAG, "Post main thread error.");
        }
    }

    /**
     * 发送粘性事件，注册该事件后的接收者可收到该事件
     *
     * @param eventName 事件名称
     * @param args 事件数据
     */
    public static void postSticky(String eventName, Object... args) {
        // Replaces any earlier sticky arguments for this name, then delivers them to current
        // receivers too.
        mapSticky.put(eventName, args);
        post(eventName, args);
    }

    /**
     * 删除指定事件的粘性事件，当（keys为空时）删除所有
     *
     * @param keys 粘性事件的KEY
     */
    public static void clearSticky(String... keys) {
        // With no names, every sticky event is dropped; unknown names are ignored.
        if (keys.length == 0) {
            mapSticky.clear();
            return;
        }
        for (String key : keys) {
            mapSticky.remove(key);
        }
    }

    /**
     * 注册接收者，当（keys为空时）注册监听所有事件
     *
     * @param object 接收者持有的对象
     */
    public static void register(Object object) {
        // Each annotated method becomes its own Receiver, compared by identity, so registering one
        // object twice files it twice. Matching sticky events are delivered synchronously during
        // this call.
        MethodSpec[] methodSpecs = getMethodSpecs(object.getClass());
        for (MethodSpec methodSpec : methodSpecs) {
            Receiver receiver = new Receiver(object, methodSpec);
            registerReceiver(receiver, methodSpec.keys);
        }
    }

    /**
     * 取消注册接收者
     *
     * @param object 接收者持有的对象
     */
    public static void unregister(Object object) {
        // Matches by referent identity and also drops receivers whose referent was collected.
        // Removing during iteration is allowed on these concurrent maps, and emptied per-name maps
        // are kept.
        for (Map<Receiver, Boolean> mapReceiver : mapKeyEvent.values()) {
            for (Receiver receiver : mapReceiver.keySet()) {
                if (receiver.ref.get() == object) {
                    mapReceiver.remove(receiver);
                } else if (receiver.ref.get() == null) {
                    mapReceiver.remove(receiver);
                    Log.wtf(TAG, "Receiver unregistered.");
                }
            }
        }
        for (Receiver receiver : mapAllEvent.keySet()) {
            if (receiver.ref.get() == object || receiver.ref.get() == null) {
                mapAllEvent.remove(receiver);
            }
        }
    }

    /**
     * 获取继承树层级
     *
     * @param type 指定类型
     * @return 层次树集合
     */
    static List<Class<?>> getHierarchy(Class<?> type) {
        // Inserting at index 0 puts the root first; for example, B extends A yields [Object, A,
        // B], so superclass handlers are listed first.
        List<Class<?>> hierarchyList = new ArrayList<>();
        for (Class<?> clazz = type; clazz != null; clazz = clazz.getSuperclass()) {
            hierarchyList.add(0, clazz);
        }
        return hierarchyList;
    }

    /**
     * 获取指定类的 方法信息
     * @param objClass 指定类
     * @return 方法信息
     */
    static MethodSpec[] getMethodSpecs(Class<?> objClass) {
        // The declared methods of every ancestor are scanned, private ones included, once per
        // concrete class.
        MethodSpec[] methodSpecs = mapMethod.get(objClass);
        if (methodSpecs == null) {
            List<MethodSpec> methodSpecList = new ArrayList<>();
            for (Class<?> clazz : getHierarchy(objClass)) {
                for (Method method : clazz.getDeclaredMethods()) {
                    ReceiveEvents receiveEvents = method.getAnnotation(ReceiveEvents.class);
                    if (receiveEvents != null) {
                        methodSpecList.add(new MethodSpec(method, receiveEvents.value()));
                    }
                }
            }
            methodSpecs = methodSpecList.toArray(new MethodSpec[methodSpecList.size()]);
            mapMethod.put(objClass, methodSpecs);
        }
        return methodSpecs;
    }

    /**
     * 获取指定Receivers
     *
     * @param key KEY
     * @return the map
     */
    static Map<Receiver, Boolean> getReceiverMap(String key) {
        // Creates and stores an empty map on first lookup, so callers can always add to the
        // result.
        Map<Receiver, Boolean> receiverMap = mapKeyEvent.get(key);
        if (receiverMap == null) {
            receiverMap = new ConcurrentHashMap<>();
            mapKeyEvent.put(key, receiverMap);
        }
        return receiverMap;
    }

    /**
     * 注册接受者
     * 粘性事件发送给该接收者，以及注册接受者
     * @param receiver 接收者
     * @param keys 注册的事件KEY,如果为空，代表所有的事件
     */
    static void registerReceiver(Receiver receiver, String... keys) {
        // With an empty key list, the receiver gets every stored sticky event first and then joins
        // the catch-all set.
        if (keys.length == 0) {
            for (Map.Entry<String, Object[]> entry : mapSticky.entrySet()) {
                notifyReceiver(receiver, entry.getKey(), entry.getValue());
            }
            mapAllEvent.put(receiver, false);
        } else {
            // Sticky arguments go out for each listed name before the receiver is filed under it.
            for (String key : keys) {
                Object[] params = mapSticky.get(key);
                if (params != null) {
                    notifyReceiver(receiver, key, params);
                }
            }
            for (String key : keys) {
                Map<Receiver, Boolean> rMap = getReceiverMap(key);
                rMap.put(receiver, false);
            }
        }
    }

    /**
     * 取消注册接受者
     * @param receiver 接收者
     */
    static void unregisterReceiver(Receiver receiver) {
        mapAllEvent.remove(receiver);
        // Also drops any per-name map left empty; getReceiverMap recreates it on demand.
        for (String key : mapKeyEvent.keySet()) {
            Map<Receiver, Boolean> mReceiver = mapKeyEvent.get(key);
            mReceiver.remove(receiver);
            if (mReceiver.isEmpty()) {
                mapKeyEvent.remove(key);
            }
        }
    }

    /**
     * 发送消息给指定的接收者
     * @param receiver 接收者
     * @param eventName 事件名
     * @param args 事件参数
     */
    static void notifyReceiver(Receiver receiver, String eventName, Object... args) {
        // An IllegalArgumentException, for example a (String) handler given an Integer or the
        // wrong argument count, is only logged. Any other failure unregisters the receiver, such
        // as an exception thrown by the handler or a collected referent (invoking an instance
        // method on null throws NullPointerException).
        try {
            receiver.onEvent(args);
        } catch (IllegalArgumentException e) {
            Log.wtf(TAG, String.format("Failed to deliver event %s to %s: %s.",
                    eventName, receiver.getClass().getName(), e.getMessage()));
        } catch (Exception e) {
            Log.wtf(TAG, e);
            Log.wtf(TAG, "Receiver unregistered to avoid exception.");
            // Prevent continuous exception
            unregisterReceiver(receiver);
        }
    }

    /**
     * 方法信息
     */
    static class MethodSpec {

        Method method;
        String[] keys;
        Class<?>[] paramTypes;

        /**
         * setAccessible allows non-public handlers; parameter types are read once for the
         * zero-argument check in onEvent.
         */
        MethodSpec(Method method, String[] keys) {
            this.method = method;
            this.keys = keys;
            this.paramTypes = method.getParameterTypes();
            method.setAccessible(true);
        }
    }

    /**
     * 接收者
     */
    static class Receiver {

        /**
         * Held weakly so the bus does not keep the object alive; get may return null at delivery.
         */
        WeakReference<Object> ref;
        MethodSpec spec;

        Receiver(Object ref, MethodSpec spec) {
            this.ref = new WeakReference<>(ref);
            this.spec = spec;
        }

        void onEvent(Object... args)
                throws IllegalAccessException, InvocationTargetException {
            // A parameterless handler gets an empty array whatever was posted; otherwise the
            // posted arguments pass as they are and must match in count and type.
            if (this.spec.paramTypes.length == 0) {
                this.spec.method.invoke(ref.get(), NULL_ARGS);
            } else {
                this.spec.method.invoke(ref.get(), args);
            }
        }
    }
}
