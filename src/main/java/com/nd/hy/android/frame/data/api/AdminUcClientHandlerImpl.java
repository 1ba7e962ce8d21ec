/*
 * Adapts Retrofit requests and responses for the UC client layer. convertToMafRequest runs the
 * optional request interceptor and then appends MAC Authorization, Accept, User-Agent and
 * Accept-Language headers. checkResponse reads the body of any response with status 400 or above
 * and rebuilds it so it can be read again. It then hands coded errors to handleError, which
 * re-signs the request and re-executes it through the same Client for nonce, timestamp and
 * token-expiry errors, or posts events and schedules logout for other codes. The UcToolProxy is
 * the single source of login state, signatures, token refresh and event posting.
 */
package com.nd.hy.android.frame.data.api;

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
import java.io.InputStream;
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

/**
 * ClientHandler处理UC错误时做重定义处理，具体错误处理参照 {@link UcClientHandler}
 */
@SuppressWarnings({"CyclomaticComplexity", "HardCodedStringLiteral", "StaticMethodNamingConvention", "BooleanMethodNameMustStartWithQuestion"})
public class AdminUcClientHandlerImpl implements UcClientHandler {

    // Prefix that UC error codes are built from; the server's code is matched exactly, as in
    // "UC/NONCE_INVALID".
    public static final String BIZ_NAME = "UC";
    @SuppressWarnings("HardCodedStringLiteral")
    public static final String NONCE_INVALID = BIZ_NAME + "/NONCE_INVALID";
    public static final String AUTH_INVALID_TOKEN = BIZ_NAME + "/AUTH_INVALID_TOKEN";
    public static final String AUTH_TOKEN_EXPIRED = BIZ_NAME + "/AUTH_TOKEN_EXPIRED";
    public static final String AUTH_INVALID_TIMESTAMP = BIZ_NAME + "/AUTH_INVALID_TIMESTAMP";
    /**
     * 项目版本过低
     */
    public static final String MAF_CLIENT_NOT_MATCH = "MAF/CLIENT_NOT_MATCH";
    /**
     * 项目不可用
     */
    public static final String ELE_PROJECT_NOT_AVAILABLE = "ELEARNING/PROJECT_NOT_AVAILABLE";
    public static final String ELE_APP_NEED_UPGRADE = "ELEARNING/APP_NEED_UPGRADE";

    // Optional; when null, convertToMafRequest uses the incoming request as it is.
    private UcRequestInterceptor mInterceptor;
    // Consulted only for AUTH_INVALID_TOKEN. It stays null unless the two-interceptor constructor
    // is used, and while it is null no logout is scheduled.
    private UcResponseErrorInterceptor mErrorInterceptor;
    // Set by every constructor, and dereferenced without null checks throughout.
    private UcToolProxy mUcProxy;

    public AdminUcClientHandlerImpl() {
        mUcProxy = new DefaultUcToolProxy();
    }

    public AdminUcClientHandlerImpl(UcRequestInterceptor interceptor, UcResponseErrorInterceptor errorInterceptor) {
        this(interceptor);
        mErrorInterceptor = errorInterceptor;
    }

    /**
     *
     * @param interceptor 请求拦截器
     */
    public AdminUcClientHandlerImpl(UcRequestInterceptor interceptor) {
        mUcProxy = new DefaultUcToolProxy();
        this.mInterceptor = interceptor;
    }

    // Leaves both interceptors null, so requests pass through unchanged and invalid-token errors
    // schedule no logout.
    public AdminUcClientHandlerImpl(UcToolProxy ucProxy) {
        mUcProxy = ucProxy;
    }

    /**
     *
     * @param ucProxy
     * @param interceptor 请求拦截器
     */
    public AdminUcClientHandlerImpl(UcToolProxy ucProxy, UcRequestInterceptor interceptor) {
        this(ucProxy);
        this.mInterceptor = interceptor;
    }

    /**
     * 添加空的body
     * {@inheritDoc}
     *
     * @param request 请求数据
     * @return 返回带空BODY的请求
     */
    @Override
    public Request putEmptyBodyIfNecessary(Request request) {
        // Replaces the body only for methods that require one and only when it is missing; every
        // other request is returned as the same instance.
        if (HttpUtil.isNeedBodyMethod(request) && HttpUtil.isEmptyBody(request)) {
            return new Request(request.getMethod(), request.getUrl(), request.getHeaders(), EmptyOutput.INSTANCE);
        }
        return request;
    }

