/*
 * Adapts Retrofit requests and responses for the UC account service. Outgoing requests get an
 * empty body where the method needs one, then Accept, User-Agent and Accept-Language headers from
 * a UcToolProxy, plus a MAC Authorization header. Responses are inspected only while a user is
 * logged in. The body is read and parsed for an error code, then wrapped again so it can still be
 * consumed. Depending on the code, the handler refreshes the token, resyncs server time or
 * re-signs the request and runs it again through the given Client, or posts an event.
 */
package com.nd.hy.android.http.log.handler;

import android.text.TextUtils;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.util.IOUtils;
import com.nd.hy.android.http.log.UcRequestInterceptor;
import com.nd.hy.android.http.log.modle.Error;
import com.nd.hy.android.http.log.proxy.DefaultUcToolProxy;
import com.nd.hy.android.http.log.proxy.UcToolProxy;
import com.nd.hy.android.http.log.util.EmptyOutput;
import com.nd.hy.android.http.log.util.HttpUtil;
import com.nd.hy.android.http.log.util.InputTypeUtil;
import com.nd.hy.android.http.log.util.UcMethodConverter;
import com.nd.hy.android.http.log.util.UrlUtil;
import com.nd.smartcan.accountclient.core.AccountException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

public class UcClientHanderImal implements UcClientHandler {

    public static final String BIZ_NAME = "UC";
    /**
     * These codes are matched against the parsed response code in handleError, and HttpUtil
     * searches APS reply messages for the same strings.
     */
    public static final String AUTH_TOKEN_EXPIRED = "UC/AUTH_TOKEN_EXPIRED";
    public static final String AUTH_INVALID_TIMESTAMP = "UC/AUTH_INVALID_TIMESTAMP";
    public static final String AUTH_INVALID_TOKEN = "UC/AUTH_INVALID_TOKEN";
    public static final String NONCE_INVALID = "UC/NONCE_INVALID";
    public static final String ELE_PROJECT_NOT_AVAILABLE = "ELEARNING/PROJECT_NOT_AVAILABLE";
    // 请求拦截器
    private UcRequestInterceptor mInterceptor;

    /**
     * Defaults to the UCManager-backed proxy; the constructors that take a UcToolProxy replace it.
     */
    private UcToolProxy mUcProxy = new DefaultUcToolProxy();

    public UcClientHanderImal() {
    }

    public UcClientHanderImal(UcToolProxy ucProxy) {
        mUcProxy = ucProxy;
    }

    public UcClientHanderImal(UcRequestInterceptor interceptor) {
        mInterceptor = interceptor;
    }

    public UcClientHanderImal(UcToolProxy ucProxy, UcRequestInterceptor interceptor) {
        mUcProxy = ucProxy;
        mInterceptor = interceptor;
    }

    // 需要Body的请求方法在Body为空时传空Body
    @Override
    public Request putEmptyBodyIfNecessary(Request request) {
        // For example, a POST with a null body gets EmptyOutput's zero-byte body, while a GET, or
        // a POST that already has a body, is returned unchanged.
        if (HttpUtil.isNeedBodyMethod(request) && HttpUtil.isEmptyBody(request))
            return new Request(request.getMethod(), request.getUrl(), request.getHeaders(), EmptyOutput.INSTANCE);

        return request;
    }

    @Override
    public Request convertToMafRequest(Request request) {
        // The interceptor runs first, so the MAC is computed over the method and URL it returns.
        if (null != mInterceptor) {
            request = mInterceptor.interceptUcRequest(request);
        }
        // Headers are copied into a new list before anything is added. New headers are appended,
        // not merged with any existing header of the same name.
        List<Header> headers = new ArrayList<Header>(request.getHeaders());
        // Authorization is added only while a user is logged in; anonymous requests carry just the
        // three fixed headers.
        if (mUcProxy.isLogin()) {
            headers.add(new Header("Authorization", getAuthHeader(request)));
        }
        headers.add(new Header("Accept", "application/sdp+json"));

        headers.add(new Header("User-Agent", mUcProxy.getUserAgent()));

        headers.add(new Header("Accept-Language", mUcProxy.getLanguage()));

        return new Request(request.getMethod(), request.getUrl(), headers, request.getBody());
    }

    @Override
    public Response checkAPSNETResponse(Client client, Response response, Request request) {
        // For APS proxy replies, every non-null response is inspected while logged in, whatever
        // its HTTP status, and its body is read with the capitalized Code and Message keys.
        return (!mUcProxy.isLogin() || null == response) ? response
                : requestError(client, response, request, true);
    }

    @Override
    public Response checkResponse(Client client, Response response, Request request) {
        // Only statuses of 400 and above are inspected: a 401 goes to requestError, while a 200 or
        // 304 passes through untouched.
        return (!mUcProxy.isLogin() || null == response || response.getStatus() < 400) ? response
                : requestError(client, response, request, false);
    }

