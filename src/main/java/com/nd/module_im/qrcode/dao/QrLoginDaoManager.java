/*
 * Static entry points for the three QR login requests. Each call creates a fresh DAO, so no state
 * is shared between calls. The calls block while the request runs (the presenter makes them on its
 * network scheduler), and DaoException and JSONException pass straight through to the caller.
 */
package com.nd.module_im.qrcode.dao;

import com.nd.module_im.qrcode.ResultGetApps;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

import org.json.JSONException;

/**
 * 二维码点线登录Manager类
 */
public class QrLoginDaoManager {

    /**
     * 获取应用的信息接口
     * @return
     * @throws DaoException
     */
    public static ResultGetApps getAppInfo(String channelId) throws DaoException {
        GetAppInfoDao dao = new GetAppInfoDao();
        return dao.get(channelId);
    }

    /**
     * 开始登录接口
     * @throws DaoException
     */
    public static void patch(String channelId, Map<String, Object> param) throws DaoException {
        PatchLoginDao dao = new PatchLoginDao();
        dao.patch(channelId, param);
    }

    /**
     * 二维码登录时获取登录GLTEXT信息的dao
     * @throws DaoException
     */
    public static Map<String, Object> postTokenClone() throws DaoException, JSONException {
        PostTokenCloneDao dao = new PostTokenCloneDao();
        return dao.postTokenClone();
    }
}
