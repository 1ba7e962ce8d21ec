package com.nd.hy.android.hermes.frame.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.nd.hy.android.hermes.frame.base.Request;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 跟踪执行中的请求和它们的监听者. 请求结束时通知在场的监听者(主线程); 没有监听者时(页面已暂停)
 * 把结果缓存起来, 页面恢复时用 callListenerWithCachedData 取走.
 */
public class RequestManager {

    public interface RequestListener extends EventListener {

        void onRequestFinished(Request request, Bundle resultData);

        void onRequestConnectionError(Request request, int statusCode);

        void onRequestDataError(Request request);

        void onRequestCustomError(Request request, Bundle resultData);
    }

    private static final int TYPE_FINISHED = 0;
    private static final int TYPE_CONNECTION_ERROR = 1;
    private static final int TYPE_DATA_ERROR = 2;
    private static final int TYPE_CUSTOM_ERROR = 3;

    /**
     * 无人接收的结果最多缓存的个数
     */
    private static final int MAX_CACHED_RESULTS = 30;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Map<Request, List<RequestListener>> mInProgress = new HashMap<Request, List<RequestListener>>();

    private final Map<Request, Outcome> mCachedResults = new LinkedHashMap<Request, Outcome>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Request, Outcome> eldest) {
            return size() > MAX_CACHED_RESULTS;
        }
    };

    private static class Outcome {
        int type;
        int statusCode;
        Bundle data;

        Outcome(int type, int statusCode, Bundle data) {
            this.type = type;
            this.statusCode = statusCode;
            this.data = data;
        }
    }

    public synchronized void onRequestStarted(Request request, RequestListener listener) {
        List<RequestListener> listeners = new ArrayList<RequestListener>();
        if (listener != null) {
            listeners.add(listener);
        }
        mInProgress.put(request, listeners);
    }

    public synchronized boolean isRequestInProgress(Request request) {
        return mInProgress.containsKey(request);
    }

    public synchronized void addRequestListener(RequestListener listener, Request request) {
        List<RequestListener> listeners = mInProgress.get(request);
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeRequestListener(RequestListener listener) {
        for (List<RequestListener> listeners : mInProgress.values()) {
            listeners.remove(listener);
        }
    }

    /**
     * 把缓存的结果交给监听者并移出缓存; 没有缓存的结果(已被挤出)时按数据错误通知
     */
    public void callListenerWithCachedData(RequestListener listener, Request request) {
        Outcome outcome;
        synchronized (this) {
            outcome = mCachedResults.remove(request);
        }
        if (outcome == null) {
            listener.onRequestDataError(request);
            return;
        }
        deliver(listener, request, outcome);
    }

    public void finish(Request request, Bundle resultData) {
        complete(request, new Outcome(TYPE_FINISHED, 0, resultData == null ? new Bundle() : resultData));
    }

    public void connectionError(Request request, int statusCode) {
        complete(request, new Outcome(TYPE_CONNECTION_ERROR, statusCode, null));
    }

    public void dataError(Request request) {
        complete(request, new Outcome(TYPE_DATA_ERROR, 0, null));
    }

    public void customError(Request request, Bundle resultData) {
        complete(request, new Outcome(TYPE_CUSTOM_ERROR, 0, resultData == null ? new Bundle() : resultData));
    }

    /**
     * 在主线程结束请求: 有监听者就逐个通知, 否则缓存结果
     */
    private void complete(final Request request, final Outcome outcome) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                List<RequestListener> listeners;
                synchronized (RequestManager.this) {
                    listeners = mInProgress.remove(request);
                    if (listeners == null || listeners.isEmpty()) {
                        mCachedResults.put(request, outcome);
                        return;
                    }
                }
                for (Iterator<RequestListener> it = listeners.iterator(); it.hasNext(); ) {
                    deliver(it.next(), request, outcome);
                }
            }
        });
    }

    private void deliver(RequestListener listener, Request request, Outcome outcome) {
        switch (outcome.type) {
            case TYPE_FINISHED:
                listener.onRequestFinished(request, outcome.data);
                break;
            case TYPE_CONNECTION_ERROR:
                listener.onRequestConnectionError(request, outcome.statusCode);
                break;
            case TYPE_DATA_ERROR:
                listener.onRequestDataError(request);
                break;
            default:
                listener.onRequestCustomError(request, outcome.data);
                break;
        }
    }
}
