/*
 * Retrofit Client that sends each request through SimpleRestDao and ClientResourceAdapter and
 * turns failures into what Retrofit expects. Connector errors become a RetrofitError network
 * error; other ResourceExceptions become a Response carrying the status and any error JSON, after
 * the handler has seen them. When ClientResource cannot take the request, it falls back to
 * UcSupportClient and the handler's response check. Construction also registers the shared network
 * interceptor and, once per process, adds products to the User-Agent from the app's manifest
 * meta-data.
 */
package com.nd.sdp.android.uc.client.rest;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.nd.hy.android.commons.util.device.UserAgentUtils;
import com.nd.hy.android.hermes.frame.base.HermesLogger;
import com.nd.sdp.android.uc.client.UcClientHandler;
import com.nd.sdp.android.uc.client.UcClientHandlerImpl;
import com.nd.sdp.android.uc.client.UcClientInterceptor;
import com.nd.sdp.android.uc.client.UcClientNetInterceptor;
import com.nd.sdp.android.uc.client.UcSupportClient;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedString;

public abstract class UcRestClient implements Client {

    private Client mSupportClient;
    private UcClientHandler mClientHandler;

    private static boolean sHasNetworkInterceptor;
    /**
     * Static, so the User-Agent products are added once per process, not per instance.
     */
    private static boolean sHasModifyUserAgent;

    private String mComponentName;

    /**
     * May be null; passed with each request so it can change the rebuilt headers.
     */
    private UcClientInterceptor mClientInterceptor;

    /**
     * 构造函数
     *
     * @param componentName 组件名称,对于可能会使用组件token值的使用方，必须要传入自己的组件名
     */
    public UcRestClient(String componentName) {
        this(componentName, null);
    }

    public UcRestClient(String componentName, UcClientInterceptor ucClientInterceptor) {
        mComponentName = componentName;
        mClientInterceptor = ucClientInterceptor;
        // 注册拦截器
        setNetInterceptor();
        appendProducts();
    }

    private void setNetInterceptor() {
        // Registers the singleton only when no interceptor list exists or the list lacks that
        // instance, so building many clients does not register it twice.
        if (SecurityDelegate.getInstance().getNetworkInterceptor() == null
                || !SecurityDelegate.getInstance().getNetworkInterceptor().contains(UcClientNetInterceptor.getInstance())) {
            SecurityDelegate.getInstance().registerNetworkInterceptor(UcClientNetInterceptor.getInstance());
        }
    }

    private static synchronized void appendProducts() {
        if (sHasModifyUserAgent) {//是否做过UA 修改
            return;
        }
        // Set before the work, so a failure below is not retried by later constructors.
        sHasModifyUserAgent = true;
        HermesLogger.D.print("UserAgent","Start");

        Context context = AppContextUtils.getContext();
        ApplicationInfo appInfo_;
        try {
            appInfo_ = getAppInfoForMetaData(context);
            if (appInfo_ != null && appInfo_.metaData != null) {
                String buildDate = appInfo_.metaData.getString("build-date");
                if (!TextUtils.isEmpty(buildDate)) {
                    buildDate = buildDate.trim();
                    HermesLogger.D.print("UserAgent","build-data:"+buildDate);
                    // Example: "D20" gives product "E101" with version "20" and content
                    // "(package;Android<release>)"; values not starting with "D" add nothing.
                    if (buildDate.startsWith("D")) {
                        String content = "(" + AppContextUtils.getContext().getPackageName() + ";Android" + Build.VERSION.RELEASE + ")";
                        UserAgentUtils.putProduct(new UserAgentUtils.Product("E101", buildDate.substring(1), content));
                    }
                }
                String uaExt = appInfo_.metaData.getString("e101-ua-ext");
                if (!TextUtils.isEmpty(uaExt)) {
                    uaExt = uaExt.trim();
                    HermesLogger.D.print("UserAgent","e101-ua-ext:"+uaExt);
                    // Adds the trimmed e101-ua-ext value as a product, independent of build-date.
                    UserAgentUtils.putProduct(new UserAgentUtils.Product(uaExt));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            HermesLogger.E.print(e);
        }
        HermesLogger.D.print("UserAgent","End");
    }

    private static ApplicationInfo getAppInfoForMetaData(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    }

    @Override
    public Response execute(Request request) throws IOException {
        // The data source is empty; the request URL serves as both resource URI and target.
        SimpleRestDao restDao = new SimpleRestDao("", request.getUrl());
        try {
            return restDao.request(request, mComponentName, mClientInterceptor);
        } catch (ResourceException e) {
            getClientHandler().handleResourceException(this, request, e);

            // Connector-class status codes are thrown as a network error wrapping the
            // ResourceException, so the caller can get it back.
            if (Status.isConnectorError(e.getStatus().getCode())) {
                throw RetrofitError.networkError(request.getUrl(), new NetworkConnectException(e));
            }

            // 根据Retrofit的要求,必须要返回Response,而非抛出异常,这里进行异常转换成自己的Response
            Response response = new Response(
                    request.getUrl(),
                    e.getStatus().getCode(),
                    e.getStatus().getDescription(),
                    new ArrayList<>(),// TODO 补充Header
                    getInfoJson(e));

            return response;
        } catch (UnSupportException e) {
            // The adapter could not reach its NetworkRequest, so the request goes through the
            // plain client instead.
            return normalRequest(request);
        }
    }

    /**
     * Returns the error JSON as the body, or null when there is no extra info or its JSON is
     * empty, giving a Response with no body.
     */
    private static TypedInput getInfoJson(ResourceException e) {
        if (e != null && e.getExtraErrorInfo() != null) {
            TypedString result = null;
            String json = e.getExtraErrorInfo().getJson();
            if (!TextUtils.isEmpty(json)) {
                result = new TypedString(json);
            }
            return result;
        }
        return null;
    }

    private Response normalRequest(Request request) throws IOException {
        Response response = getSupportClient().execute(request);
        // Unlike the ClientResource path, the fallback response always goes through checkResponse.
        response = getClientHandler().checkResponse(this, response, request);
        return response;
    }

    /**
     * Created lazily under this instance's lock, so concurrent first calls share one handler;
     * getSupportClient works the same way.
     */
    private synchronized UcClientHandler getClientHandler() {
        if (mClientHandler == null) {
            mClientHandler = new UcClientHandlerImpl();
        }
        return mClientHandler;
    }

    private synchronized Client getSupportClient() {
        if (mSupportClient == null) {
            mSupportClient = new UcSupportClient();
        }

        return mSupportClient;
    }

    /**
     * 网络连接异常，DNS解析失败等
     */
    public static class NetworkConnectException extends IOException {

        /**
         * Kept alongside the cause so callers can read it with its original type.
         */
        private ResourceException mResourceException;

        public NetworkConnectException(ResourceException exception) {
            super(exception);
            mResourceException = exception;
        }

        public ResourceException getResourceException() {
            return mResourceException;
        }
    }
}
