/*
 * Binds a device to a user on the push admin service by posting to a per-app, per-device user
 * path, signed with a MAC Authorization header. getResourceUri builds the path, and doNet posts
 * the request through the inherited post. constructHeadList asks getMACContent for the header
 * value; that method builds the same URI again, hands its host and path to SecurityDelegate, and
 * formats the JSON it returns.
 */
package com.nd.sdp.android.im.push.dao;

import android.net.Uri;
import android.text.TextUtils;

import com.torsavio.smartbaseutils.net.MarsBaseOKDao;
import com.torsavio.smartbaseutils.net.MarsNetException;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

public class  BindByUcTokenDao extends MarsBaseOKDao<BindByUcTokenResp, BindByUcTokenReq> {
    private String url;
    private String appId;
    private String deviceId;

    public BindByUcTokenDao(String url, String appId, String deviceId) {
        this.url = url;
        this.appId = appId;
        this.deviceId = deviceId;
    }

    @Override
    protected String getResourceUri() {
        // The base url is trimmed before the path is appended: url "base " with appId "a" and
        // deviceId "d" gives "base/v1/admin/a/d/user".
        return String.format(url.trim() + "/v1/admin/%s/%s/user", this.appId, this.deviceId);
    }

    @Override
    protected BindByUcTokenResp doNet(BindByUcTokenReq param) throws MarsNetException {
        return post(param);
    }

    @Override
    public List<Header> constructHeadList() {
        List<Header> headerList = new ArrayList<>();
        headerList.add(new BasicHeader("Authorization", getMACContent()));
        return headerList;
    }

    private String getMACContent() {
        String uri = getResourceUri();
        Uri u = Uri.parse(uri);

        // The host and path come from the same URI the request is sent to, so the MAC is computed
        // over the request's own host and path. A null or empty SDK result gives a null header
        // value.
        String sdkResult = SecurityDelegate.getInstance().calculateMACContent(1, u.getHost(), u.getPath(), false);
        if (TextUtils.isEmpty(sdkResult)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(sdkResult);
            String accessToken = jsonObject.getString("access_token");
            String macKey = jsonObject.getString("mac");
            String randomStr = jsonObject.getString("nonce");
            // The three fields are read from the SDK's JSON and laid out as MAC id, nonce and mac
            // pairs. If any field is missing, JSONException is thrown and caught, and null is
            // returned.
            return " MAC id=\"" + accessToken + "\"," + "nonce=\"" + randomStr + "\",mac=\"" + macKey + "\"";
        } catch (JSONException e) {
            Logger.w("UCManager", "getMACContent:" + e.getMessage());
            return null;
        }
    }
}
