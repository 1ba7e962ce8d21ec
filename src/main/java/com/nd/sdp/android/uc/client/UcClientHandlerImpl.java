/*
 * Prepares outgoing Retrofit requests and reacts to error responses for the UC clients. A client
 * first asks isNewRequest. For a new request it calls putEmptyBodyIfNecessary and
 * convertToMafRequest, which add the signing and content headers, and after sending it passes the
 * response to checkResponse. For status 400 and above, the JSON error code can lead handleError to
 * refresh the token, resync server time, re-sign and resend through the same client, or post
 * events through the proxy. A resent request already carries Authorization, so the client skips a
 * second check.
 */
package com.nd.sdp.android.uc.client;

import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.commons.util.IOUtils;
import com.nd.sdp.android.uc.client.log.Logger;
import com.nd.sdp.android.uc.client.util.EmptyOutput;
import com.nd.sdp.android.uc.client.util.HttpUtil;
import com.nd.sdp.android.uc.client.util.InputTypeUtil;
import com.nd.sdp.android.uc.client.util.UcMethodConverter;
import com.nd.sdp.android.uc.client.util.UrlUtil;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UcClientHandlerImpl implements UcClientHandler {

    /**
     * Error codes matched against the code parsed from an error body; the UC ones are "UC/" plus a
     * reason, e.g. "UC/AUTH_TOKEN_EXPIRED".
     */
    public static final String BIZ_NAME = "UC";
    public static final String AUTH_INVALID_TOKEN = BIZ_NAME + "/AUTH_INVALID_TOKEN";
    public static final String AUTH_TOKEN_EXPIRED = BIZ_NAME + "/AUTH_TOKEN_EXPIRED";
    public static final String AUTH_INVALID_TIMESTAMP = BIZ_NAME + "/AUTH_INVALID_TIMESTAMP";
    public static final String NONCE_INVALID = BIZ_NAME + "/NONCE_INVALID";
    public static final String MAF_CLIENT_NOT_MATCH = "MAF/CLIENT_NOT_MATCH";
    public static final String ELE_APP_NEED_UPGRADE = "ELEARNING/APP_NEED_UPGRADE";
    public static final String ELE_PROJECT_NOT_AVAILABLE = "ELEARNING/PROJECT_NOT_AVAILABLE";

    /**
     * Source of login state, MAC signing, token refresh, server time and event posting; every
     * constructor assigns it.
     */
    private UcToolProxy mUcProxy;
    private UcRequestInterceptor mInterceptor;
    /**
     * Only the two-interceptor constructor sets this; without it an invalid-token error triggers
     * nothing.
     */
    private UcResponseErrorInterceptor mErrorInterceptor;

    private static final String EVENT_PROJECT_NOT_AVAILABLE = "EleProjectNotAvailable";
    private static final String EVENT_PROJECT_MUST_UPGRADE = "EleProjectMustUpgrade";

    public UcClientHandlerImpl() {
        mUcProxy = new DefaultUcToolProxy();
    }

    public UcClientHandlerImpl(UcRequestInterceptor interceptor) {
        mUcProxy = new DefaultUcToolProxy();
        this.mInterceptor = interceptor;
    }

    public UcClientHandlerImpl(UcRequestInterceptor interceptor, UcResponseErrorInterceptor errorInterceptor) {
        this(interceptor);
        this.mErrorInterceptor = errorInterceptor;
    }

    public UcClientHandlerImpl(UcToolProxy proxy) {
        this.mUcProxy = proxy;
    }

    public UcClientHandlerImpl(UcToolProxy proxy, UcRequestInterceptor interceptor) {
        this.mUcProxy = proxy;
        this.mInterceptor = interceptor;
    }

    @Override
    public Request putEmptyBodyIfNecessary(Request request) {
        // HttpUtil decides which methods need a body and what counts as empty; a matching request
        // is rebuilt with EmptyOutput as its body, keeping its method, URL and headers.
        if(HttpUtil.isNeedBodyMethod(request)) {
            if(HttpUtil.isEmptyBody(request)) {
                request = new Request(request.getMethod(), request.getUrl(), request.getHeaders(), EmptyOutput.INSTANCE);
            }
        }
        return request;
    }

    @Override
    public Request convertToMafRequest(Request request) {
        // The request interceptor runs first, so the headers below, including the signature over
        // its URL, are built from its result.
        if(mInterceptor != null) {
            request = mInterceptor.interceptUcRequest(request);
        }

        // Copies the header list so the incoming request's list is left untouched; Authorization
        // is added only while a user is logged in.
        List<Header> headers = new ArrayList<>(request.getHeaders());
        if(mUcProxy.isLogin()) {
            headers.add(new Header("Authorization", getAuthHeader(request)));
        }
        headers.add(new Header("Accept", getAcceptHeader(request)));
        headers.add(new Header("User-Agent", mUcProxy.getUserAgent()));
        headers.add(new Header("Accept-Language", mUcProxy.getLanguage()));
        return new Request(request.getMethod(), request.getUrl(), headers, request.getBody());
    }

    @Override
    public void handleResourceException(Client client, Request request, ResourceException e) throws IOException {
        if(e == null) {
            return ;
        }
        // Only statuses of 400 and above that carry extra error info are inspected, and the
        // boolean from handleProjectError is discarded.
        if(e.getStatus().getCode() >= 400) {
            ExtraErrorInfo extraErrorInfo = e.getExtraErrorInfo();
            if (extraErrorInfo != null) {
                handleProjectError(new com.nd.sdp.android.uc.client.model.Error(extraErrorInfo.getCode(), extraErrorInfo.getMessage()));
            }
        }
    }

    private boolean handleProjectError(com.nd.sdp.android.uc.client.model.Error error) {
        // Matches two codes only; unlike handleError, ELE_APP_NEED_UPGRADE falls to default and
        // returns false.
        switch (error.getCode()) {
            case ELE_PROJECT_NOT_AVAILABLE:
                mUcProxy.postEvent(EVENT_PROJECT_NOT_AVAILABLE, error.getMessage());
                return true;
            case MAF_CLIENT_NOT_MATCH:
                mUcProxy.postEvent(EVENT_PROJECT_MUST_UPGRADE, error.getMessage());
                return true;
            default:
                break;
        }

        return false;
    }

    @Override
    public Response checkResponse(Client client, Response response, Request request) {
        if(response == null) {
            return response;
        }
        // The body stream is read once into a string, so a new Response is built over a
        // ByteArrayInputStream of those bytes with the original MIME type and length; later
        // readers still get the full JSON.
        if(response.getStatus() >= 400) {
            try {
                String json = IOUtils.readToString(response.getBody().in());
                com.nd.sdp.android.uc.client.model.Error e = HttpUtil.getResponseCode(json);
                ByteArrayInputStream temp1 = new ByteArrayInputStream(json.getBytes());
                TypedInput typedInput = InputTypeUtil.create(response.getBody().mimeType(), response.getBody().length(), temp1);
                response = new Response(response.getUrl(), response.getStatus(), response.getReason(), response.getHeaders(), typedInput);

                //没有错误码时直接返回原响应
                if(TextUtils.isEmpty(e.getCode())) {
                    return response;
                }
                return handleError(client, e, response, request);
            } catch (IOException e) {
                Logger.e(e);
            }
        }
        return response;
    }

    /**
     * A request is new when no header is named exactly "Authorization" (case-sensitive);
     * refreshAuthorization always adds one, so resent requests are never processed twice.
     */
    @Override
    public boolean isNewRequest(Request request) {
        List<Header> headers = request.getHeaders();
        for(Header header : headers) {
            if(header.getName().equals("Authorization")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Signs with the URI authority (host plus any port) and a resource id from UrlUtil, passing
     * the converted request method as the first argument of calculateMACContent.
     */
    private String getAuthHeader(Request request) {
        URI uri = URI.create(request.getUrl());
        String host = uri.getAuthority();
        String resourceId = UrlUtil.getResourceId(host, uri.toString());
        String calMacToken = mUcProxy.calculateMACContent(UcMethodConverter.convertToUcMethod(request.getMethod()), host, resourceId, false);
        String authHeader = "";
        // With access_token t, nonce n and mac m the result is ' MAC id="t",nonce="n",mac="m"',
        // leading space included; a missing field becomes "" through optString, and unparsable
        // JSON leaves the value empty.
        try {
            JSONObject json = new JSONObject(calMacToken);
            StringBuilder sb = new StringBuilder();
            sb.append(" MAC id=")
                    .append("\"" + json.optString("access_token") + "\"")
                    .append(",nonce=")
                    .append("\"" + json.optString("nonce") + "\"")
                    .append(",mac=")
                    .append("\"" + json.optString("mac") + "\"");
            authHeader = sb.toString();
        } catch (JSONException e) {
            Logger.e(e);
        }
        return authHeader;
    }

    /**
     * Uses getHost, which drops the port, unlike getAuthHeader; hosts in
     * UrlUtil.getBasicPlatformHosts get application/sdp+json and all others application/json.
     * Subclasses may override this.
     */
    protected String getAcceptHeader(Request request) {
        URI uri = URI.create(request.getUrl());
        String host = uri.getHost();

        if (UrlUtil.getBasicPlatformHosts().contains(host)) {
            Log.d(UcClient.class.getSimpleName(), "request basic platform: " + request.getUrl());
            return "application/sdp+json";
        }
        return "application/json";
    }

    private Response handleError(Client client, com.nd.sdp.android.uc.client.model.Error e, Response response, Request request) {
        // Returns the given response unless a resend succeeds; unlisted codes fall through
        // unchanged.
        switch (e.getCode()) {
            case AUTH_INVALID_TOKEN :
                // With no error interceptor this case does nothing and the response comes back
                // unchanged.
                if(mErrorInterceptor != null) {
                    boolean intercept = mErrorInterceptor.onAuthInvalidToken();
                    // On a false return, a zero-second timer observed on the Android main thread
                    // opens the logout page there rather than on the request thread; timer errors
                    // are only logged.
                    if(!intercept) {
                        //用Rx
                        Observable.timer(0L, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        AppFactory.instance().goPage(AppContextUtils.getContext(), "cmp://com.nd.sdp.uc_component/logout");
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        Logger.e(throwable);
                                    }
                                });
                    }
                }
                break;
            case AUTH_TOKEN_EXPIRED :
                // Refreshes the token, then resends with a newly signed Authorization through the
                // given client, which skips its own check, so a second failure is returned as it
                // is. On either exception the error response is kept.
                String refreshToken = mUcProxy.getRefreshToken();
                try {
                    mUcProxy.refreshToken(refreshToken);
                    response = client.execute(refreshAuthorization(request));
                } catch (AccountException e1) {
                    Logger.e(e1);
                } catch (IOException e1) {
                    Logger.e(e1);
                }
                break;
            case AUTH_INVALID_TIMESTAMP:
                // Resyncs server time, then re-signs and resends just as for an expired token.
                try {
                    mUcProxy.updateServerTime();
                    response = client.execute(refreshAuthorization(request));
                } catch (AccountException e1) {
                    Logger.e(e1);
                } catch (IOException e1) {
                    Logger.e(e1);
                }
                break;
            case NONCE_INVALID:
                // Only re-signs and resends; an IOException is printed with printStackTrace
                // instead of going to Logger.
                try {
                    response = client.execute(refreshAuthorization(request));
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                break;
            case ELE_PROJECT_NOT_AVAILABLE:
                mUcProxy.postEvent(EVENT_PROJECT_NOT_AVAILABLE, e.getMessage());
                break;
            case MAF_CLIENT_NOT_MATCH:
            case ELE_APP_NEED_UPGRADE:
                mUcProxy.postEvent(EVENT_PROJECT_MUST_UPGRADE, e.getMessage());
                break;
        }
        return response;
    }

    /**
     * Removes only the first Authorization header and appends a newly signed one; the loop exits
     * right after the removal, so the list is not modified while being iterated.
     */
    public Request refreshAuthorization(Request request) {
        List<Header> headers = new ArrayList<>(request.getHeaders());
        int index = 0;
        for(Header header : headers) {
            if(header.getName().equals("Authorization")) {
                headers.remove(index);
                break;
            }
            index++;
        }
        headers.add(new Header("Authorization", getAuthHeader(request)));
        return new Request(request.getMethod(), request.getUrl(), headers, request.getBody());
    }
}
