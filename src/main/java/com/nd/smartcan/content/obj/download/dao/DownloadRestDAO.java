/*
 * Calls the content service's REST endpoints: one binds a temporary URL to the encryptions offered
 * by DecryptorFactory and returns the key data, and two look up a dentry by id or by path. Each
 * URL starts from a host that HostUtils resolves for the service name. The lookups add credentials
 * as query parameters, either token, policy and date from an IGetToken or a session from an
 * IGetSession, with the token taking precedence. Lookup responses are parsed as JSON and turned
 * into a Dentry, a raw "code" value or null.
 */
package com.nd.smartcan.content.obj.download.dao;

import com.google.gson.Gson;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.decrypt.DecryptorFactory;
import com.nd.smartcan.content.obj.decrypt.Secretkey;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadRestDAO {
    private static final String TAG = DownloadRestDAO.class.getSimpleName();


    /**
     * 服务端提供的先bind temp_url然后get下载地址并获取秘钥信息的接口
     */
    public final Secretkey bindEncryption(String serviceName, String tempUrl) throws Exception {
        // Unlike the two lookups, this endpoint is built on the protection API host.
        String url = HostUtils.getProtectionApiHost(serviceName, "${ContentBaseUrl}") + "urls/actions/bindEncryption";
        Map<String, Object> map = new HashMap<>();
        map.put("temp_url", tempUrl);
        map.put("encryptions", DecryptorFactory.getInstance().getEncryptions());
        String json = new Gson().toJson(map);
        CsRequest req = new CsRequest(url);
        req.setData(json);
        String result = req.request(1);
        // A body that is not a JSON object makes this constructor throw, and the exception reaches
        // the caller.
        JSONObject obj = new JSONObject(result);
        // Both keys must be present for the body to be mapped to a Secretkey; any other JSON
        // object yields null rather than an exception.
        if (obj.has("encryption") && obj.has("secret_key")) {
            Secretkey secretkey = JsonUtils.json2pojo(result, Secretkey.class);
            return secretkey;
        } else {
            return null;
        }
    }

    /**
     * Returns a Dentry when the response has "dentry_id", otherwise the value of "code" when
     * present, otherwise null; missing token data throws a plain Exception before any request is
     * sent.
     */
    public final Object getByDentryId(final String serviceName, final String dentryId, final IGetSession getSession, final IGetToken getToken)
            throws Exception {
        String url = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/" + dentryId + "?serviceName=" + serviceName;
        if(null != getToken) {
            // The token is asked for a read by id, with a null path, the dentry id and the service
            // name as an extra parameter string.
            TokenInfo tokenInfo = getToken.getToken(IGetToken.TokenType.READ_ID , null, dentryId, "serviceName=" + serviceName);
            if(null == tokenInfo) {
                throw new Exception("tokenInfo must not be null");
            }
            String token = tokenInfo.token;
            String policy = tokenInfo.policy;
            String date = tokenInfo.dateTime;
            // Empty strings count as missing, just like null.
            if(null == token || token.equals("")) {
                throw new Exception("token must not be null");
            }
            if(null == policy || policy.equals("")) {
                throw new Exception("policy must not be null");
            }
            if(null == date || date.equals("")) {
                throw new Exception("date_time must not be null");
            }
            // Only the date is URL-encoded; token and policy are appended exactly as returned.
            url = url + "&token=" + token + "&policy=" + policy + "&date=" + Utils.urlEncode(date);
        }
        else if(null != getSession) {
            url = url + "&session=" + getSession.getSession();
        }
        CsRequest csReq = new CsRequest(url);
        String result = null;
        try {
            // A ResourceException is passed on to the caller.
            result = csReq.request(0);
        } catch (ResourceException e) {
            throw e;
        }
        JSONObject json = null;
        try {
            json = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // "dentry_id" is checked before "code", so a body carrying both keys is read as a
            // Dentry.
            if(json.has("dentry_id")) {
                Dentry dentry = JsonUtils.json2pojo(result, Dentry.class);
                return dentry;
            }
            else if(json.has("code")) {
                Object code = json.get("code");
                return code;
            }
        } catch (IOException e){
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same flow and return rules as getByDentryId, but resolves the dentry by path
     * through the dentries/actions/get endpoint.
     */
    public final Object getByPath(final String serviceName, final String path, final IGetSession getSession, final IGetToken getToken)
            throws Exception {
        // The path is URL-encoded into the query, whereas getByDentryId puts the id in as given.
        String url = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/actions/get?path=" + Utils.urlEncode(path) + "&serviceName=" + serviceName;
        if(null != getToken) {
            // The token is asked for a read by path, with the path set and a null dentry id.
            TokenInfo tokenInfo = getToken.getToken(IGetToken.TokenType.READ_PATH, path, null, "serviceName=" + serviceName);
            if(null == tokenInfo) {
                throw new Exception("tokenInfo must not be null");
            }
            String token = tokenInfo.token;
            String policy = tokenInfo.policy;
            String date = tokenInfo.dateTime;
            if(null == token || token.equals("")) {
                throw new Exception("token must not be null");
            }
            if(null == policy || policy.equals("")) {
                throw new Exception("policy must not be null");
            }
            if(null == date || date.equals("")) {
                throw new Exception("date_time must not be null");
            }
            url = url + "&token=" + token + "&policy=" + policy + "&date=" + Utils.urlEncode(date);
        }
        else if(null != getSession) {
            url = url + "&session=" + getSession.getSession();
        }
        CsRequest csReq = new CsRequest(url);
        String result = null;
        try {
            result = csReq.request(0);
        } catch (ResourceException e) {
            throw e;
        }
        JSONObject json = null;
        try {
            json = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if(json.has("dentry_id")) {
                Dentry dentry = JsonUtils.json2pojo(result, Dentry.class);
                return dentry;
            }
            else if(json.has("code")) {
                Object code = json.get("code");
                return code;
            }
        } catch (IOException e){
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
