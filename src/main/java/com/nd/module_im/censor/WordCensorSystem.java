/*
 * Wraps the SDK's word-censor checks as RxJava Observables that emit the caller's text when it
 * passes and fail when it does not. Each method asks WordCensorSDK for a BaseCensorResult, then
 * flatMaps it into a one-item stream. Only a CensorWithNotify result that reports a forbidden word
 * becomes a CensorException error; any other result lets the text through unchanged.
 */
package com.nd.module_im.censor;

import nd.sdp.android.im.sdk.censor.WordCensorSDK;
import nd.sdp.android.im.sdk.censor.result.BaseCensorResult;
import nd.sdp.android.im.sdk.censor.result.CensorException;
import nd.sdp.android.im.sdk.censor.result.CensorWithNotify;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class WordCensorSystem {
    /**
     * Static initialisation builds the single instance before getInstance can be called, so no
     * locking is needed.
     */
    private static WordCensorSystem ourInstance = new WordCensorSystem();

    public static WordCensorSystem getInstance() {
        return ourInstance;
    }

    /**
     * Private, so callers must go through getInstance.
     */
    private WordCensorSystem() {
    }

    /**
     * 屏蔽词校验
     *
     * @param content 待校验的文本
     * @return 10001:文本含敏感词
     */
    public Observable<String> censorTitle(final String content) {
        // The flatMap emits the content argument, not any text taken from the result, so
        // subscribers get the text exactly as it was passed in.
        return WordCensorSDK.getInstance().censorTitle(content, "*")
                .flatMap(new Func1<BaseCensorResult, Observable<String>>() {
                    @Override
                    public Observable<String> call(final BaseCensorResult censorResult) {
                        return Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                // Results of any other type carry no forbidden-word flag here, so
                                // they count as a pass.
                                if (censorResult instanceof CensorWithNotify) {
                                    if (((CensorWithNotify) censorResult).isContainForbidWord()) {
                                        // The error carries code 10001 with an empty message, and
                                        // neither onNext nor onCompleted is called on this path.
                                        subscriber.onError(new CensorException(10001, ""));
                                    } else {
                                        subscriber.onNext(content);
                                        subscriber.onCompleted();
                                    }
                                } else {
                                    subscriber.onNext(content);
                                    subscriber.onCompleted();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 屏蔽词校验
     *
     * @param content 待校验的文本
     * @return 10001:文本含敏感词
     */
    public Observable<String> censorContent(final String content) {
        // Same flow as censorTitle except that it calls the SDK's censorContent, so a change to
        // the pass or fail rule has to be made in both methods.
        return WordCensorSDK.getInstance().censorContent(content, "*")
                .flatMap(new Func1<BaseCensorResult, Observable<String>>() {
                    @Override
                    public Observable<String> call(final BaseCensorResult censorResult) {
                        return Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                if (censorResult instanceof CensorWithNotify) {
                                    if (((CensorWithNotify) censorResult).isContainForbidWord()) {
                                        subscriber.onError(new CensorException(10001, ""));
                                    } else {
                                        subscriber.onNext(content);
                                        subscriber.onCompleted();
                                    }
                                } else {
                                    subscriber.onNext(content);
                                    subscriber.onCompleted();
                                }
                            }
                        });
                    }
                });
    }
}
