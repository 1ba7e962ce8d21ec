/*
 * Contract for fetching app configuration for a scanned URL; its View gets gotAppInfoConfig on
 * success, gotError on failure, and a clean call.
 */
package com.nd.qrcode.presenter;

import android.content.Context;

public interface GetAppUrlPackagePresenter extends BasePresenter {

    //获取App的信息
    void getAppInfoConfig(Context context, String url);

    //为presenter提供界面UI
    interface View {
        void gotError(Context context, String msg, String url); //获取失败
        void gotAppInfoConfig(Context context, String url); //获取成功
        void clean();
    }
}
