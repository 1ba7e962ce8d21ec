/*
 * Requests the skin configuration list over REST and maps the response to SkinItemList, using the
 * base address from ConfigUrl.
 */
package com.nd.android.sdp.im_plugin.chat_activity_skin.b;

import com.nd.android.sdp.im_plugin.chat_activity_skin.ConfigUrl;
import com.nd.android.sdp.im_plugin.chat_activity_skin.a.SkinItemList;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 皮肤配置的 REST 请求
 */
public class BackgroundConfigDao extends RestDao<SkinItemList> {

    @Override
    protected String getResourceUri() {
        return ConfigUrl.getUrl();
    }

    /**
     * 皮肤配置列表（同步请求网络，注意不能在主线程请求）
     *
     * @param pageSize 要获取的个数
     * @throws DaoException
     */
    public SkinItemList fetchConfigs(int pageSize) throws DaoException {
        StringBuilder urlBuilder = new StringBuilder(getResourceUri());
        urlBuilder.append("/background_configs?");
        // For a pageSize of 20 this yields the base address followed by
        // /background_configs?$limit=20; zero or negative sizes are sent unchanged.
        urlBuilder.append("$limit=").append(pageSize);

        return get(urlBuilder.toString(), null, SkinItemList.class);
    }
}
