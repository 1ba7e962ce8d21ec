/*
 * Reads the latest template update time for the Android platform from the host given by HostUtil
 * and returns it as a long. The server reply arrives as raw text and is parsed here. Callers get 0
 * when the reply is empty, has no update_time, or fails to parse.
 */
package com.nd.sdp.userinfoview.sdk.internal.dao;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;
import com.nd.sdp.userinfoview.sdk.internal.util.HostUtil;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新时间请求认为
 */
public final class TemplateUpdateTimeDao extends RestDao<String> {

    private static final String TAG = "TemplateUpdateTimeDao";

    public TemplateUpdateTimeDao() {
        Dagger.instance.getSDKCmp().inject(this);
    }

    @Override
    protected String getResourceUri() {
        return HostUtil.instance().getHost();
    }

    /**
     * 从模型端获取更新时间的方法
     *
     * @return 更新时间
     */
    public long getTemplateUpdateTime() throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("platform", "Android");
        // The platform key in params matches the ${platform} placeholder in the path.
        String json = get(getResourceUri() + "/templates/${platform}/update_time", params, String.class);
        // Example: the reply {"update_time": 1500} returns 1500; optLong gives 0 when the key is
        // absent or is not a number.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                return jsonObject.optLong("update_time");
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        return 0L;
    }


    private HashMap<String, Object> getCustomHeaders() {
        //版本号信息传进行微网关
        JSONObject clientInfo = new JSONObject();
        HashMap<String, Object> headers = new HashMap<>();
        try {
            clientInfo.put("uivs-pom-version", "1.0.0");
            clientInfo.put("uivs-git-revision", "324");
            headers.put("_maf_header", clientInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return headers;
    }


}
