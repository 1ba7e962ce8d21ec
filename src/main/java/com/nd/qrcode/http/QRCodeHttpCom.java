/*
 * Static wrappers around the QR service REST API. Each call joins the base URL from QRCodeBaseUrl
 * with an endpoint path and adds the shared headers through QRCodeClientResourceTool. It then runs
 * a GET or POST whose response is mapped to the given bean class and returned directly. Any
 * ResourceException from the client goes back to the caller.
 */
package com.nd.qrcode.http;

import android.text.TextUtils;

import com.nd.qrcode.bean.module.Dynamics;
import com.nd.qrcode.bean.module.DynamicsUrl;
import com.nd.qrcode.bean.module.ResultGetAppInfo;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.File;
import java.util.Map;

/**
 * RESTful接口封装类
 */
public class QRCodeHttpCom {

    /**
     * DynamicsQRCodeManager.isDynamicQrcodeUrl treats any URL starting with this prefix as a
     * dynamic QR code.
     */
    public static final String BASE_DYNAMICS_CREATE_URL = "http://short.example/s/dynamic/";
	
	private QRCodeHttpCom(){
		
	}
	
	private static final String GET_APPINFO_CONFIG = "/api/redirect_configs?from_url=";

    private static final String POST_DYNAMICS = "/api/dynamics";

    private static final String POST_DYNAMICS_RESET = "/api/dynamics/actions/reset";
    /**
     * 获取应用信息
     * GET请求
     * @throws ResourceException
     */
	public static ResultGetAppInfo getAppInfoConfigs(String fromUrl) throws ResourceException {
		// A null or empty fromUrl returns null without making a request, so callers must handle
		// null as well as exceptions.
		if (TextUtils.isEmpty(fromUrl)) return null;
		// fromUrl is appended to the query string as given, so any encoding has to be done by the
		// caller.
		StringBuffer bAppInfo = new StringBuffer(QRCodeBaseUrl.INSTANCE().getBaseUrl())
				.append(GET_APPINFO_CONFIG)
				.append(fromUrl);
		ClientResource resource = new ClientResource(bAppInfo.toString());
		//加上RESTful接口需要的头信息
		QRCodeClientResourceTool.addContactHeader(resource);
		return resource.get(ResultGetAppInfo.class);            		
	}

    /**
     * 创建二维码 请求
     * POST请求
     * @param param 参数
     * @throws ResourceException
     */
    public static Dynamics dynamics(Map<String, String> param)  throws ResourceException {
        StringBuilder bDynamic = new StringBuilder(QRCodeBaseUrl.INSTANCE().getBaseUrl()).append(POST_DYNAMICS);
        ClientResource resource = new ClientResource(bDynamic.toString());
        QRCodeClientResourceTool.addContactHeader(resource);
        // The entries of the param map are sent as fields of the POST request.
        resource.addField(param);
        return resource.post(Dynamics.class);
    }

    /**
     * 重置二维码
     * POST请求
     * @param param 参数
     * @throws ResourceException
     */
    public static Dynamics dynamicsReset(Map<String, String> param)  throws ResourceException {
        // Same flow as dynamics, but posts to the reset action path.
        StringBuilder bDynamicReset = new StringBuilder(QRCodeBaseUrl.INSTANCE().getBaseUrl()).append(POST_DYNAMICS_RESET);
        ClientResource resource = new ClientResource(bDynamicReset.toString());
        QRCodeClientResourceTool.addContactHeader(resource);
        resource.addField(param);
        return resource.post(Dynamics.class);
    }

    /**
     * 获取二维码的URL
     * GET请求
     * @throws ResourceException
     */
    public static DynamicsUrl dynamicsCode(String code)  throws ResourceException {
        // On Android File.separator is "/", so a code of "abc" produces base +
        // "/api/dynamics/abc".
        StringBuilder bDynamicUrl = new StringBuilder(QRCodeBaseUrl.INSTANCE().getBaseUrl()).append(POST_DYNAMICS)
                .append(File.separator).append(code);
        ClientResource resource = new ClientResource(bDynamicUrl.toString());
        QRCodeClientResourceTool.addContactHeader(resource);
        return resource.get(DynamicsUrl.class);
    }
}
