/*
 * Retrofit HTTP client that signs each request with the UC user's MAC token and retries once after
 * known UC auth errors. execute first rebuilds the request through transformMafRequest. That step
 * copies the original headers and, for a logged-in user, adds Authorization and
 * X-Gaea-Authorization, then adds Accept, User-Agent and Accept-Language. validateRequest then
 * checks a 401 body. It refreshes the token or resyncs server time and resends, or it opens the
 * logout page. Any exception during that check is swallowed, and the latest response is returned.
 */
package com.nd.hy.e.train.certification.data.service;

import com.nd.hy.android.commons.util.IOUtils;
import com.nd.hy.android.commons.util.device.UserAgentUtils;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.e.train.certification.data.utils.LanguageUtil;
import com.nd.hy.e.train.certification.data.utils.TrainGoPageUtil;
import com.nd.hy.e.train.certification.data.utils.UcManagerUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.client.UrlConnectionClient;
import retrofit.mime.TypedByteArray;

public class TrainCertificationUcClient extends UrlConnectionClient {

    @Override
    public Response execute(Request request) throws IOException {

        Response response = super.execute(transformMafRequest(request));
        // The unsigned original is passed so that a retry builds fresh headers with a new nonce
        // and MAC, instead of stacking a second set onto the already signed copy.
        response = validateRequest(response, request);
        return response;
    }

    private void appendAuthorization(Request request, List<Header> headers) {
        if (UcManagerUtil.isUserLogin()) {
            // The MAC covers the authority and everything after it in the URL (path plus query),
            // which getURI cuts out of the full string.
            URI uri = URI.create(request.getUrl());
            String authority = uri.getAuthority();
            String uriPath = this.getURI(authority, uri.toString());
            // stringToMethod turns the Retrofit method name into the integer code that
            // calculateMACContent takes.
            String authorization = SecurityDelegate.getInstance().calculateMACContent(stringToMethod(request.getMethod()), authority, uriPath, false);
            try {
                // calculateMACContent returns JSON whose access_token, nonce and mac fields are
                // rewritten into the MAC header format. If parsing fails, the raw returned string
                // is sent as the header.
                JSONObject json = new JSONObject(authorization);
                authorization = " MAC id=\"" + json.optString("access_token") + "\",nonce=\"" + json.optString("nonce") + "\",mac=\"" + json.optString("mac") + "\"";
            } catch (Exception e) {

            }

            headers.add(new Header("Authorization", authorization));
            // Sent only together with Authorization, so anonymous requests carry neither header.
            String gaeaAuthorization = "GAEA id=\"" + ElearningConfigs.getSyncAppKey() + "\"";
            headers.add(new Header("X-Gaea-Authorization", gaeaAuthorization));
        }
    }

    private Request transformMafRequest(Request request) {
        // The headers go into a new list so that adding auth and default headers leaves the
        // original Request unchanged, which lets validateRequest sign that same request again.
        List<Header> headers = new ArrayList<>();
        List<Header> oldHeaderList = request.getHeaders();
        int oldHeaderCount = oldHeaderList.size();
        for (int i = 0; i < oldHeaderCount; i++) {
            headers.add(oldHeaderList.get(i));
        }
        // The order is: original headers, then auth, then the default Accept, User-Agent and
        // Accept-Language.
        appendAuthorization(request, headers);
        appendHeaders(headers);


        return new Request(request.getMethod(), request.getUrl(), headers, request.getBody());

    }

    private Response validateRequest(Response response, Request oriRequest) {
        try {
            if (UcManagerUtil.isUserLogin()) {
                int statusCode = response.getStatus();

                if (statusCode == 401) {
                    // A response body stream can be read only once. It is read into a string, and
                    // the response is rebuilt with a byte-array body so the caller can still read
                    // it when no retry happens.
                    String entityString = IOUtils.readToString(response.getBody().in());
                    response = new Response(response.getUrl(), response.getStatus(), response.getReason(),
                            response.getHeaders(), new TypedByteArray(response.getBody().mimeType(), entityString.getBytes()));
                    JSONObject json = new JSONObject(entityString);
                    String UCErrorCode = json.optString("code");
                    if (UCErrorCode.equals("UC/AUTH_TOKEN_EXPIRED") || UCErrorCode.equals("UC/NONCE_INVALID")) {
                        String refreshToken = UCManager.getInstance().getCurrentUser().getMacToken().getRefreshToken();
                        UCManager.getInstance().refreshToken(refreshToken);
                        // Retries exactly once; the retried response is returned without a second
                        // 401 check.
                        response = super.execute(transformMafRequest(oriRequest));

                    } else if (UCErrorCode.equals("UC/AUTH_INVALID_TIMESTAMP")) {
                        // This branch covers a clock mismatch: server time is refreshed before the
                        // request is signed again.
                        UCManager.getInstance().updateServerTime();
                        response = super.execute(transformMafRequest(oriRequest));

                    } else if (UCErrorCode.equals("UC/AUTH_INVALID_TOKEN")) {
                        // An invalid token gets no retry: the logout page opens and the 401
                        // response is returned.
                        String urlLogout = "cmp://com.nd.sdp.uc_component/logout";
                        TrainGoPageUtil.goPage(AppContextUtil.getContext(), urlLogout);
                    }
                }
            }
        } catch (Exception e) {

        }
        return response;
    }


    private void appendHeaders(List<Header> headers) {
        headers.add(new Header("Accept", "application/json"));
        headers.add(new Header("User-Agent", UserAgentUtils.get(AppContextUtils.getContext())));
        headers.add(new Header("Accept-Language", LanguageUtil.getCurrentLanguage(AppContextUtils.getContext())));
    }

    private static String getURI(String authority, String urlStr) {
        String uri = "";
        if (authority == null || authority.length() < 0) {
            return uri;
        }
        int authPos = urlStr.indexOf(authority);
        if (authPos == -1) {
            return uri;
        }
        uri = urlStr.substring(authPos + authority.length());
        return uri;
    }


    /**
     * Unknown method names fall back to 0, the same code as GET.
     */
    public static int stringToMethod(String sMethod) {
        switch (sMethod) {
            case "DEPRECATED_GET_OR_POST":
                return -1;
            case "GET":
                return 0;
            case "POST":
                return 1;
            case "PUT":
                return 2;
            case "DELETE":
                return 3;
            case "HEAD":
                return 4;
            case "OPTIONS":
                return 5;
            case "TRACE":
                return 6;

        }

        return 0;
    }


}
