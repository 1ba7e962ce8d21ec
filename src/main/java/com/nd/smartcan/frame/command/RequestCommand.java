package com.nd.smartcan.frame.command;

import android.os.Handler;
import android.os.Looper;

import com.nd.smartcan.commons.util.helper.ExecutorsHelper;

/**
 * 网络请求命令：post 后在网络线程池中执行 execute，结果回到主线程交给回调
 */
public abstract class RequestCommand<T> extends BaseCommand<T> {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 异步执行
     *
     * @param callback 结果回调，可为 null
     */
    public void post(final CommandCallback<T> callback) {
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = execute();
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    });
                } catch (final Exception e) {
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFail(e);
                            }
                        }
                    });
                }
            }
        });
    }
}
