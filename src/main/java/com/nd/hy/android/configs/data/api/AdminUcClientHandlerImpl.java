/*
 * Hooks into UC client request handling to sign outgoing requests and react to error responses.
 * convertToMafRequest runs the optional request interceptor, then adds a MAC Authorization header
 * when logged in, plus Accept, User-Agent and Accept-Language headers. checkResponse reads the
 * body of any response with status 400 or above, extracts an error code and passes it to
 * handleError. handleError either re-signs and re-executes the request through the given Client,
 * posts an upgrade or project-unavailable event, or opens the logout page. mUcProxy supplies login
 * state, MAC content, tokens, server time and event posting.
 */
package com.nd.hy.android.configs.data.api;

import android.text.TextUtils;

import com.nd.hy.android.commons.util.IOUtils;
import com.nd.sdp.android.uc.client.DefaultUcToolProxy;
import com.nd.sdp.android.uc.client.UcClientHandler;
import com.nd.sdp.android.uc.client.UcRequestInterceptor;
import com.nd.sdp.android.uc.client.UcResponseErrorInterceptor;
import com.nd.sdp.android.uc.client.UcToolProxy;
import com.nd.sdp.android.uc.client.log.Logger;
import com.nd.sdp.android.uc.client.model.Error;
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

public class AdminUcClientHandlerImpl  implements UcClientHandler{
    /**Biz service name*/
    public static final  String BIZ_NAME = "UC";
    /**无效Token*/
    public static final String AUTH_INVALID_TOKEN = BIZ_NAME + "/AUTH_INVALID_TOKEN";
    /**Token 过期*/
    public static final String AUTH_TOKEN_EXPIRED = BIZ_NAME + "/AUTH_TOKEN_EXPIRED";
    /**无效的时间戳， 客户端时间与服务端时间误差过大*/
    public static final String AUTH_INVALID_TIMESTAMP = BIZ_NAME + "/AUTH_INVALID_TIMESTAMP";
    /**Nonce 值非法*/
    public static final  String NONCE_INVALID = BIZ_NAME + "/NONCE_INVALID";

    /**
     * Codes from outside UC, matched as whole strings in the switch statements of
     * handleProjectError and handleError.
     */
    public static final String MAF_CLIENT_NOT_MATCH = "MAF/CLIENT_NOT_MATCH";

    public static final String ELE_APP_NEED_UPGRADE = "ELEARNING/APP_NEED_UPGRADE";

    /*项目不可用错误码*/
    public static final String ELE_PROJECT_NOT_AVAILABLE = "ELEARNING/PROJECT_NOT_AVAILABLE";

    /**
     * Event names given to mUcProxy.postEvent with the server's error message as payload.
     */
    private static final String EVENT_PROJECT_NOT_AVAILABLE = "EleProjectNotAvailable";
    private static final String EVENT_PROJECT_MUST_UPGRADE = "EleProjectMustUpgrade";

    private UcToolProxy mUcProxy;
    /**
     * May stay null depending on the constructor; each use checks for null first.
     */
    private UcRequestInterceptor mInterceptor;
    private UcResponseErrorInterceptor mErrorInterceptor;

    public AdminUcClientHandlerImpl() {
        mUcProxy = new DefaultUcToolProxy();
    }

    public AdminUcClientHandlerImpl(UcRequestInterceptor interceptor) {
        mUcProxy = new DefaultUcToolProxy();
        mInterceptor = interceptor;
    }

    public AdminUcClientHandlerImpl(UcRequestInterceptor interceptor, UcResponseErrorInterceptor errorInterceptor) {
        this(interceptor);
        mErrorInterceptor = errorInterceptor;
    }

    /**
     * Leaves mErrorInterceptor null, so an AUTH_INVALID_TOKEN response is returned unchanged
     * without opening the logout page.
     */
    public AdminUcClientHandlerImpl(UcToolProxy ucToolProxy) {
        mUcProxy = ucToolProxy;
    }

