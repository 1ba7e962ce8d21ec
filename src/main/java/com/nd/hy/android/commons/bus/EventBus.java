package com.nd.hy.android.commons.bus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nd.hy.android.commons.bus.ann.ReceiveEvents;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide named events, delivered on the main thread (at once when posted from it).
 * Receivers are EventReceiver objects registered for names, or objects whose methods carry
 * {@link ReceiveEvents}. A sticky event is kept (the last data per name) and also delivered to
 * receivers that register for its name later, until clearStickyEvents.
 */
public final class EventBus {

    private static final String TAG = "EventBus";
    private static final Object NO_DATA = new Object();

    private static final List<Entry> sEntries = new CopyOnWriteArrayList<>();
    private static final Map<String, Object> sSticky = new HashMap<>();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private EventBus() {
    }

    public static void registerReceiver(EventReceiver<?> receiver, String... eventNames) {
        if (receiver == null || eventNames == null) {
            return;
        }
        for (String name : eventNames) {
            Entry entry = new Entry(receiver, name, null);
            sEntries.add(entry);
            deliverSticky(entry);
        }
    }

    public static void unregisterReceiver(EventReceiver<?> receiver) {
        removeTarget(receiver);
    }

    /**
     * Registers every method of the object (and of its superclasses) marked with ReceiveEvents.
     */
    public static void registerAnnotatedReceiver(Object receiver) {
        if (receiver == null) {
            return;
        }
        List<Entry> added = new ArrayList<>();
        for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                ReceiveEvents ann = method.getAnnotation(ReceiveEvents.class);
                if (ann == null || method.getParameterTypes().length > 1) {
                    continue;
                }
                method.setAccessible(true);
                Set<String> names = new LinkedHashSet<>();
                for (String n : ann.name()) {
                    names.add(n);
                }
                for (String n : ann.value()) {
                    names.add(n);
                }
                for (String name : names) {
                    Entry entry = new Entry(receiver, name, method);
                    sEntries.add(entry);
                    added.add(entry);
                }
            }
        }
        for (Entry entry : added) {
            deliverSticky(entry);
        }
    }

    public static void unregisterAnnotatedReceiver(Object receiver) {
        removeTarget(receiver);
    }

    public static void postEvent(String eventName) {
        dispatch(eventName, NO_DATA);
    }

    public static void postEvent(String eventName, Object data) {
        dispatch(eventName, data);
    }

    public static void postEventSticky(String eventName) {
        postEventSticky(eventName, NO_DATA);
    }

    public static void postEventSticky(String eventName, Object data) {
        synchronized (sSticky) {
            sSticky.put(eventName, data);
        }
        dispatch(eventName, data);
    }

    public static void clearStickyEvents(String... eventNames) {
        synchronized (sSticky) {
            if (eventNames == null || eventNames.length == 0) {
                sSticky.clear();
                return;
            }
            for (String name : eventNames) {
                sSticky.remove(name);
            }
        }
    }

    private static void removeTarget(Object target) {
        if (target == null) {
            return;
        }
        for (Entry entry : sEntries) {
            if (entry.target == target) {
                sEntries.remove(entry);
            }
        }
    }

    private static void deliverSticky(Entry entry) {
        Object data;
        synchronized (sSticky) {
            if (!sSticky.containsKey(entry.name)) {
                return;
            }
            data = sSticky.get(entry.name);
        }
        onMain(entry, data);
    }

    private static void dispatch(String eventName, Object data) {
        if (eventName == null) {
            return;
        }
        for (Entry entry : sEntries) {
            if (eventName.equals(entry.name)) {
                onMain(entry, data);
            }
        }
    }

    private static void onMain(final Entry entry, final Object data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            entry.deliver(data);
        } else {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // skipped when unregistered in the meantime
                    if (sEntries.contains(entry)) {
                        entry.deliver(data);
                    }
                }
            });
        }
    }

    private static final class Entry {
        final Object target;
        final String name;
        final Method method;

        Entry(Object target, String name, Method method) {
            this.target = target;
            this.name = name;
            this.method = method;
        }

        @SuppressWarnings("unchecked")
        void deliver(Object data) {
            Object value = data == NO_DATA ? null : data;
            if (method == null) {
                ((EventReceiver<Object>) target).onEvent(name, value);
                return;
            }
            Class<?>[] types = method.getParameterTypes();
            try {
                if (types.length == 0) {
                    method.invoke(target);
                } else if (value == null || box(types[0]).isInstance(value)) {
                    method.invoke(target, value);
                } else {
                    Log.w(TAG, "event " + name + ": " + method + " does not take " + value.getClass().getName());
                }
            } catch (IllegalAccessException e) {
                Log.e(TAG, "event " + name, e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }

        private static Class<?> box(Class<?> type) {
            if (!type.isPrimitive()) {
                return type;
            }
            if (type == int.class) return Integer.class;
            if (type == long.class) return Long.class;
            if (type == boolean.class) return Boolean.class;
            if (type == double.class) return Double.class;
            if (type == float.class) return Float.class;
            if (type == short.class) return Short.class;
            if (type == byte.class) return Byte.class;
            return Character.class;
        }
    }
}