    /**
     * 转换为MAF请求
     * {@inheritDoc}
     *
     * @param request 请求数据
     * @return 转完为新UC请求
     */
    @Override
    public Request convertToMafRequest(Request request) {

        // The interceptor runs first, so the signature below is computed from the URL and method
        // it returns.
        Request newRequest = mInterceptor != null ? mInterceptor.interceptUcRequest(request) : request;
        List<Header> headerList = new ArrayList<>(newRequest.getHeaders());
        // Only logged-in users get an Authorization header; anonymous requests carry just the
        // three headers after it.
        if (mUcProxy.isLogin()) {
            headerList.add(new Header("Authorization", getAuthHeader(newRequest)));
        }
        // Headers are appended to a copy of the existing list, so a header the caller already set
        // is not replaced and can appear twice.
        headerList.add(new Header("Accept", "application/json"));
        headerList.add(new Header("User-Agent", mUcProxy.getUserAgent()));
        headerList.add(new Header("Accept-Language", mUcProxy.getLanguage()));

        return new Request(
                newRequest.getMethod(),
                newRequest.getUrl(),
                headerList,
                newRequest.getBody()
        );
    }


    /**
     * 处理ResourceException异常错误
     * {@inheritDoc}
     *
     * @param client 源请求客户端
     * @param request
     * @param error  缺席异常
     * @throws IOException IO异常
     */
    @Override
    public void handleResourceException(Client client, Request request, ResourceException error) throws IOException {
        // Only error statuses that carry extra error info are mapped; anything else is ignored
        // silently.
        if (error != null && error.getStatus().getCode() >= 400) {
            ExtraErrorInfo extraErrorInfo = error.getExtraErrorInfo();
            if (extraErrorInfo!=null) {
                handleProjectError(new Error(extraErrorInfo.getCode(), extraErrorInfo.getMessage()));
            }
        }
    }

    /**
     * 处理项目特殊错误
     *
     * @param error: 错误
     * @return 是否已经处理
     */
    private boolean handleProjectError(Error error) {
        // A switch on a String throws NullPointerException when the value is null, so the code
        // must be non-null here. Only the two project codes below post an event.
        String bizCode = error.getCode();
        switch (bizCode) {
            case ELE_PROJECT_NOT_AVAILABLE:  //项目不可用
                mUcProxy.postEvent("EleProjectNotAvailable", error.getMessage());
                return true;
            case MAF_CLIENT_NOT_MATCH:
                mUcProxy.postEvent("EleProjectMustUpgrade", error.getMessage());
                return true;
            default:

                break;
        }
        return false;
    }

    private static final String EVENT_PROJECT_NOT_AVAILABLE = "EleProjectNotAvailable";
    private static final String EVENT_PROJECT_MUST_UPGRADE = "EleProjectMustUpgrade";

    /**
     * 处理返回结果，处理token过期问题
     * {@inheritDoc}
     *
     * @param client   原请求客户端
     * @param response 返回信息
     * @param request  原请求信息
     * @return 返回新的应答信息
     */
    @Override
    public Response checkResponse(Client client, Response response, Request request) {
        // A null response or a status below 400 is returned untouched, without reading its body.
        if (response != null && response.getStatus() >= 400) {
            try {
                // Retrofit body streams can be read only once, so the body is read fully into a
                // string and then rebuilt from those bytes for later readers.
                InputStream in = response.getBody().in();
                String bodyStr = IOUtils.readToString(in);
                Error error = HttpUtil.getResponseCode(bodyStr);
                // getBytes uses the platform default charset to turn the string back into bytes.
                ByteArrayInputStream byteInput = new ByteArrayInputStream(bodyStr.getBytes());
                TypedInput typedInput = InputTypeUtil.create(
                        response.getBody().mimeType(),
                        response.getBody().length(),
                        byteInput);
                Response chekedResponse = new Response(
                        response.getUrl(),
                        response.getStatus(),
                        response.getReason(),
                        response.getHeaders(),
                        typedInput);
                // This guard also keeps a null code out of handleError, whose String switch would
                // throw on null. An error body without a code is returned as the rebuilt response.
                if (TextUtils.isEmpty(error.getCode())) {
                    return chekedResponse;
                }
                return handleError(client, error, chekedResponse, request);
            } catch (IOException e) {
                // On a read failure the original response object is returned after logging.
                Logger.e(e);
            }
        }
        return response;
    }