    public AdminUcClientHandlerImpl(UcToolProxy ucToolProxy, UcRequestInterceptor interceptor) {
        mUcProxy = ucToolProxy;
        mInterceptor = interceptor;
    }

    @Override
    public Request putEmptyBodyIfNecessary(Request request) {
        // When HttpUtil says the method needs a body and the body is empty, returns a new Request
        // carrying EmptyOutput.INSTANCE; otherwise returns the same object.
        return HttpUtil.isNeedBodyMethod(request) && HttpUtil.isEmptyBody(request)
                ? new Request(
                request.getMethod(), request.getUrl(), request.getHeaders(), EmptyOutput.INSTANCE)
                : request;
    }

    @Override
    public Request convertToMafRequest(Request request) {
        // The interceptor runs first, so the headers added below go onto the request it returns.
        if (mInterceptor != null) {
            request = mInterceptor.interceptUcRequest(request);
        }
        // Headers go into a new list and a new Request is built, leaving the incoming request's
        // header list as it was.
        ArrayList<Header> headers = new ArrayList<Header>(request.getHeaders());
        // Only logged-in users get an Authorization header; without one, isNewRequest reports the
        // request as new.
        if (mUcProxy.isLogin()) {
            headers.add(new Header("Authorization", getAuthHeader(request)));
        }
        headers.add(new Header("Accept", "application/json"));
        headers.add(new Header("User-Agent", mUcProxy.getUserAgent()));
        headers.add(new Header("Accept-Language", mUcProxy.getLanguage()));
        return new Request(request.getMethod(), request.getUrl(), headers, request.getBody());
    }

    @Override
    public void handleResourceException(Client client, Request request, ResourceException resourceException) throws IOException {
        if(null == resourceException || resourceException.getStatus().getCode() < 400){
            return;
        }
        ExtraErrorInfo info = resourceException.getExtraErrorInfo();
        if(null != info){
            // Only MAF_CLIENT_NOT_MATCH and ELE_PROJECT_NOT_AVAILABLE post an event here; the
            // boolean returned by handleProjectError is not used.
            handleProjectError(new Error(info.getCode(), info.getMessage()));
        }
    }

    /**
     * Returns true when one of the two codes posted its event, false for every other code.
     */
    private boolean handleProjectError(Error error) {
        switch (error.getCode()) {
            case MAF_CLIENT_NOT_MATCH:
                mUcProxy.postEvent(EVENT_PROJECT_MUST_UPGRADE, error.getMessage());
                return true;
            case ELE_PROJECT_NOT_AVAILABLE:
                mUcProxy.postEvent(EVENT_PROJECT_NOT_AVAILABLE, error.getMessage());
                return true;
        }
        return false;
    }

    @Override
    public Response checkResponse(Client client, Response response, Request request) {
        // Check if response send error status code
        if (response == null || response.getStatus() < 400) {
            return response;
        }
        try {
            // Reading the body consumes its stream, so the same text is wrapped in a
            // ByteArrayInputStream and a new Response is built with the original URL, status,
            // reason, headers, mime type and length, keeping the body readable for later callers.
            String body = IOUtils.readToString(response.getBody().in());
            Error error = HttpUtil.getResponseCode(body);
            ByteArrayInputStream in = new ByteArrayInputStream(body.getBytes());
            TypedInput typedInput = InputTypeUtil.create(
                    response.getBody().mimeType(), response.getBody().length(), in);
            response = new Response(response.getUrl(), response.getStatus(), response.getReason(),
                    response.getHeaders(), typedInput);
            // Error bodies without an error code return the rebuilt response as it is.
            if (TextUtils.isEmpty(error.getCode())) {
                return response;
            }
            // handleError may replace the response with the result of a re-executed request.
            response = handleError(client, error, response, request);
        } catch (IOException e) {
            Logger.e(e);
        }
        return response;
    }

