/*
 * Sends a PATCH with a parameter map to the QR login channel resource, using the same base URL and
 * channel-id substitution as the app-info request. The response body is read as a String and
 * discarded, and failures surface as DaoException.
 */
package com.nd.module_im.qrcode.dao;

import android.net.Uri;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

import nd.sdp.android.im.sdk.im.QrcodeLoginAddrUtils;

/**
 * 开始登录接口
 */
public class PatchLoginDao extends RestDao<String> {

    public static final String PATCH_QRCODELOGIN = "/api/channels/_channelid_"; //开始登录接口

    /**
     * PC端登陆扫描后，手机请求登陆
     * @param channelId 渠道号
     * @param param 登陆参数
     * @throws DaoException
     */
    public void patch(String channelId, Map<String, Object> param) throws DaoException {
        // The encoded channel id replaces the placeholder, so the request goes to the base URL
        // followed by the channel path.
        String resourceUri = this.getResourceUri().replace("_channelid_", encodeChannelId(channelId));
        patch(resourceUri, param, null, String.class);
    }

    private static String encodeChannelId(String channelId) {
        // Same guard as in the app-info request: dot segments are refused so that the id cannot
        // change which path is addressed.
        if (".".equals(channelId) || "..".equals(channelId)) {
            throw new IllegalArgumentException("channelId");
        }
        return Uri.encode(channelId);
    }

    @Override
    protected String getResourceUri() {
        return QrcodeLoginAddrUtils.getBaseUrl() + PATCH_QRCODELOGIN;
    }
}
