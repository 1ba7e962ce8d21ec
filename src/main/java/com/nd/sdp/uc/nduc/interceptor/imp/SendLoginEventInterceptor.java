/*
 * Marks login as finished for the rest of the app. It sends the login event, then records the
 * current user id with the event analyzer when an authenticated user exists. It continues the
 * chain synchronously in every case and never interrupts it.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import com.nd.sdp.uc.nduc.analyze.EventAnalyzer;
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;

/**
 * 发送登陆状态广播标记UC已经登陆成功
 *
 */
public class SendLoginEventInterceptor extends CheckInterceptor {

    private static final String TAG = SendLoginEventInterceptor.class.getSimpleName();

    public SendLoginEventInterceptor(MldController mldController) {
        super(mldController);
    }

    /**
     * 发送UC登陆成功消息
     */
    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // 发送登陆成功广播消息
        UcComponentUtils.sendLoginEvent(interceptorParam.getContext());

        final ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
        // A null current user only skips the analytics record; the login event has already been
        // sent and the chain still continues.
        if (currentUser != null) {
            EventAnalyzer.INSTANCE.recordCurrentUserId(String.valueOf(currentUser.getCurrentUserId()));
        }

        callback.onContinue(interceptorParam);

    }
}
