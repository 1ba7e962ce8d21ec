/*
 * Asks the user-center service to clone the current MAC token. It reads the access token from the
 * security delegate, builds the clone URL for that token, signs the base URL and posts a JSON body
 * holding the signature values. The response comes back as a map, which the presenter later sends
 * as the login parameters.
 */
package com.nd.module_im.qrcode.dao;

import android.net.Uri;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUc;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码登录时获取登录GLTEXT信息的dao
 */
public class PostTokenCloneDao extends RestDao<HashMap> {

    @Override
    protected String getResourceUri() {
        // If the MAC content is not valid JSON, the error is only printed and uid stays null, so
        // the path contains the text null.
        String uid = null;
        // The host and uri arguments here are fixed placeholder strings; only the access_token
        // field of the result is used.
        String strAccessToken = SecurityDelegate.getInstance().calculateMACContent(1, "host", "uri", false);
        try {
            JSONObject jsonAccessToken = new JSONObject(strAccessToken);
            uid = jsonAccessToken.optString("access_token");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "${UCBaseUrl}tokens/" + uid + "/actions/clone";
    }

    /**
     * 克隆当前的Mac令牌
     *
     * @return Map<String, Object>
     * @throws DaoException  DaoException
     * @throws JSONException JSONException
     */
    public Map<String, Object> postTokenClone() throws DaoException, JSONException {
        // Unlike getResourceUri, a parse failure here throws JSONException to the caller.
        String strAccessToken = SecurityDelegate.getInstance().calculateMACContent(1, "host", "uri", false);
        String uid = new JSONObject(strAccessToken).optString("access_token");
        String baseUrl;
        String uri;
        // Migrated setups get an absolute URL from the account SDK, joined with a slash. Otherwise
        // the path keeps the ${UCBaseUrl} placeholder and the resolved base URL is fetched
        // separately, because the host and signature below need the real address.
        if (IMComConfig.isSdpMigrated()){
            baseUrl = NdUc.getIOtherManager().getBaseUrl();
            uri = baseUrl + "/tokens/" + uid + "/actions/clone";
        }else{
            baseUrl = GlobalHttpConfig.getArgument("UCBaseUrl");
            uri = "${UCBaseUrl}tokens/" + uid + "/actions/clone";
        }

        // The authority is the host plus any port, so a base URL with host a and port 8080 gives
        // a:8080.
        String host = Uri.parse(baseUrl).getAuthority();

        String strMac = SecurityDelegate.getInstance().calculateMACContent(1, host, baseUrl, false);
        JSONObject jsonMac = new JSONObject(strMac);
        // The body carries the mac and nonce from the signature together with the method, the
        // signed URI and the host; request_uri is the base URL that was signed, not the clone
        // path.
        String inputString = String.format("{\"mac\":\"%s\",\"nonce\":\"%s\",\"http_method\":\"%s\",\"request_uri\":\"%s\",\"host\":\"%s\"}"
                , jsonMac.optString("mac"), jsonMac.optString("nonce"), "POST", baseUrl, host);

        return post(uri, inputString, null, HashMap.class);
    }
}
