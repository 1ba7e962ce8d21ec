/*
 * Sends a Retrofit Request through the smartcan ClientResource stack and returns a Retrofit
 * Response. request() takes the NetworkRequest held by this object, copies onto it the Retrofit
 * method, body, User-Agent and headers, lets handleRequest perform the call, and wraps the
 * HttpResponse in a Retrofit Response whose body InputAdapter buffers. A missing NetworkRequest
 * and any ResourceException are reported through ExceptionBuilderFactory with the component name
 * before being thrown. OutputAdapter and InputAdapter bridge the two libraries' body types.
 */
package com.nd.sdp.android.uc.client.rest;

import android.util.Log;

import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.android.smartcan.network.mime.TypedOutput;
import com.nd.hy.android.commons.util.IOUtils;
import com.nd.hy.android.commons.util.device.UserAgentUtils;
import com.nd.hy.android.hermes.frame.base.HermesLogger;
import com.nd.sdp.android.uc.client.UcClientInterceptor;
import com.nd.sdp.android.uc.client.log.NetworkRequestLog;
import com.nd.sdp.android.uc.client.log.ResponseLog;
import com.nd.sdp.android.uc.client.rest.elearning.ElearningManager;
import com.nd.sdp.android.uc.client.rest.upload.ExceptionBuilderFactory;
import com.nd.sdp.android.uc.client.rest.upload.UploadContext;
import com.nd.sdp.android.uc.client.util.MethodMapper;
import com.nd.sdp.android.uc.client.util.ReflectionUtil;
import com.nd.sdp.android.uc.client.util.UrlUtil;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.message.BasicHeader;

import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

/**
 * 极简版ClientResource
 *
 */
public class ClientResourceAdapter extends ClientResource {
    /**
     * Field read reflectively from this object to get the NetworkRequest; request() throws
     * UnSupportException when that read yields null.
     */
    private static final String REQUEST_FIELD_NAME = "mNetworkRequest";
    /**
     * Header name sent with value "false" on each bound request to keep ele101 DNS optimisation
     * off.
     */
    public static final String DNS_SWITCH = "ele101_dns";
    public static final String BASE_COMPONENT_NAME = "mutual-framework";

    private Request mRetrofitRequest;

    /**
     * Name passed to exception reports; null is replaced by BASE_COMPONENT_NAME in the
     * constructor.
     */
    private final String mComponentName;

    private UcClientInterceptor mClientInterceptor;

    public ClientResourceAdapter(Request request) {
        this(request, BASE_COMPONENT_NAME);
    }

    public ClientResourceAdapter(Request request, String mComponentName) {
        this(request, mComponentName, null);
    }

    public ClientResourceAdapter(Request request, String mComponentName, UcClientInterceptor ucClientInterceptor) {
        super(request.getUrl());
        mRetrofitRequest = request;
        this.mComponentName = mComponentName == null ? BASE_COMPONENT_NAME : mComponentName;
        this.mClientInterceptor = ucClientInterceptor;
    }

    /**
     * Returns null when handleRequest gives no HttpResponse. The NetworkRequest is logged at debug
     * level whether or not handleRequest succeeds, and the response only when one was built.
     */
    public Response request() throws UnSupportException, ResourceException {
        NetworkRequest networkRequest =
                (NetworkRequest) ReflectionUtil.getDeclaredFieldValue(this, REQUEST_FIELD_NAME);
        if (networkRequest == null) {
            UnSupportException unSupportException = new UnSupportException();
            uploadException(unSupportException, null, null);
            throw unSupportException;
        }
        // 关闭DNS优化
        networkRequest.optimizeDns(false);
        // 使用Retrofit请求的Method和body
        bindOutput(mRetrofitRequest, networkRequest);

        Response response = null;

        try {
            // The Retrofit method name is mapped to the value handleRequest expects; bindOutput
            // set the same value on the NetworkRequest.
            HttpResponse httpResponse = handleRequest(MethodMapper.getMethodValue(mRetrofitRequest.getMethod()));
            if (httpResponse != null) {
                response = convertResponse(mRetrofitRequest.getUrl(), httpResponse);
            }
        } catch (ResourceException e) {
            // Reports with the bound NetworkRequest, then rethrows so callers such as UcRestClient
            // can turn it into a Response.
            uploadException(e, networkRequest, null);
            throw e;
        } finally {
            if (HermesLogger.isDebugLevel()) {
                HermesLogger.D.print(new NetworkRequestLog().render(networkRequest));
            }
            if (HermesLogger.isDebugLevel() && response != null) {
                HermesLogger.D.print(new ResponseLog().render(response));
            }
        }
        return response;
    }

    private void uploadException(Exception e, NetworkRequest networkRequest, Response response) {
        UploadContext context = new UploadContext.Builder()
                .setComponentName(mComponentName)
                .setClientResource(this)
                .setException(e)
                .build();
        ExceptionBuilderFactory.build(context, networkRequest, response).upload();
    }

