/*
 * Contract for resolving a dynamic code URL into its address; the View receives it through onNext,
 * or a failure through onError.
 */
package com.nd.qrcode.presenter;

import android.content.Context;

public interface DynamicsPresenter extends BasePresenter {

    //根据动态code,获取动态地址
    void dynamicsCode(Context context, String url);

    //为presenter提供界面UI
    interface View {
        void onNext(Context context, String url);
        void onError(Throwable throwable);
    }
}