    /**
     * 判断request里面的Header是否没有Authorization
     *
     * @param request: 原始Request
     * @return true: request里面没有Authorization, false:request里面有Authorization
     */
    @Override
    public boolean isNewRequest(Request request) {
        // Names are matched exactly, so the check is case-sensitive. An empty header list gives
        // true.
        for (Header header : request.getHeaders()) {
            if (header.getName().equals("Authorization")) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param request 请求
     * @return Authorization头的值，解析失败时为空串
     */
    private String getAuthHeader(Request request) {
        // URI.create throws IllegalArgumentException for a malformed URL. The authority is host
        // plus any port, and it serves as the signing namespace.
        URI uri = URI.create(request.getUrl());
        String namespace = uri.getAuthority();
        String resUri = uri.toString();
        String resourceId = UrlUtil.getResourceId(namespace, resUri);
        String method = request.getMethod();
        String ucMethod = UcMethodConverter.convertToUcMethod(method);
        // The proxy returns JSON holding access_token, nonce and mac. optString turns a missing
        // key into an empty value rather than failing.
        String authBody = mUcProxy.calculateMACContent(ucMethod, namespace, resourceId, false);
        String ucHead = "";
        try {
            JSONObject jsonObject = new JSONObject(authBody);
            // The result has a leading space, as in ` MAC id="t",nonce="n",mac="m"`. If the JSON
            // cannot be parsed, the header value is an empty string.
            ucHead = " MAC id=\"" + jsonObject.optString("access_token") + "\"," +
                    "nonce=\"" + jsonObject.optString("nonce") + "\"," +
                    "mac=\"" + jsonObject.optString("mac") + "\"";
        } catch (JSONException e) {
            Logger.e(e);
        }
        return ucHead;
    }


    /**
     * 处理错误,
     *
     * @param client
     * @param error        源错误信息
     * @param chekedResponse   已重建body的应答
     * @return 重试后的应答，未重试时为传入的应答
     */
    private Response handleError(Client client, Error error, Response chekedResponse, Request request) {

        // Retry cases swap in the response of a re-signed second request. If that retry fails, the
        // rebuilt error response is returned. The retried response is not checked again here, so a
        // second error is returned as it is.
        switch (error.getCode()) {
            case AUTH_INVALID_TOKEN:  //丢弃当前token
                // Logout is scheduled only when an error interceptor exists and its handler
                // returns false. The current response is still returned at once.
                if (mErrorInterceptor != null && !mErrorInterceptor.onAuthInvalidToken()) {

                    // The timer fires on a background scheduler and observeOn moves the page
                    // navigation to the Android main thread, as the UI requires.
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
            case NONCE_INVALID:  //刷新NONCE后重试
                try {
                    // Re-signing produces a fresh nonce from the proxy. IOException is only
                    // printed, so the original error response comes back.
                    chekedResponse = client.execute(refreshAuthorization(request));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case AUTH_INVALID_TIMESTAMP: //刷新TIMESTAMP后重试
                try {
                    // The server time must be updated before re-signing so the new MAC uses the
                    // corrected timestamp.
                    mUcProxy.updateServerTime();
                    chekedResponse = client.execute(refreshAuthorization(request));
                } catch (IOException | AccountException e) {
                    Logger.e(e);
                }
                break;
            case AUTH_TOKEN_EXPIRED://刷新token后重试
                // The token is refreshed first so that refreshAuthorization signs with the new
                // access token.
                String refreshToken = mUcProxy.getRefreshToken();
                try {
                    mUcProxy.refreshToken(refreshToken);
                    chekedResponse = client.execute(refreshAuthorization(request));
                } catch (IOException | AccountException e) {
                    Logger.e(e);
                }
                break;
            case ELE_PROJECT_NOT_AVAILABLE:  //项目不可用
                mUcProxy.postEvent(EVENT_PROJECT_NOT_AVAILABLE, error.getMessage());
                break;
            case MAF_CLIENT_NOT_MATCH:
            // Both codes fall through to the same must-upgrade event, while handleProjectError
            // maps only MAF_CLIENT_NOT_MATCH to it.
            case ELE_APP_NEED_UPGRADE:
                mUcProxy.postEvent(EVENT_PROJECT_MUST_UPGRADE, error.getMessage());
                break;
            default: //do nothing
        }
        return chekedResponse;
    }

    /**
     * 对已有的Authorization进行更新
     *
     * @param request 原始request
     * @return 权限认证后的request
     */
    public Request refreshAuthorization(Request request) {
        // Headers are copied so the caller's request is not changed.
        List<Header> headers = new ArrayList<>(request.getHeaders());
        int index = 0;
        for (Header header : headers) {
            if (header.getName().equals("Authorization")) {
                // Only the first Authorization header is removed, and breaking out right after the
                // remove avoids a ConcurrentModificationException from the loop. For example,
                // [Accept, Authorization, User-Agent] removes index 1 and ends as [Accept,
                // User-Agent, new Authorization].
                headers.remove(index);
                break;
            }
            index++;
        }
        // The signature is recomputed from the request's URL and method, so it reflects any nonce,
        // time or token the proxy has updated since.
        headers.add(new Header("Authorization", getAuthHeader(request)));
        return new Request(request.getMethod(), request.getUrl(), headers, request.getBody());
    }
}