    /**
     * Order matters here: method and body come first, then the User-Agent, then the Retrofit
     * headers, and last the rebuilt headers, which ElearningManager and then the interceptor may
     * change before they are added.
     */
    private void bindOutput(Request request, NetworkRequest networkRequest) {
        if (request == null) {
            return;
        }

        networkRequest.method(MethodMapper.getMethodValue((request.getMethod())));

        if (request.getBody() != null) {
            networkRequest.output(new OutputAdapter(request.getBody()));
            // Body长度为零时, 需要注入ContentType
            if (request.getBody().length() == 0) {
                networkRequest.addHeader("Content-Type", "application/json");
            }
        }

        modifyUserAgent(networkRequest);

        // 补充Headers
        List<Header> headers = request.getHeaders();

        if (headers != null) {
            for (Header header : headers) {
                networkRequest.addHeader(new BasicHeader(header.getName(), header.getValue()));
            }
        }

        // Built as a map so ElearningManager and the interceptor can replace or drop an entry by
        // key; HashMap iteration order is unspecified, so these headers are added in no fixed
        // order.
        Map<String, String> rebuildHeaders = new HashMap<>();
        rebuildHeaders.put("Accept", getAcceptHeader(request));
        //特殊处理:避免NetworkRequest走ele101dns优化
        rebuildHeaders.put(DNS_SWITCH, "false");

        // 为E101 offline模式的请求做兼容
        ElearningManager.onRebuildHeaders(networkRequest, rebuildHeaders);

        if (mClientInterceptor != null) {
            mClientInterceptor.onRebuildHeaders(networkRequest, rebuildHeaders);
        }

        // 重新拼装header
        for (Map.Entry<String, String> entry : rebuildHeaders.entrySet()) {
            networkRequest.addHeader(new BasicHeader(entry.getKey(), entry.getValue()));
        }

    }

    /**
     * Example: a URL whose host is in UrlUtil's basic platform host set gets
     * "application/sdp+json"; any other host gets "application/json". Protected, so a subclass may
     * choose another value.
     */
    protected String getAcceptHeader(Request request) {
        String host = URI.create(request.getUrl()).getHost();

        if (UrlUtil.getBasicPlatformHosts().contains(host)) {
            Log.d("UcClient", "request basic platform: " + request.getUrl());
            return "application/sdp+json";
        }

        return "application/json";
    }

    /**
     * 插入UserAgent
     *
     */
    private void modifyUserAgent(NetworkRequest networkRequest) {
        // Example: with an existing "User-Agent: Foo" the new header reads "Foo " followed by the
        // app's agent string; with none, just the app's agent string.
        String defaultUA = getUserAgent(networkRequest);

        if (defaultUA != null) {
            defaultUA += " " + UserAgentUtils.get(AppContextUtils.getContext());
        } else {
            defaultUA = UserAgentUtils.get(AppContextUtils.getContext());
        }

        networkRequest.addHeader(new BasicHeader("User-Agent", defaultUA));
    }

    /**
     * 获取默认UA
     *
     */
    private String getUserAgent(NetworkRequest networkRequest) {
        List<org.apache.http.Header> headers = networkRequest.getHeaders();

        if (headers != null) {
            for (org.apache.http.Header header : headers) {
                // Matches the exact, case-sensitive name "User-Agent" and returns the first such
                // header.
                if (header.getName().equals("User-Agent")) {
                    return header.getValue();
                }
            }
        }

        return null;
    }

    private Response convertResponse(String url, HttpResponse httpResponse) {
        InputAdapter inputAdapter = new InputAdapter(httpResponse.getEntity());
        // The status line supplies code and reason; headers from the HttpResponse are not copied,
        // so the Response carries an empty header list.
        return new Response(url, httpResponse.getStatusLine().getStatusCode(),
                httpResponse.getStatusLine().getReasonPhrase(),
                new ArrayList<Header>(), inputAdapter);
    }

    /**
     * Lazily buffers the entity's content so the body can be read more than once, for example by
     * ResponseLog and then by Retrofit.
     */
    private static class InputAdapter implements TypedInput {

        private HttpEntity mEntity;
        private byte[] mData;

        public InputAdapter(HttpEntity entity) {
            mEntity = entity;
        }

        @Override
        public String mimeType() {
            return mEntity != null && mEntity.getContentType() != null ? mEntity.getContentType().getValue() : "";
        }

        @Override
        public long length() {
            // A negative value from the entity means its length is unknown.
            return mEntity == null ? 0 : mEntity.getContentLength();
        }

        @Override
        public InputStream in() throws IOException {
            if (mEntity == null) {
                return null;
            }

            if (mData == null) {
                // The entity stream is read only on the first call; each later call gets a fresh
                // stream over the same bytes.
                mData = IOUtils.readToByteArray(mEntity.getContent());
            }

            return new ByteArrayInputStream(mData);
        }
    }

    /**
     * Presents a Retrofit TypedOutput as a smartcan TypedOutput by delegating each call, so the
     * NetworkRequest writes the Retrofit body bytes as they are.
     */
    private static class OutputAdapter implements TypedOutput {

        private retrofit.mime.TypedOutput mOutput;

        public OutputAdapter(retrofit.mime.TypedOutput output) {
            mOutput = output;
        }

        @Override
        public String fileName() {
            return mOutput.fileName();
        }

        @Override
        public String mimeType() {
            return mOutput.mimeType();
        }

        @Override
        public long length() {
            return mOutput.length();
        }

        @Override
        public void writeTo(OutputStream outputStream) throws IOException {
            mOutput.writeTo(outputStream);
        }
    }
}
