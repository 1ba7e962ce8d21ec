/*
 * A Retrofit OkClient that signs each request with a MAC Authorization header for the logged-in UC
 * user, adds Accept, User-Agent and Accept-Language headers, and handles a 401 reply. execute
 * passes the request through transformMafRequest and sends it. It then hands the reply and the
 * unsigned original request to validateRequest, which may refresh the token or resync server time
 * and resend once, or open the logout page.
 */
package com.nd.hy.android.configs.data.api;

import android.util.Log;

import com.nd.hy.android.commons.util.IOUtils;
import com.nd.hy.android.commons.util.device.UserAgentUtils;
import com.nd.hy.android.configs.data.base.LanguageUtil;
import com.nd.hy.android.configs.data.base.UcManager;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Header;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

@Deprecated
public class ConfigsOkClient extends OkClient {

    private static final String TAG=ConfigsOkClient.class.getSimpleName();



    @Override
    public Response execute(Request request) throws IOException {
        // The original request, not the signed copy, is passed on so that a retry is signed again
        // from scratch.
        Response response = super.execute(transformMafRequest(request));
        return validateRequest(response,request);
    }

    private void appendAuthorization(Request req, List<Header> headers) {

        // A logged-out user gets no Authorization header, so the request goes out with only the
        // common headers.
        if (UcManager.isUserLogin()) {

            URI locaUrl = URI.create(req.getUrl());
            String host = locaUrl.getAuthority();
            // The MAC covers the host with its port and the path plus query after it. For host
            // h:80 and a URL ending in h:80/a?b=1, uriStr is /a?b=1.
            String uriStr = getURI(host, locaUrl.toString());
            String mac= SecurityDelegate.getInstance().calculateMACContent(stringToMethod(req.getMethod()), host, uriStr, false);
            try {
                JSONObject jsonObject=new JSONObject(mac);
                // The delegate's JSON result is rewritten as a header value holding id, nonce and
                // mac. If parsing fails, the raw string is sent unchanged.
                mac=" MAC id=\"" + jsonObject.optString("access_token") + "\""
                        + ",nonce=\"" + jsonObject.optString("nonce") + "\""
                        + ",mac=\"" + jsonObject.optString("mac") + "\"";
            } catch (JSONException e) {
                Log.e(TAG, "JSONException error : ", e);
            }
            headers.add(new Header("Authorization", mac));

        }

    }

    private Response validateRequest(Response response, Request oldReq){
        try {
            if (UcManager.isUserLogin()) {
                if(response.getStatus()==401){

                    // Reading the body consumes its stream, so the response is rebuilt around the
                    // bytes that were read, which lets the caller still read them.
                    String body= IOUtils.readToString(response.getBody().in());
                    response = new Response(response.getUrl(), response.getStatus(), response.getReason(),
                            response.getHeaders(), new TypedByteArray(response.getBody().mimeType(), body.getBytes()));
                    JSONObject jsonObject=new JSONObject(body);
                    String errCode = jsonObject.optString("code");
                    // An expired token or an invalid nonce refreshes the token and resends the
                    // request with a newly computed MAC. The retried response is returned without
                    // being checked again, so there is at most one retry.
                    if(errCode.equals("UC/AUTH_TOKEN_EXPIRED") || errCode.equals("UC/NONCE_INVALID")){

                        CurrentUser currantUser= UCManager.getInstance().getCurrentUser();
                        String refreshToken= currantUser.getMacToken().getRefreshToken();
                        UCManager.getInstance().refreshToken(refreshToken);

                        //重新发送请求
                        Request req = transformMafRequest(oldReq);
                        response = super.execute(req);

                    } else if (errCode.equals("UC/AUTH_INVALID_TIMESTAMP")) {

                        // A timestamp error resyncs server time and resends once with a fresh
                        // signature.
                        UCManager.getInstance().updateServerTime();

                        //重新发送请求
                        Request req = transformMafRequest(oldReq);
                        response=super.execute(req);

                    } else if (errCode.equals("UC/AUTH_INVALID_TOKEN")) {

                        // An invalid token opens the logout page, and the 401 response is still
                        // returned to the caller.
                        AppFactory.instance().goPage(AppContextUtils.getContext(), "cmp://com.nd.sdp.uc_component/logout");

                    }
                }
            }

        } catch (AccountException e) {
            Log.e(TAG, "AccountException error : ", e);
        } catch (JSONException e) {
            Log.e(TAG, "JSONException error : ", e);
        } catch (IOException e) {
            Log.e(TAG, "IOException error : ", e);
        }

        // Account, JSON and IO failures are only logged, and the response as it stood at that
        // point is returned.
        return response;

    }

    /**
     * 转换请求，加上帐户方案的 authorization 及公共 headers
     */
    private Request transformMafRequest(Request oldReq) {
        // Headers are copied into a new list so the caller's request is left unchanged.
        // Authorization and the common headers are appended after them, and existing headers with
        // the same names are not removed.
        List<Header> realHeaders = new ArrayList<>();

        List<Header> originheaders = oldReq.getHeaders();
        for (int i = 0,length=originheaders.size(); i < length; i++) {
            realHeaders.add(originheaders.get(i));
        }
        appendAuthorization(oldReq, realHeaders);
        appendHeaders(realHeaders);
        return new Request(oldReq.getMethod(), oldReq.getUrl(), realHeaders, oldReq.getBody());
    }

    private static String getURI(String host, String url) {
        String temp = "";
        if ((host == null) || (host.length() < 0)) {
            return temp;
        }
        // Returns an empty string if host is null or does not occur in url. Otherwise it returns
        // everything after the first occurrence of host.
        int index = url.indexOf(host);
        if (index == -1) {
            return temp;
        }
        temp = url.substring(index + host.length());

        return temp;
    }

    private void appendHeaders(List<Header> headers) {
        headers.add(new Header("Accept", "application/sdp+json"));
        headers.add(new Header("User-Agent", UserAgentUtils.get(AppContextUtils.getContext())));
        headers.add(new Header("Accept-Language", LanguageUtil.getCurrentLanguage(AppContextUtils.getContext())));
    }

    /**
     * Maps an HTTP method name to the integer code passed to calculateMACContent. Unrecognised
     * names fall back to 0, the same code as GET.
     */
    public static int stringToMethod(String method) {
        if (method.equals("DEPRECATED_GET_OR_POST")) {
            return -1;
        } else if (method.equals("GET")) {
            return 0;
        } else if (method.equals("POST")) {
            return 1;
        } else if (method.equals("PUT")) {
            return 2;
        } else if (method.equals("DELETE")) {
            return 3;
        } else if (method.equals("HEAD")) {
            return 4;
        } else if (method.equals("OPTIONS")) {
            return 5;
        } else if (method.equals("TRACE")) {
            return 6;
        }
        return 0;
    }

}
