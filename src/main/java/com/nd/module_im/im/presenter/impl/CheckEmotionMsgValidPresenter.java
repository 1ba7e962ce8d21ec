/*
 * Asks the emotion mall whether a picture message's emotion may be forwarded, and reports the
 * answer and any tip text to the view. The check is a synchronous app-factory event run on the
 * network scheduler, with the result delivered on the main thread. When no smiley mall is
 * configured, the check is skipped and the answer is yes. Only one check is kept at a time: a new
 * call or cancel unsubscribes the previous one, and the subscription field is cleared when a check
 * completes or fails.
 */
package com.nd.module_im.im.presenter.impl;

import android.content.Context;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.im.presenter.ICheckEmotionMsgValidPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import nd.sdp.android.im.sdk.im.message.IPictureMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 检查某条表情消息在当前环境下分别用于能否转发以及转发时带的文案
 */
public class CheckEmotionMsgValidPresenter implements ICheckEmotionMsgValidPresenter {

    /**
     * Keys of the event's request and reply maps. The emotion code is sent under KEY_CODE, and the
     * reply's availability flag and tip text are read under the other two keys.
     */
    private static final String KEY_AVALIABLE = "available";
    private static final String KEY_TIP = "message";
    private static final String KEY_CODE = "code";
    private IView mView;
    private Subscription mCheckForwardSub;

    public CheckEmotionMsgValidPresenter(IView view) {
        mView = view;
    }

    @Override
    public void checkForward(Context context, IPictureMessage message) {
        if (!IMComConfig.hasSmileyMall()) {
            mView.onGetCheckResult(context, message, true, null);
            return;
        }
        // The earlier check is unsubscribed so its late result can no longer reach the view after
        // this one starts.
        if (mCheckForwardSub != null) {
            mCheckForwardSub.unsubscribe();
        }
        mView.showProgress(context);
        mCheckForwardSub = Observable.create((Subscriber<? super MapScriptable> subscriber) -> {
            try {
                String emotionId = message.getOriPicture().getUrl().replace(("smiley://"), "");
                MapScriptable mapScriptable = new MapScriptable<>();
                mapScriptable.put(KEY_CODE, emotionId);
                MapScriptable[] callResult =
                        AppFactory.instance().triggerEventSync(context, "emotionmall_check_emotion_available_async", mapScriptable);
                // Only the first reply map is used. An empty or null reply passes null on, which
                // onNext treats as not available.
                if (callResult != null && callResult.length > 0) {
                    subscriber.onNext(callResult[0]);
                } else {
                    subscriber.onNext(null);
                }
                subscriber.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapScriptable>() {
                    @Override
                    public void onCompleted() {
                        mCheckForwardSub = null;
                        mView.dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCheckForwardSub = null;
                        mView.onGetCheckResultError(context, e);
                        mView.dismissProgress();
                    }

                    @Override
                    public void onNext(MapScriptable mapScriptable) {
                        // Defaults apply when the reply is null or lacks a key: not available,
                        // with no tip. The flag is parsed from its text form, so only a value
                        // whose text is "true", in any case, counts as available.
                        boolean avaliable = false;
                        String errMsg = null;
                        if (mapScriptable != null) {
                            if (mapScriptable.containsKey(KEY_AVALIABLE)) {
                                avaliable = Boolean.valueOf(String.valueOf(mapScriptable.get(KEY_AVALIABLE)));
                            }
                            if (mapScriptable.containsKey(KEY_TIP)) {
                                errMsg = String.valueOf(mapScriptable.get(KEY_TIP));
                            }
                        }
                        mView.onGetCheckResult(context, message, avaliable, errMsg);
                    }
                });
    }

    @Override
    public void cancel() {
        if (mCheckForwardSub != null) {
            mCheckForwardSub.unsubscribe();
            mCheckForwardSub = null;
        }
    }
}
