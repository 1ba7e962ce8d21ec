/*
 * Finds the host with the lowest ping time from a detection response. safeDetect runs at most one
 * detection at a time on an RxJava io thread: it requests a Detect, stamps its expiry, stores it
 * as JSON in shared preferences, pings every item's host and publishes the fastest item in
 * bestResult. getBestBucket reads the name of that item, or null before any success or after a
 * failure. The stored JSON lives under the package name followed by ".CS_DETECT_CONTENT".
 */
package com.nd.smartcan.content.base;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.content.base.bean.Detect;
import com.nd.smartcan.content.base.bean.DetectItem;
import com.nd.smartcan.content.base.request.DetectRequest;
import com.nd.smartcan.content.base.utils.CmdUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class CSDetectManager {

    private static final String TAG = CSDetectManager.class.getSimpleName();

    /**
     * Volatile because the io thread writes it and callers on other threads read it through
     * getBestBucket.
     */
    private static volatile DetectItem bestResult;
    /**
     * True while a detection is running; it guards against overlapping runs.
     */
    private static AtomicBoolean mDetecting = new AtomicBoolean(false);

    private static Detect getDetectCache() {
        Context context = AppContextUtils.getContext();
        String packageName = context.getPackageName();

        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context);
        String csDetectContent = sharedPreferencesUtil.getString(packageName+".CS_DETECT_CONTENT");
        // A missing or empty stored value gives null instead of a parsed Detect.
        if (!StringUtils.isEmpty(csDetectContent)) {
            return new Gson().fromJson(csDetectContent, Detect.class);
        }
        return null;
    }

    private static void setDetectCache(Detect detect) {
        Context context = AppContextUtils.getContext();
        String packageName = context.getPackageName();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context);
        sharedPreferencesUtil.putString(packageName+".CS_DETECT_CONTENT", new Gson().toJson(detect));
    }

    public static void clearDetectCache(Detect detect) {
        Context context = AppContextUtils.getContext();
        String packageName = context.getPackageName();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context);
        // The cached content is overwritten with null under the same key.
        sharedPreferencesUtil.putString(packageName+".CS_DETECT_CONTENT", null);
    }

    private static Detect detect() throws Exception {
        Detect detect;
        try {
            detect = new DetectRequest().request();
            if (detect != null) {
                // Turns the expiry in seconds into an absolute time in milliseconds: expire 300
                // requested at time T gives a timeout of T + 300000.
                detect.setTimeout( System.currentTimeMillis() + detect.getExpire() * 1000);
                setDetectCache(detect);
            }
        } catch (Exception e) {
            // Rethrown unchanged so the caller's catch can clear bestResult.
            throw e;
        }
        return detect;
    }

    public static void safeDetect() {
        // Only the caller that flips false to true starts a run; concurrent callers return at once
        // without waiting.
        boolean canDetect = mDetecting.compareAndSet(false, true);
        if (canDetect) {
            Observable.create(new Observable.OnSubscribe<Object>() {

                @Override
                public void call(Subscriber<? super Object> subscriber) {
                        DetectItem bestPingResult = null;
                        float bestPingTime= Float.MAX_VALUE;
                        try {
                            // A null result makes the next call throw, which lands in the catch
                            // below and clears bestResult.
                            Detect detect = detect();
                            List<DetectItem> items = detect.getItems();
                            if (items != null) {
                                for (DetectItem item : items) {
                                    if (item != null && item.getHost() != null) {
                                        float pingTime = CmdUtils.ping(item.getHost());
                                        item.setPing(pingTime);
                                        Log.d(TAG, String.format("ping %s %.2f ms", item.getHost(), pingTime));
                                        // Strictly less, so on a tie the earlier item wins: pings
                                        // 40, 25, 25 pick the second item.
                                        if (pingTime < bestPingTime) {
                                            bestPingTime = pingTime;
                                            bestPingResult = item;
                                        }
                                    }
                                }
                            }
                            // Stored again after pinging so the cached items carry their ping
                            // times.
                            setDetectCache(detect);
                            bestResult = bestPingResult;
                            // If no item had a host, this logs null with Float.MAX_VALUE.
                            Log.d(TAG, String.format("fastest host is [%s] time=[%.2fms]",bestPingResult,bestPingTime));

                        } catch (Exception e) {
                            bestResult = null;
                        }
                    // Reset after the try and catch so a failed run does not block later
                    // detections.
                    mDetecting.set(false);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    public static String getBestBucket(){
        // Read once into a local so the null check and getName use the same object even if another
        // thread replaces it.
        DetectItem result = bestResult;
        if (result!=null){
            return result.getName();
        }else{
            return null;
        }
    }
}
