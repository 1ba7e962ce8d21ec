/*
 * Wraps the censor SDK's sensitive-word detector in RxJava Observables, for one text or for an
 * array of texts, through one lazily created shared instance. Each observable runs its check only
 * when subscribed, then emits a single value and completes. A check that throws produces null
 * (single text) or a list of nulls (array) instead of an error, so subscribers must treat null as
 * "no result". The array form hands the work to a private helper that keeps the output in input
 * order and, for a non-null array, at the input's length.
 */
package com.nd.module_texteditor_censor_plugin.sdk;

import android.content.Context;

import com.nd.android.censorsdk.SensitiveWordManager;
import com.nd.android.censorsdk.bean.SensitiveCheckResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 消息敏感词检测处理类
 */

public class CensorHandler {
    private static CensorHandler sInstance;
    /**
     * Set by the constructor to the caller's application context, so the shared instance does not
     * keep a reference to an Activity or other short-lived context.
     */
    private static Context mCtx;
    private CensorHandler(Context ctx) {
        mCtx = ctx.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the same instance and ignore their
     * argument.
     */
    public static CensorHandler getInstance(Context ctx) {
        if (sInstance == null) {
            synchronized (CensorHandler.class) {
                if (sInstance == null) {
                    sInstance = new CensorHandler(ctx);
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取敏感词检测结果 Observable
     * @param cmpName 消息场景码
     * @param level 词库级别 （ugc和normal）
     * @param text 待检测的文本
     * @return 敏感词检测结果Observale
     */
    public Observable<SensitiveCheckResult> getCensorWordObservable(final String cmpName, final String level, final String text) {
        return Observable.create(new Observable.OnSubscribe<SensitiveCheckResult>() {
            @Override
            public void call(Subscriber<? super SensitiveCheckResult> subscriber) {
                try {
                    SensitiveCheckResult result = SensitiveWordManager.INSTANCE.getSensitiveWordDetector().checkSensitiveWord(cmpName, level, text);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }catch (Exception e){
                    // A detector exception becomes a null value followed by completion rather than
                    // onError, so downstream onError handlers never see check failures from this
                    // path.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * 获取多个敏感词检测结果 Observable
     * @param cmpName 消息场景码
     * @param level 词库级别 （ugc和normal）
     * @param text String[] 待检测的文本
     * @return 敏感词检测结果Observale
     */
    public Observable<List<SensitiveCheckResult>> getCensorWordObservableMultiple(final String cmpName, final String level, final String[] text) {
        return Observable.create(new Observable.OnSubscribe<List<SensitiveCheckResult>>() {
            @Override
            public void call(Subscriber<? super List<SensitiveCheckResult>> subscriber) {
                // The helper catches its own check exceptions, so for a non-null array this emits
                // a list whose size equals text.length.
                List<SensitiveCheckResult> listResult = getCensorWordMultiple(cmpName, level, text);
                subscriber.onNext(listResult);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Returns one result per text, in input order. If a check throws partway, the list holds
     * text.length nulls instead.
     */
    private List<SensitiveCheckResult> getCensorWordMultiple(final String cmpName, final String level, final String[] text){
        List<SensitiveCheckResult> listResult = new ArrayList<>();
        try {
            for(int i = 0; i<text.length; i++){
                SensitiveCheckResult result = SensitiveWordManager.INSTANCE.getSensitiveWordDetector().checkSensitiveWord(cmpName, level, text[i]);
                listResult.add(result);
            }
        }catch (Exception e){
            // Partial results are dropped so that positions still match the input. With three
            // texts where the second check throws, the list becomes [null, null, null] rather than
            // the single first result.
            listResult.clear();
            for(int i = 0; i <text.length; i++) {
                listResult.add(null);
            }
        }
        return listResult;
    }
}
