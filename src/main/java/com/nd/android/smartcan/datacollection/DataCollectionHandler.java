package com.nd.android.smartcan.datacollection;

import android.util.Log;

import com.nd.android.smartcan.datacollection.help.EventInfo;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * 事件的保存分发: keeps each trace's waiting events and hands them to the trace's EventSave, or to
 * the default one set by setEventSave. Savers run one at a time.
 */
public final class DataCollectionHandler {

    private static final String TAG = "DataCollectionHandler";

    /** A trace's events are saved in the background once this many are waiting. */
    private static final int FLUSH_COUNT = 20;
    /** A trace with no saver keeps at most this many events; the oldest are dropped. */
    private static final int MAX_PENDING = 500;

    private static final Map<String, EventSave> sEventSaves = new HashMap<String, EventSave>();
    private static final Map<String, Deque<EventInfo>> sPending = new HashMap<String, Deque<EventInfo>>();
    private static final Object sSaveLock = new Object();
    private static EventSave sDefaultEventSave;
    private static ExecutorService sExecutor;

    private DataCollectionHandler() {
    }

    /**
     * 设置一个采集名的保存者，替换之前设置的
     */
    public static void addEventSave(String traceName, EventSave eventSave) {
        synchronized (sPending) {
            sEventSaves.put(traceName, eventSave);
        }
    }

    /**
     * 设置默认的保存者: saves the traces that have no saver of their own.
     *
     * @param tag 设置者的标识，只用于日志
     */
    public static void setEventSave(String tag, EventSave eventSave) {
        Log.d(TAG, "default EventSave set by " + tag);
        synchronized (sPending) {
            sDefaultEventSave = eventSave;
        }
    }

    static void post(EventInfo info) {
        EventSave save;
        Deque<EventInfo> batch = null;
        synchronized (sPending) {
            Deque<EventInfo> pending = sPending.get(info.getTraceName());
            if (pending == null) {
                pending = new ArrayDeque<EventInfo>();
                sPending.put(info.getTraceName(), pending);
            }
            pending.add(info);
            save = saverOf(info.getTraceName());
            if (save == null) {
                if (pending.size() > MAX_PENDING) {
                    pending.poll();
                }
            } else if (pending.size() >= FLUSH_COUNT) {
                batch = pending;
                sPending.remove(info.getTraceName());
            }
            if (batch != null) {
                final EventSave fSave = save;
                final Deque<EventInfo> fBatch = batch;
                executor().execute(new Runnable() {
                    @Override
                    public void run() {
                        save(fSave, fBatch);
                    }
                });
            }
        }
    }

    /**
     * Saves every trace that has a saver, after the batches already queued, and waits until done.
     */
    static void flushAll() {
        final Map<EventSave, Deque<EventInfo>> batches = new HashMap<EventSave, Deque<EventInfo>>();
        Future<?> done;
        synchronized (sPending) {
            for (String traceName : sPending.keySet().toArray(new String[0])) {
                EventSave save = saverOf(traceName);
                if (save == null) {
                    continue;
                }
                Deque<EventInfo> batch = batches.get(save);
                if (batch == null) {
                    batches.put(save, sPending.remove(traceName));
                } else {
                    batch.addAll(sPending.remove(traceName));
                }
            }
            done = executor().submit(new Runnable() {
                @Override
                public void run() {
                    for (Map.Entry<EventSave, Deque<EventInfo>> entry : batches.entrySet()) {
                        save(entry.getKey(), entry.getValue());
                    }
                }
            });
        }
        try {
            done.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            Log.w(TAG, "save events failed: " + e.getMessage());
        }
    }

    private static EventSave saverOf(String traceName) {
        EventSave save = sEventSaves.get(traceName);
        return save != null ? save : sDefaultEventSave;
    }

    private static void save(EventSave save, Deque<EventInfo> batch) {
        synchronized (sSaveLock) {
            try {
                save.save(batch);
            } catch (Exception e) {
                Log.w(TAG, "save events failed: " + e.getMessage());
            }
        }
    }

    private static synchronized ExecutorService executor() {
        if (sExecutor == null) {
            sExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "DataCollectionHandler");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return sExecutor;
    }
}
