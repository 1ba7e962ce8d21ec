/*
 * Runs server-side actions described by a JSON string, whose payload holds a url, a method and
 * optional data and headers, by sending the matching HTTP request through ClientResource. A single
 * shared instance tracks in-flight actions in a map keyed by the full action string, so the same
 * action is not started twice. The request runs on the network scheduler and its result comes back
 * on the main thread, where the entry is removed and any failure is shown as a toast. clear
 * cancels every pending request.
 */
package com.nd.module_im.im.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nd.sdp.android.im.core.utils.NetWorkUtils;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BoxActionHelper {

    /**
     * Maps the payload's method text to an HTTP verb; matching is exact and case-sensitive, so
     * "get" becomes UNKNOW.
     */
    enum Method {
        GET("GET"),
        POST("POST"),
        PATCH("PATCH"),
        PUT("PUT"),
        DELETE("DELETE"),
        UNKNOW("");

        private String value;

        Method(String v) {
            value = v;
        }

        public String getValue() {
            return value;
        }

        public static Method getByValue(String v) {
            for (Method method : Method.values()) {
                if (method.getValue().equals(v)) {
                    return method;
                }
            }
            return UNKNOW;
        }
    }

    /**
     * Keys are whole action strings; an entry exists from start until completion, error or clear.
     */
    private Map<String, Subscription> mActionSubMap = new HashMap<>();

    private static final BoxActionHelper ourInstance = new BoxActionHelper();

    public static BoxActionHelper getInstance() {
        return ourInstance;
    }

    private BoxActionHelper() {
    }

    public void startAction(final Context context, final String action) {
        if (TextUtils.isEmpty(action)) {
            Log.w("boxAction", "action is empty");
            return;
        }

        // The network is checked before anything is registered, so an offline attempt leaves no
        // map entry and can be retried.
        if (!NetWorkUtils.isNetworkAvaiable(context)) {
            ToastUtils.display(context, R.string.im_chat_network_invalid);
            return;
        }

        //已经发起
        if (mActionSubMap.containsKey(action)) {
            ToastUtils.display(context, R.string.im_chat_dealing_wait_moment);
            return;
        }

        Subscription actionSub = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    // Any exception from parsing or from the request becomes onError, so a bad
                    // action is reported to the user rather than thrown.
                    doAction(action);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        mActionSubMap.remove(action);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.w("boxAction", "action:" + action + " " + e.getMessage());
                        e.printStackTrace();
                        // Removing the key on error lets the same action be retried; the exception
                        // message, when present, is shown as the toast.
                        mActionSubMap.remove(action);
                        if(e != null && !TextUtils.isEmpty(e.getMessage())){
                            ToastUtils.display(context, e.getMessage());
                        }else{
                            ToastUtils.display(context, R.string.im_chat_deal_faild);
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });

        // Stored after subscribing so that clear can cancel it; the callbacks remove it again.
        mActionSubMap.put(action, actionSub);
    }

    public void clear() {
        Collection<Subscription> subscriptions = mActionSubMap.values();
        // Unsubscribing stops delivery, so cancelled actions show no toast.
        for (Subscription sub : subscriptions) {
            sub.unsubscribe();
        }
        mActionSubMap.clear();
    }

    private void doAction(String action) throws Exception {
        JSONObject actionObj = new JSONObject(action);
        // optString returns a nested object's JSON text, so payload may be given either as an
        // object or as a JSON-encoded string; both forms are parsed below.
        String payload = actionObj.optString("payload");
        if (TextUtils.isEmpty(payload)) {
            throw new IllegalArgumentException("payload is empty");
        }
        JSONObject payloadObj = new JSONObject(payload);
        String uri = payloadObj.optString("url");
        if (TextUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("url payload is empty");
        }
        String mthod = payloadObj.optString("method");
        if (TextUtils.isEmpty(mthod)) {
            throw new IllegalArgumentException("method payload is empty");
        }
        // data is sent as text and is used only by PUT, POST and PATCH; for example, data given as
        // the object {"a":1} becomes the body text {"a":1}.
        String body = payloadObj.optString("data");
        // headers is optional; each key is added with its value converted to text.
        JSONObject header = payloadObj.optJSONObject("headers");

        Logger.i("BoxActionHelper", "body:" + body);
        ClientResource clientResource = new ClientResource(uri);
        if (header != null) {
            Iterator<String> keys = header.keys();
            if (keys != null) {
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = header.optString(key);
                    clientResource.addHeader(key, value);
                }
            }
        }

        Method method = Method.getByValue(mthod);
        // GET and DELETE send no body; UNKNOW throws, which reaches onError and shows the message
        // as a toast.
        switch (method) {
            case GET:
                clientResource.get();
                break;
            case PUT:
                clientResource.put(body);
                break;
            case POST:
                clientResource.post(body);
                break;
            case PATCH:
                clientResource.patch(body);
                break;
            case DELETE:
                clientResource.delete();
                break;
            case UNKNOW:
            default:
                throw new IllegalArgumentException("method is unknown");
        }
    }
}
