/*
 * Shared lifecycle helper behind the activity, fragment and dialog base classes. It restores and
 * saves the host's fields through RestoreUtil, holds back the host's afterCreate until HermesApp
 * is ready by listening for the "sGlobalEventApplicationIsReady" event, and keeps posted action
 * Requests paired with their callbacks in an LRU cache so results reach the page. Hosts must call
 * onCreate, afterCreate, onStart and onStop, onResume and onPause, and onSave in lifecycle order.
 * Across recreation the pending requests are saved as a parcelable list next to a list of callback
 * classes, and new callbacks are built from those classes.
 */
package com.nd.hy.android.hermes.frame.view;

import android.os.Bundle;

import androidx.collection.LruCache;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.android.hermes.frame.HermesApp;
import com.nd.hy.android.hermes.frame.action.Action;
import com.nd.hy.android.hermes.frame.action.ActionHandler;
import com.nd.hy.android.hermes.frame.action.RequestCallback;
import com.nd.hy.android.hermes.frame.base.Request;
import com.nd.hy.android.hermes.frame.exception.CustomRequestException;
import com.nd.hy.android.hermes.frame.service.RequestManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class PageDelegate implements RequestManager.RequestListener {

    private Object host;

    protected ICallback<Bundle> mCallback;

    private static final String SAVED_STATE_REQUEST_LIST = "savedStateRequestList";

    private static final String SAVED_STATE_REQUEST_CALLBACK_LIST = "savedStateRequestCallbackList";

    /**
     * Read once, when each delegate builds its cache, so setDefaultRequestCacheSize affects only
     * delegates created later. With 10, posting an eleventh pending request evicts the least
     * recently used one, and when that request finishes its lookup finds no callback.
     */
    public static int sRequestCacheSize = 10;

    private static final AtomicInteger LOADER_COUNTER = new AtomicInteger();

    /**
     * Becomes true once afterCreate has been delivered, or at afterCreate if the application was
     * already ready.
     */
    private boolean mHasCallCreate = false;

    private EventReceiver mEventReceiver;

    /**
     * Records whether mEventReceiver is currently on the bus, so onStart does not add it a second
     * time.
     */
    private boolean mReadyReceiverRegistered = false;

    /**
     * Kept so that onStart can deliver the deferred afterCreate with the original bundle.
     */
    private Bundle mPendingSavedState;

    protected LruCache<Request, RequestCallback> mRequestCache = new LruCache<Request, RequestCallback>(
            sRequestCacheSize);

    public PageDelegate(Object host, ICallback<Bundle> callback) {
        this.host = host;
        mCallback = callback;
    }

    public static void setDefaultRequestCacheSize(int requestCacheSize) {
        sRequestCacheSize = requestCacheSize;
    }

    protected int getRequestCacheSize() {
        return sRequestCacheSize;
    }

    public Object getHost() {
        return host;
    }

    public void onCreate(Bundle savedInstanceState) {
        RestoreUtil.loadState(savedInstanceState, host);
        // Field restore comes first, then the pending requests from the same bundle.
        onLoadRequestCache(savedInstanceState);
    }

    public void afterCreate(final Bundle savedInstanceState) {
        mHasCallCreate = HermesApp.isReady();
        if (mHasCallCreate) {
            mCallback.callback(savedInstanceState);
        } else {
            registerReadyEvent(savedInstanceState);
        }
    }

    private void registerReadyEvent(final Bundle savedInstanceState) {
        if (mHasCallCreate) {
            return;
        }

        mPendingSavedState = savedInstanceState;
        // The receiver removes itself after its first event, so the ready notice triggers at most
        // one delivery through this path.
        mEventReceiver = new EventReceiver<Object>() {
            @Override
            public void onEvent(String eventName, Object event) {
                onApplicationIsReady(savedInstanceState);
                EventBus.unregisterReceiver(this);
            }
        };
        mReadyReceiverRegistered = true;
        EventBus.registerReceiver(mEventReceiver, "sGlobalEventApplicationIsReady");
    }

    private void onApplicationIsReady(Bundle savedInstanceState) {
        // Guards against a second afterCreate when both the ready event and onStart find the
        // application ready.
        if (!mHasCallCreate) {
            mCallback.callback(savedInstanceState);
            mHasCallCreate = true;
        }
    }

    private void onLoadRequestCache(Bundle savedInstanceState) {
        // Cleared first, so restoring replaces the cache contents instead of merging with them.
        mRequestCache.evictAll();
        if (savedInstanceState != null) {
            List<Request> requestList = savedInstanceState.getParcelableArrayList(SAVED_STATE_REQUEST_LIST);

            try {
                List<RequestCallback> requestCallbackList = loadRequestCallbackList(savedInstanceState);
                // Requests and callbacks are paired by index, so the lists must match in length.
                // For example, three cached requests with one null callback save three requests
                // but two classes, and nothing is restored.
                if (requestList != null && requestCallbackList != null && requestList.size() == requestCallbackList.size()) {
                    for (int i = 0, size = requestList.size(); i < size; i++) {
                        mRequestCache.put(requestList.get(i), requestCallbackList.get(i));
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }

    }

    private void onSaveRequestCache(Bundle outState) {

        List<Request> requestList = new ArrayList<Request>();
        List<RequestCallback> requestCallbackList = new ArrayList<RequestCallback>();
        // The snapshot copies the entries, and iterating it once keeps each request and its
        // callback at the same index in the two lists.
        Map<Request, RequestCallback> snapshot = mRequestCache.snapshot();
        for (Map.Entry<Request, RequestCallback> entry : snapshot.entrySet()) {
            requestList.add(entry.getKey());
            requestCallbackList.add(entry.getValue());
        }

        // The cast holds because requestList was created as an ArrayList just above.
        outState.putParcelableArrayList(SAVED_STATE_REQUEST_LIST,
                (ArrayList<Request>) requestList);

        saveRequestCallbackClazz(outState, requestCallbackList);

    }

    private void saveRequestCallbackClazz(Bundle bundle, List<RequestCallback> requestCallbackList) {
        if(requestCallbackList == null) {
            return ;
        }

        // 只保存回调的类, 恢复时再重新实例化
        ArrayList<Serializable> clazzList = new ArrayList<Serializable>(requestCallbackList.size());
        for(RequestCallback callback : requestCallbackList) {
            if(callback != null) {
                clazzList.add(callback.getClass());
            }
        }

        bundle.putSerializable(SAVED_STATE_REQUEST_CALLBACK_LIST, clazzList);
    }

    private ArrayList<RequestCallback> loadRequestCallbackList(Bundle savedInstanceState) throws IllegalAccessException, InstantiationException {
        if(savedInstanceState == null) {
            return new ArrayList<RequestCallback>();
        }


        ArrayList<Class<RequestCallback>> clazzList = (ArrayList<Class<RequestCallback>>) savedInstanceState.getSerializable(SAVED_STATE_REQUEST_CALLBACK_LIST);

        Class<RequestCallback> clazz;
        RequestCallback callback;
        ArrayList<RequestCallback> clazzArray = new ArrayList<RequestCallback>();
        for(int i = 0, size = clazzList.size(); i < size; i ++) {
            clazz = clazzList.get(i);
            callback = clazz.newInstance();
            clazzArray.add(callback);
        }
        return clazzArray;
    }

    public static int generateLoaderId() {
        // Returns 1 on the first call, then 2, 3 and so on; the atomic increment gives concurrent
        // callers distinct ids.
        return LOADER_COUNTER.addAndGet(1);
    }

    public void onStart() {
        // Re-arms the ready listener only when afterCreate is still pending and onStop removed the
        // listener. If the application became ready in between, the event has already passed, so
        // the callback is delivered directly.
        if (mEventReceiver != null && !mHasCallCreate && !mReadyReceiverRegistered) {
            if (HermesApp.isReady()) {
                onApplicationIsReady(mPendingSavedState);
            } else {
                mReadyReceiverRegistered = true;
                EventBus.registerReceiver(mEventReceiver, "sGlobalEventApplicationIsReady");
            }
        }
        // Annotated receivers on the host are registered on every start and removed in onStop.
        EventBus.registerAnnotatedReceiver(host);
    }

    public void onResume() {
        // The loop works on a snapshot because it removes entries from the live cache.
        Set<Map.Entry<Request, RequestCallback>> entrySet = mRequestCache.snapshot().entrySet();

        RequestManager requestManager = getRequestManager();

        for (Map.Entry<Request, RequestCallback> entry : entrySet) {
            Request request = entry.getKey();
            // A request still running gets this delegate back as its listener. One that finished
            // while the page was paused has its cached result replayed and is dropped from the
            // cache.
            if (requestManager.isRequestInProgress(request)) {
                requestManager.addRequestListener(this, request);
            } else {
                requestManager.callListenerWithCachedData(this, request);
                mRequestCache.remove(request);
            }
        }
    }

    public void onPause() {
        if (mRequestCache.size() > 0) {
            // Listener detachment is done only when requests are pending.
            getRequestManager().removeRequestListener(this);
        }
    }

    public void onSave(Bundle outState) {
        RestoreUtil.saveState(outState, host);
        onSaveRequestCache(outState);
    }

    public void onStop() {
        if (mEventReceiver != null) {
            // If the page stops before the ready event, the deferred afterCreate() waits until
            // onStart() registers it again.
            EventBus.unregisterReceiver(mEventReceiver);
            mReadyReceiverRegistered = false;
        }
        EventBus.unregisterAnnotatedReceiver(host);
    }

    public <Result extends Serializable> void postAction(final Action<Result> action, RequestCallback<Result> callback) {
        // The request returned by ActionHandler is the cache key, and this delegate is passed as
        // its listener for the result callbacks below.
        Request request = ActionHandler.INSTANCE.postAction(action, this);
        mRequestCache.put(request, callback);
    }

    @SuppressWarnings("rawtypes")
    protected RequestManager getRequestManager() {
        return ActionHandler.INSTANCE.getRequestManager();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Each result is delivered once: the entry is removed before the callback runs.
        RequestCallback callback = mRequestCache.get(request);
        mRequestCache.remove(request);
        if (callback != null) {
            // A result stored under "bundle-result" is passed to onSuccess; without that key the
            // callback gets null.
            if (resultData.containsKey("bundle-result")) {
                Object result = resultData.getSerializable("bundle-result");
                callback.onSuccess(result);
            } else {
                callback.onSuccess(null);
            }
        }
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        RequestCallback callback = mRequestCache.get(request);
        mRequestCache.remove(request);
        if (callback != null) {
            callback.onFail(RequestCallback.ErrorTypeEnum.CONNECTION);
        }
    }

    @Override
    public void onRequestDataError(Request request) {
        RequestCallback callback = mRequestCache.get(request);
        mRequestCache.remove(request);
        if (callback != null) {
            callback.onFail(RequestCallback.ErrorTypeEnum.DATA_ERROR);
        }
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        RequestCallback callback = mRequestCache.get(request);
        if (callback != null) {
            Class<? extends CustomRequestException> exception = getCustomExceptionClazz(resultData);
            String message = resultData.getString("message");
            // A subclass can supply its own error type through handleCustomError. When it returns
            // null, the default type built from the message is used, and that type always asks for
            // removal.
            CustomErrorType custom = handleCustomError(request, resultData, message, exception);
            if (custom == null) {
                custom = getMessageErrorType(resultData);
            }
            // An error type that returns false here keeps the request cached, so a later onResume
            // can reattach to it or replay it.
            if (custom.mustRemoveRequestFromCache()) {
                mRequestCache.remove(request);
            }
            callback.onFail(custom);
        } else {
            // With no callback there is nothing to notify, so the entry is dropped right away.
            mRequestCache.remove(request);
        }
    }

    private Class<? extends CustomRequestException> getCustomExceptionClazz(Bundle resultData) {
        if(resultData.containsKey("exception")) {
           // The "exception" entry carries a class, not an exception instance.
           return (Class<? extends CustomRequestException>) resultData.getSerializable("exception");
        }

        return null;
    }

    private CustomErrorType getMessageErrorType(Bundle bundle) {

        String msg = null;

        if (bundle != null && bundle.containsKey("message")) {
            msg = bundle.getString("message");
        } else {
            // Falls back to the generic CUSTOM message when the bundle has no "message" entry.
            msg = RequestCallback.ErrorTypeEnum.CUSTOM.getMessage();
        }


        final String message = msg;

        final Bundle extra = bundle == null ? new Bundle() : bundle;

        return new CustomErrorType() {
            private Bundle data = extra;

            @Override
            public Bundle getData() {
                return data;
            }

            @Override
            public String getMessage() {
                return message;
            }

            @Override
            public boolean mustRemoveRequestFromCache() {
                return true;
            }
        };
    }

    public interface CustomErrorType extends RequestCallback.ErrorType {
        /**
         * Lets a custom error decide whether its request leaves the cache or stays for another
         * delivery.
         */
        boolean mustRemoveRequestFromCache();
    }

    protected CustomErrorType handleCustomError(Request request, Bundle resultData, String message,
                                                Class<? extends CustomRequestException> exceptionClazz) {
        // Default hook returns null, which selects the message-based error type.
        return null;
    }

}
