package com.nd.sdp.crashmonitor.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.sdp.crashmonitor.net.bean.MarsNetEntity;
import com.nd.sdp.crashmonitor.net.okhttp.config.ClientConfig;
import com.nd.sdp.crashmonitor.net.okhttp.config.DefaultClientConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.Header;

/**
 * OkHttp request base of the crash monitor. Bodies and responses are JSON through Gson. A non-2xx
 * response throws MarsNetException with the HTTP code; IO failures use code 9999.
 */
public abstract class MarsBaseOKDao<Resp extends MarsNetEntity, Req> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson = new Gson();

    /**
     * Built on the first request and reused after it.
     */
    protected OkHttpClient okHttpClient;

    protected abstract Resp doNet(Req req) throws MarsNetException;

    protected abstract String getResourceUri();

    public Resp request(Req req) throws MarsNetException {
        return doNet(req);
    }

    /**
     * Headers added to every request; empty by default.
     */
    public List<Header> constructHeadList() {
        return new ArrayList<>(0);
    }

    public ClientConfig getClientConfig() {
        return new DefaultClientConfig();
    }

    public List<Interceptor> getInterceptor() {
        return new ArrayList<>(0);
    }

    /**
     * Timeouts of the client config are seconds; a null config falls back to the default one.
     */
    protected OkHttpClient.Builder buildClient() {
        ClientConfig config = getClientConfig();
        if (config == null) {
            config = new DefaultClientConfig();
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout(), TimeUnit.SECONDS)
                .writeTimeout(config.writeTimeout(), TimeUnit.SECONDS)
                .readTimeout(config.readTimeout(), TimeUnit.SECONDS);
        List<Interceptor> interceptors = getInterceptor();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        return builder;
    }

    private Resp execute(Request.Builder builder) throws MarsNetException {
        if (okHttpClient == null) {
            okHttpClient = buildClient().build();
        }
        List<Header> headers = constructHeadList();
        if (headers != null) {
            for (Header header : headers) {
                if (!TextUtils.isEmpty(header.getName()) && !TextUtils.isEmpty(header.getValue())) {
                    builder.addHeader(header.getName(), header.getValue());
                }
            }
        }
        try {
            Response response = okHttpClient.newCall(builder.build()).execute();
            if (!response.isSuccessful()) {
                response.body().close();
                throw new MarsNetException(response.code(),
                        !TextUtils.isEmpty(response.message()) ? response.message() : "请求失败");
            }
            return gson.fromJson(readFromInputStream(response), getTargetClass());
        } catch (IOException e) {
            throw new MarsNetException(9999, e.getMessage());
        } catch (RuntimeException e) {
            // malformed JSON in a successful response
            throw new MarsNetException(9999, e.getMessage());
        }
    }

    public Resp get() throws MarsNetException {
        return execute(new Request.Builder().url(getResourceUri()));
    }

    public Resp post(Object entity) throws MarsNetException {
        RequestBody body = RequestBody.create(JSON, gson.toJson(entity));
        return execute(new Request.Builder().url(getResourceUri()).post(body));
    }

    /**
     * The response type: the first type argument of the nearest generic superclass.
     */
    @SuppressWarnings("unchecked")
    protected Class<Resp> getTargetClass() {
        Class<?> subClass = getClass();
        Type superType = subClass.getGenericSuperclass();
        while (superType instanceof Class) {
            subClass = subClass.getSuperclass();
            superType = subClass.getGenericSuperclass();
            if (subClass == Object.class) {
                break;
            }
        }
        return (Class<Resp>) ((ParameterizedType) superType).getActualTypeArguments()[0];
    }

    /**
     * The body as UTF-8 text with line breaks dropped; a read failure returns what was read.
     */
    public String readFromInputStream(Response response) {
        InputStream inputStream = response.body().byteStream();
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, java.nio.charset.Charset.forName("UTF-8")));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException ignored) {
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        return sb.toString();
    }
}
