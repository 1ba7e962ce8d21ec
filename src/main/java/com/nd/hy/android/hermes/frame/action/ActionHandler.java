package com.nd.hy.android.hermes.frame.action;

import android.os.Bundle;

import com.nd.hy.android.hermes.frame.base.Request;
import com.nd.hy.android.hermes.frame.exception.CustomRequestException;
import com.nd.hy.android.hermes.frame.exception.HermesException;
import com.nd.hy.android.hermes.frame.service.RequestManager;
import com.nd.hy.android.hermes.frame.thread.BackgroundThreadExecutor;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 在后台线程执行页面提交的 Action, 结果经 RequestManager 回到页面:
 * 成功的结果放在 "bundle-result"; IOException 为连接错误; CustomRequestException / HermesException
 * (包括 SimpleOperation 的转换器转出的)为自定义错误, 带 "message", CustomRequestException 另带 "exception"
 * (页面按 CustomRequestException 的类读取); 其余为数据错误.
 */
public enum ActionHandler {

    INSTANCE;

    private final AtomicInteger mRequestCounter = new AtomicInteger();

    private final RequestManager mRequestManager = new RequestManager();

    private final Executor mExecutor = new BackgroundThreadExecutor(3, "hermes-action-");

    public RequestManager getRequestManager() {
        return mRequestManager;
    }

    public <Result extends Serializable> Request postAction(final Action<Result> action,
                                                            RequestManager.RequestListener listener) {
        final Request request = new Request(mRequestCounter.incrementAndGet());
        mRequestManager.onRequestStarted(request, listener);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                execute(request, action);
            }
        });
        return request;
    }

    private <Result extends Serializable> void execute(Request request, Action<Result> action) {
        try {
            Result result = action.execute();
            Bundle bundle = new Bundle();
            if (result != null) {
                bundle.putSerializable("bundle-result", result);
            }
            mRequestManager.finish(request, bundle);
        } catch (Exception e) {
            onFail(request, e);
        }
    }

    private void onFail(Request request, Exception e) {
        if (e instanceof IOException) {
            mRequestManager.connectionError(request, -1);
            return;
        }
        Exception custom = e instanceof CustomRequestException || e instanceof HermesException ? e : null;
        if (custom == null) {
            try {
                SimpleOperation.convert(e);
            } catch (HermesException converted) {
                custom = converted;
            }
        }
        if (custom == null) {
            mRequestManager.dataError(request);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("message", custom.getMessage());
        if (custom instanceof CustomRequestException) {
            bundle.putSerializable("exception", custom.getClass());
        }
        mRequestManager.customError(request, bundle);
    }
}
