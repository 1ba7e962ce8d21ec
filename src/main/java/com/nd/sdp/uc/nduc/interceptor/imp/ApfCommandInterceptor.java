package com.nd.sdp.uc.nduc.interceptor.imp;

import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;

/**
 * 执行外部在登录前登记的、登录成功后要执行的命令
 *
 */
public class ApfCommandInterceptor extends CheckInterceptor {

    public ApfCommandInterceptor(MldController mldController) {
        super(mldController);
    }

    @Override
    public void process(InterceptorParam interceptorParam, InterceptorCallback callback) {
        UcComponentUtils.doLoginSuccessCommands(interceptorParam.getContext());
        callback.onContinue(interceptorParam);
    }
}
