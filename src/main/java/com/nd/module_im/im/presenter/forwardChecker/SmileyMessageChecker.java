/*
 * Checks whether a smiley message can be forwarded, reporting the original message on success.
 * Without a smiley mall it succeeds immediately. Otherwise it takes the emotion code from the
 * original picture URL and fires a synchronous app event on the network scheduler. On the main
 * thread it reads the first returned map: "available" means success, anything else fails, with the
 * optional "message" tip appended. The dialog and subscription come from ProgressChecker.
 */
package com.nd.module_im.im.presenter.forwardChecker;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 转发表情消息，需要先调用接口判断是否可用，如果没有表情商城，直接发送
 */
public class SmileyMessageChecker extends ProgressChecker
{
    /**
     * Key of the emotion code in the request map; the next two keys are read from the response
     * map.
     */
    private static final String KEY_CODE = "code";
    private static final String KEY_AVALIABLE = "available";
    private static final String KEY_TIP = "message";

    @Override
    public boolean check(final Context pContext, final ISDPMessage pMessage, final ICheckResult pResult)
    {
        if(!MessageUtils.isSmileyMessage(pMessage))
        {
            return false;
        }

        Log.d("IForwardChecker", "check: smiley message");
        // Without a mall there is nothing to ask, so the message is forwarded unchanged and no
        // dialog is shown.
        if(!IMComConfig.hasSmileyMall())
        {
            pResult.onSuccess(pContext, pMessage);
            return true;
        }

        // Cancels an earlier check on this instance still in progress.
        RxJavaUtils.doUnsubscribe(mSubscription);
        final IPictureMessage message = (IPictureMessage) pMessage;
        showProgress(pContext);
        mSubscription = Observable.create(new Observable.OnSubscribe<MapScriptable>()
        {
            @Override
            public void call(Subscriber<? super MapScriptable> pSubscriber)
            {
                try
                {
                    //接口服务
                    String code = message.getOriPicture().getUrl().replace("smiley://", "");
                    MapScriptable scriptable = new MapScriptable<>();
                    scriptable.put(KEY_CODE, code);
                    // triggerEventSync blocks until it returns, which is why this runs on the
                    // network scheduler.
                    MapScriptable[] result = AppFactory.instance().triggerEventSync(pContext, "emotionmall_check_emotion_available_async", scriptable);
                    // An absent or empty result is passed on as null, which the subscriber treats
                    // as a failure.
                    if (result == null || result.length <= 0)
                    {
                        pSubscriber.onNext(null);
                    } else
                    {
                        pSubscriber.onNext(result[0]);
                    }

                    pSubscriber.onCompleted();
                }
                catch (Exception e)
                {
                    // Any exception, including one from reading the picture URL, ends in the
                    // generic failure message.
                    e.printStackTrace();
                    pSubscriber.onError(e);
                }
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapScriptable>()
                {
                    // Per-subscriber message; onNext may extend it with the tip from the response.
                    String errorMsg = pContext.getString(R.string.im_chat_cant_forward_smiley);
                    @Override
                    public void onCompleted()
                    {
                        mSubscription = null;
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable pE)
                    {
                        mSubscription = null;
                        pResult.onFail(pContext, errorMsg);
                        dismissProgress();
                    }

                    @Override
                    public void onNext(MapScriptable pMapScriptable)
                    {
                        // A null result is routed through onError so it reports the generic
                        // message and clears the subscription.
                        if(pMapScriptable == null)
                        {
                            onError(new Throwable(""));
                            return;
                        }

                        dismissProgress();
                        // The value goes through String.valueOf and then Boolean.valueOf, so only
                        // Boolean true or the text "true" in any case counts; "yes" or a missing
                        // key means unavailable.
                        if (pMapScriptable.containsKey(KEY_AVALIABLE) && Boolean.valueOf(String.valueOf(pMapScriptable.get(KEY_AVALIABLE))))
                        {
                            pResult.onSuccess(pContext, pMessage);
                        } else
                        {
                            if(pMapScriptable.containsKey(KEY_TIP))
                            {
                                // The tip is appended in parentheses; for example, message "X"
                                // with tip "offline" becomes "X(offline)".
                                String tip = String.valueOf(pMapScriptable.get(KEY_TIP));
                                if(!TextUtils.isEmpty(tip))
                                {
                                    errorMsg = String.format("%s(%s)", errorMsg, tip);
                                }
                            }

                            pResult.onFail(pContext, errorMsg);
                        }
                    }
                });

        // True once the check has started; the result arrives later through the callback.
        return true;
    }
}
