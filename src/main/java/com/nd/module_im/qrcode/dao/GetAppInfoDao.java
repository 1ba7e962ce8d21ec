/*
 * Fetches the app info for a QR login channel with a GET request and maps the response to
 * ResultGetApps. getResourceUri joins the configured base URL with a path template, and get puts
 * the encoded channel id into that template's placeholder before sending.
 */
package com.nd.module_im.qrcode.dao;

import android.net.Uri;

import com.nd.module_im.qrcode.ResultGetApps;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import nd.sdp.android.im.sdk.im.QrcodeLoginAddrUtils;

/**
 * 获取应用的信息接口
 */
public class GetAppInfoDao extends RestDao<ResultGetApps> {

    public static final String GET_QRCODELOGIN_APPS = "/api/channels/_channelid_/apps"; //获取应用的信息接口

    /**
     * 获取应用的信息接口
     * @throws DaoException
     */
    public ResultGetApps get(String channelId) throws DaoException {
        String resourceUri = this.getResourceUri().replace("_channelid_", encodeChannelId(channelId));
        return get(resourceUri, null, ResultGetApps.class);
    }

    private static String encodeChannelId(String channelId) {
        // "." and ".." are rejected because as path segments they would resolve to the current or
        // parent directory; Uri.encode then percent-encodes reserved characters, so a/b becomes
        // a%2Fb and stays one segment.
        if (".".equals(channelId) || "..".equals(channelId)) {
            throw new IllegalArgumentException("channelId");
        }
        return Uri.encode(channelId);
    }

    @Override
    protected String getResourceUri() {
        return QrcodeLoginAddrUtils.getBaseUrl() + GET_QRCODELOGIN_APPS;
    }
}