    /**
     * The body is read fully here, so the response returned, unless a retry replaces it, carries a
     * new stream built from that string. On IOException the original response is returned.
     */
    private Response requestError(Client client, Response response, Request request, boolean isAPSProxy) {
        Response repackResponse = null;
        try {
            String respString = IOUtils.readToString(response.getBody().in());
            // For an APS reply, a Code of 0 becomes SUCCESS; any other code is replaced by a UC
            // code found inside Message, or by an empty string.
            Error error = HttpUtil.getResponseCode(respString, isAPSProxy);

            InputStream newInput = new ByteArrayInputStream(respString.getBytes());

            TypedInput typedInput = InputTypeUtil.create(response.getBody().mimeType(), response.getBody()
                    .length(), newInput); // resp.getBody()流已经被读过了，所以要重新创建个InputStream。

            repackResponse = new Response(response.getUrl(), response.getStatus(), response.getReason(),
                    response.getHeaders(), typedInput); // 创建一个新的Response

            // No code was found, so the repacked response is returned with the body unhandled.
            if (TextUtils.isEmpty(error.getCode())) {
                return repackResponse;
            }

            // An APS reply whose Code was 0 is passed on, with only its body stream rebuilt.
            if (isAPSProxy && "SUCCESS".equals(error.getCode())) return repackResponse;

            // handleError returns either a re-executed response or repackResponse, which stands in
            // for the original whose stream is already drained.
            response = handleError(client, error, repackResponse, request);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return response;
    }

    @Override
    public boolean isNewRequest(Request request) {
        // A request counts as new only if no header is named exactly "Authorization". The match is
        // case-sensitive, so a header named "authorization" does not count.
        List<Header> currentHeaders = request.getHeaders();
        for (Header header : currentHeaders) {
            if (header.getName().equals("Authorization")) {
                return false;
            }
        }
        return true;
    }

    // 计算Authorization头部
    private String getAuthHeader(Request req) {
        URI uri = URI.create(req.getUrl().replace("+", "%20"));
        String host = uri.getAuthority();
        String outboundFullResource = uri.toString();
        String resId = UrlUtil.getResourceId(host, outboundFullResource);
        // The proxy returns a JSON string whose access_token, nonce and mac fields make up the
        // header.
        String content = mUcProxy.calculateMACContent(UcMethodConverter.convertToUcMethod(req.getMethod()), host, resId,
                false);
        StringBuilder res = new StringBuilder();
        try {
            JSONObject jsonObj = new JSONObject(content);
            // optString returns an empty string for a missing key, so an absent field gives an
            // empty quoted value.
            String access_token = jsonObj.optString("access_token");
            String nonce = jsonObj.optString("nonce");
            String mac = jsonObj.optString("mac");
            // The result has the form ' MAC id="tok",nonce="n",mac="m"', including the leading
            // space.
            res.append(" MAC id=\"")
                    .append(access_token)
                    .append("\",")
                    .append("nonce=\"")
                    .append(nonce)
                    .append("\",")
                    .append("mac=\"")
                    .append(mac).append("\"");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If the content is not valid JSON, the builder is still empty and the returned header
        // value is an empty string.
        return res.toString();
    }

    /**
     * Returns the given response unless a branch re-signs the request, re-executes it and the call
     * succeeds. If that call fails, the given response stands.
     */
    private Response handleError(Client client, Error error, Response response, Request request) {
        Response afterHander = response;
        switch (error.getCode()) {
            case ELE_PROJECT_NOT_AVAILABLE:
                mUcProxy.postEvent("EleProjectNotAvailable", error.getMessage());
                break;
            // 令牌过期
            case AUTH_TOKEN_EXPIRED:
                // The refresh token is read before the refresh, and the request is re-signed only
                // after the refresh returns.
                String refreshToken = mUcProxy.getRefreshToken();
                try {
                    mUcProxy.refreshToken(refreshToken);
                    afterHander = client.execute(refreshAuthorization(request));
                } catch (AccountException | IOException exception) {
                }
                break;

            // 时间戳不一致
            case AUTH_INVALID_TIMESTAMP:
                try {
                    // Server time is resynced first; the request is then re-signed and sent again.
                    mUcProxy.updateServerTime();
                    afterHander = client.execute(refreshAuthorization(request));
                } catch (AccountException | IOException e1) {
                    e1.printStackTrace();
                }
                break;

            // 无效的令牌
            case AUTH_INVALID_TOKEN:
                // Any earlier sticky event under this name is cleared before the new one is
                // posted.
                EventBus.clearStickyEvents(AUTH_INVALID_TOKEN);
                EventBus.postEventSticky(AUTH_INVALID_TOKEN);
                break;

            // Nonce过期
            case NONCE_INVALID:
                try {
                    // The request is only re-signed and re-sent here, with no account call
                    // beforehand.
                    afterHander = client.execute(refreshAuthorization(request));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            // Any other code leaves the response untouched.
            default:
        }
        return afterHander;
    }

    /**
     * Replaces the first Authorization header with a newly computed one, or appends one if none
     * exists; later duplicates are kept. The loop breaks right after the removal, so iteration
     * never continues over the changed list.
     */
    public Request refreshAuthorization(Request originRequest) {
        List<Header> newHeaders = new ArrayList<Header>(originRequest.getHeaders());
        int newIndex = 0;
        for (Header header : newHeaders) {
            if (header.getName().equals("Authorization")) {
                newHeaders.remove(newIndex);
                break;
            }
            newIndex++;
        }
        newHeaders.add(new Header("Authorization", getAuthHeader(originRequest)));
        return new Request(originRequest.getMethod(), originRequest.getUrl(),
                newHeaders, originRequest.getBody());
    }
}
