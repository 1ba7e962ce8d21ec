package com.nd.hy.android.hermes.frame.action;

import android.os.Bundle;

/**
 * 操作结果的回调, 在主线程调用. 页面重建时只保存回调的类, 再用无参构造重新创建
 */
public interface RequestCallback<Result> {

    void onSuccess(Result result);

    void onFail(ErrorType errorType);

    interface ErrorType {

        Bundle getData();

        String getMessage();
    }

    enum ErrorTypeEnum implements ErrorType {

        CONNECTION("网络连接失败"),
        DATA_ERROR("数据错误"),
        CUSTOM("请求失败");

        private final String mMessage;

        ErrorTypeEnum(String message) {
            mMessage = message;
        }

        @Override
        public Bundle getData() {
            return null;
        }

        @Override
        public String getMessage() {
            return mMessage;
        }
    }
}
