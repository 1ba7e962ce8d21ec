package com.nd.android.socialshare.sdk.net.sdk.bean;

import android.content.Context;

import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.net.sdk.base.SocializeRequest;
import com.nd.android.socialshare.sdk.utils.StatisticsDataUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * 实体的初始化请求，同时上报统计数据
 */
public class ActionBarRequest extends SocializeRequest {

    public ActionBarRequest(Context context, SocializeEntity entity) {
        super(context, entity);
    }

    @Override
    public String getPath() {
        return "/bar/get/";
    }

    @Override
    protected void addParams(Map<String, String> params) {
        params.put("stats", new JSONObject(StatisticsDataUtils.getStatisticsData(mContext)).toString());
    }
}
