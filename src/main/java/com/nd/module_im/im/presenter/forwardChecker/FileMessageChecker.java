/*
 * Decides whether a file message can be forwarded, reporting the original message on success.
 * After checking the network it shows a progress dialog and, on the network scheduler, looks for a
 * local copy of the file. If there is none, it asks TokenProvider for a token for the file URL in
 * the message's conversation. The verdict arrives on the main thread. The running check is kept in
 * mSubscription from ProgressChecker, so cancelling the dialog stops it.
 */
package com.nd.module_im.im.presenter.forwardChecker;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.module_im.R;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import java.io.File;

import nd.sdp.android.im.sdk.fileTransmit.TokenProvider;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 检验文件消息是否能发送给用户
 * <p>
 * 在校验前显示loading
 * <p>
 * 会尝试获取本地文件或者获取token, 两者其一成功即为可发送
 */
public class FileMessageChecker extends ProgressChecker
{
    private static final String TAG = "FileMessageChecker";

    @Override
    public boolean check(final Context pContext, final ISDPMessage pMessage, final ICheckResult pResult)
    {
        if(!(pMessage instanceof IFileMessage))
        {
            return false;
        }

        // With no network the check fails at once, without showing a dialog.
        if(!NetworkUtils.isNetworkAvaiable(pContext))
        {
            pResult.onFail(pContext, pContext.getString(R.string.common_network_not_available));
            return true;
        }

        Log.d("IForwardChecker", "check: IFileMessage");
        // Cancels any check still running from an earlier call on this instance, because
        // mSubscription holds only one.
        RxJavaUtils.doUnsubscribe(mSubscription);
        final ISDPFile file = ((IFileMessage) pMessage).getFile();
        // A message without a file fails before any dialog is shown.
        if(file == null)
        {
            pResult.onFail(pContext, "file not exist");
            return true;
        }

        // The dialog is shown before subscribing, and every result path below dismisses it.
        showProgress(pContext);
        mSubscription = Observable
                .create(new Observable.OnSubscribe<File>()
                {
                    @Override
                    public void call(Subscriber<? super File> pSubscriber)
                    {
                        // The local file may be null; the next step handles that.
                        pSubscriber.onNext(MessageUtils.getLocalFile(pContext, pMessage));
                        pSubscriber.onCompleted();
                    }
                })
                .flatMap(new Func1<File, Observable<Boolean>>()
                {
                    @Override
                    public Observable<Boolean> call(File pFile)
                    {
                        // An existing local file is enough to forward without asking the network;
                        // a null or missing file falls back to the token request.
                        if(pFile == null || !pFile.exists())
                        {
                            return getTokenObservable(pMessage, file);
                        }
                        else
                        {
                            Log.w(TAG, "forward valid by exist local file");
                            return Observable.just(true);
                        }
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>()
                {
                    // One generic message is used for every failure, whatever the cause.
                    String errorMsg = pContext.getString(R.string.im_chat_cant_forward_file);;
                    @Override
                    public void onCompleted()
                    {
                        // Clearing the field records that no check is pending any more.
                        mSubscription = null;
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable pE)
                    {
                        // The cause is only logged; the caller receives the generic message.
                        mSubscription = null;
                        Log.w(TAG, "forward invalid:" + pE.getMessage());
                        pResult.onFail(pContext, errorMsg);
                        dismissProgress();
                    }

                    @Override
                    public void onNext(Boolean pBoolean)
                    {
                        // A false result, meaning the token path found no valid token, goes
                        // through onError so that it ends the same way as a thrown error.
                        if(pBoolean)
                        {
                            pResult.onSuccess(pContext, pMessage);
                            dismissProgress();
                        }
                        else
                        {
                            onError(new Throwable("neither local file exists nor token valid"));
                        }

                    }
                });

        // True as soon as the asynchronous check has started; the verdict comes later through the
        // callback.
        return true;
    }

    /**
     * 尝试获取token
     */
    private Observable<Boolean> getTokenObservable(ISDPMessage pMessage, ISDPFile file)
    {
        // Requests a token by the message's conversation id and the file URL, typed as FILE, and
        // maps the response to true or false.
        return TokenProvider.INSTANCE.getTokenByConversationId(pMessage.getConversationId(), file.getUrl(), TransmitFileType.FILE)
                .map(new Func1<TokenInfo, Boolean>()
                {
                    @Override
                    public Boolean call(TokenInfo pTokenInfo)
                    {
                        // A null TokenInfo or an empty token string gives false, which check
                        // reports as a failure.
                        boolean isValid = pTokenInfo != null && !TextUtils.isEmpty(pTokenInfo.token);
                        if(isValid)
                        {
                            Log.w(TAG, "forward valid by token");
                        }

                        return isValid;
                    }
                });
    }
}
