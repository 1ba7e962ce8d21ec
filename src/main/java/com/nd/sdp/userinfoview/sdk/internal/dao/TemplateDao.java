/*
 * Fetches template definitions for a list of component keys with a GET to the host from HostUtil.
 * The response maps straight to TemplateList, and each request carries the same fixed client-info
 * header, built locally.
 */
package com.nd.sdp.userinfoview.sdk.internal.dao;

import com.nd.sdp.userinfoview.sdk.internal.dao.entity.TemplateList;
import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;
import com.nd.sdp.userinfoview.sdk.internal.util.HostUtil;
import com.nd.sdp.userinfoview.sdk.internal.util.UserInfoUtils;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模板请求
 *
 */
public final class TemplateDao extends RestDao<TemplateList> {

    public TemplateDao() {
        Dagger.instance.getSDKCmp().inject(this);
    }

    @Override
    protected String getResourceUri() {
        return HostUtil.instance().getHost();
    }

    /**
     * 从shell端获取模板更新的方法
     *
     * @param componentKeys 模板对应的componentKeys
     * @return 模板列表
     *
     */
    public TemplateList getTemplateList(List<String> componentKeys) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("platform", "Android");
        // The params map supplies the values for the ${platform} and ${componentKeys} placeholders
        // in the path, so its keys must match those names exactly; UserInfoUtils first turns the
        // key list into one string.
        params.put("componentKeys", UserInfoUtils.listToString(componentKeys));
        return get(getResourceUri() + "/templates/${platform}/items?component_keys=${componentKeys}", params, TemplateList.class, getCustomHeaders());
    }

    private HashMap<String, Object> getCustomHeaders() {
        //版本号信息传进行微网关
        JSONObject clientInfo = new JSONObject();
        HashMap<String, Object> headers = new HashMap<>();
        // If filling the JSON fails, the error is printed and the returned map lacks the
        // _maf_header entry.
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
