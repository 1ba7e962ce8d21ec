package com.nd.android.socialshare.sdk.controller.impl;

import android.content.Context;

import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.net.sdk.SocializeClient;
import com.nd.android.socialshare.sdk.net.sdk.base.SocializeReseponse;
import com.nd.android.socialshare.sdk.net.sdk.bean.ActionBarRequest;
import com.nd.android.socialshare.sdk.utils.StatisticsDataUtils;

/**
 * 控制器基类：实体的初始化
 */
public class BaseController {

    protected SocializeEntity mSocializeEntity;

    protected BaseController() {
    }

    public BaseController(SocializeEntity entity) {
        mSocializeEntity = entity;
    }

    public boolean isInit(Context context) {
        return mSocializeEntity != null && mSocializeEntity.isInitialized();
    }

    /**
     * Inits the entity with the socialize service (reporting the statistics, which are then
     * cleared). Runs on a background thread.
     *
     * @return 状态码：200 成功，-103 无响应
     */
    public int actionBarInit(Context context) {
        SocializeReseponse response = new SocializeClient().execute(new ActionBarRequest(context, mSocializeEntity));
        if (response == null) {
            return -103;
        }
        if (response.mStCode == 200) {
            mSocializeEntity.setInitialized(true);
            StatisticsDataUtils.cleanStatisticsData(context, false);
        }
        return response.mStCode;
    }
}
