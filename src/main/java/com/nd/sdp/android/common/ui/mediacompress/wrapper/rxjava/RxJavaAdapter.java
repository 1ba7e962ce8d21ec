package com.nd.sdp.android.common.ui.mediacompress.wrapper.rxjava;

import com.nd.sdp.android.common.ui.mediacompress.Call;
import com.nd.sdp.android.common.ui.mediacompress.CallAdapter;

import java.io.File;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * 压缩任务适配为 Observable：订阅时才执行
 */
public class RxJavaAdapter implements CallAdapter<Observable<File>, Call<File>> {

    @Override
    public Observable<File> adapt(final Call<File> call) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return call.execute();
            }
        });
    }
}