    @Override
    public boolean isNewRequest(Request request) {
        // A request is new when none of its headers is named exactly Authorization; the comparison
        // is case-sensitive.
        for (Header header : request.getHeaders()) {
            if (header.getName().equals("Authorization")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Derives the host from the URL's authority (host and port), asks UrlUtil for the resource id,
     * and has mUcProxy compute the MAC content as JSON.
     */
    private String getAuthHeader(Request request) {
        URI uri = URI.create(request.getUrl());
        String host = uri.getAuthority();
        String resourceId = UrlUtil.getResourceId(host, uri.toString());
        String content = mUcProxy.calculateMACContent(
                UcMethodConverter.convertToUcMethod(request.getMethod()),
                host,
                resourceId,
                false);
        String macHeader = "";
        try {
            // For content {"access_token":"t","nonce":"n","mac":"m"} the header becomes  MAC
            // id="t",nonce="n",mac="m" with a leading space; missing keys become empty strings,
            // and content that is not valid JSON is logged and leaves macHeader as initialised.
            JSONObject object = new JSONObject(content);
            macHeader = " MAC id=\""
                    + object.optString("access_token")
                    + "\",nonce=\""
                    + object.optString("nonce")
                    + "\",mac=\""
                    + object.optString("mac")
                    + "\"";
        } catch (JSONException e) {
            Logger.e(e);
        }
        return macHeader;
    }

    private Response handleError(Client client, Error error, Response response, Request request) {
        switch (error.getCode()) {
            case AUTH_INVALID_TOKEN:
                // Opens the logout page only when an error interceptor exists and its
                // onAuthInvalidToken returns false; the zero-second timer moves the goPage call
                // onto the main thread, and the error response itself is returned unchanged.
                if (mErrorInterceptor != null && !mErrorInterceptor.onAuthInvalidToken()) {
                    Observable.timer(0, TimeUnit.SECONDS)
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
                break;
            case AUTH_TOKEN_EXPIRED:
                // Refreshes the token, then re-signs and re-executes the request; if either step
                // throws, the error is logged and the original error response is returned.
                String refreshToken = mUcProxy.getRefreshToken();
                try {
                    mUcProxy.refreshToken(refreshToken);
                    response = client.execute(refreshAuthorization
                            (request));
                } catch (IOException | AccountException e) {
                    Logger.e(e);
                }
                break;
            // Re-signs through refreshAuthorization, which computes the MAC content again, then
            // resends; on IOException the original error response is kept.
            case NONCE_INVALID:
                try {
                    response = client.execute(refreshAuthorization(request));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case AUTH_INVALID_TIMESTAMP:
                // Server time is updated before re-signing, so the new MAC content is computed
                // after that update.
                try {
                    mUcProxy.updateServerTime();
                    response = client.execute(refreshAuthorization(request));
                } catch (IOException | AccountException e) {
                    Logger.e(e);
                }
                break;
            // Both codes post the same upgrade event and return the error response unchanged;
            // ELE_PROJECT_NOT_AVAILABLE does the same with its own event.
            case MAF_CLIENT_NOT_MATCH:
            case ELE_APP_NEED_UPGRADE:
                mUcProxy.postEvent(EVENT_PROJECT_MUST_UPGRADE, error.getMessage());
                break;
            case ELE_PROJECT_NOT_AVAILABLE:
                mUcProxy.postEvent(EVENT_PROJECT_NOT_AVAILABLE, error.getMessage());
                break;
        }
        return response;
    }

    /**
     * Removes the first Authorization header from a copy of the headers and appends a newly
     * computed one; breaking right after remove keeps the for-each loop from reading the modified
     * list again. Example: [Accept, Authorization, User-Agent] becomes [Accept, User-Agent,
     * Authorization].
     */
    public Request refreshAuthorization(Request request) {
        ArrayList<Header> headers = new ArrayList<Header>(request.getHeaders());
        int index = 0;
        for (Header header : headers) {
            if (header.getName().equals("Authorization")) {
                headers.remove(index);
                break;
            }
            index++;
        }
        headers.add(new Header("Authorization", getAuthHeader(request)));
        return new Request(request.getMethod(), request.getUrl(), headers, request.getBody());
    }
}
