package com.nd.android.socialshare.sdk.net.sdk.base;

import android.content.Context;

import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.utils.SocializeUtils;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 社会化分享服务的请求：路径、表单参数，以及由返回的 JSON 生成的响应
 */
public abstract class SocializeRequest {

    protected final Context mContext;
    protected final SocializeEntity mEntity;

    protected SocializeRequest(Context context, SocializeEntity entity) {
        mContext = context;
        mEntity = entity;
    }

    /**
     * @return 相对服务地址的路径
     */
    public abstract String getPath();

    /**
     * @return 表单参数：应用 appkey、实体描述符，加上子类的参数
     */
    public Map<String, String> getParams() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("ak", SocializeUtils.getAppKey(mContext));
        if (mEntity != null) {
            params.put("dc", mEntity.mDescriptor);
        }
        addParams(params);
        return params;
    }

    protected void addParams(Map<String, String> params) {
    }

    public SocializeReseponse createResponse(JSONObject json) {
        return new SocializeReseponse(json);
    }
}
