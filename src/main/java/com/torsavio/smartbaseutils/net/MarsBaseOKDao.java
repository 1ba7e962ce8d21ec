/*
 * Base for data-access objects that call a JSON HTTP service through OkHttp; a subclass gives the
 * URI and a doNet that usually calls get, post or delete. Those helpers build a request and pass
 * it to executeRequest. executeRequest lazily builds one OkHttpClient from the config, pool and
 * interceptor hooks, adds headers, runs the call synchronously and parses the body into the class
 * found by getTargetClass. Failures surface as MarsNetException carrying the HTTP status or code
 * 9999. getObservable and getObservableByPolling wrap doNet in retried Rx streams without choosing
 * a scheduler.
 */
package com.torsavio.smartbaseutils.net;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;
import com.torsavio.smartbaseutils.net.okhttp.config.ClientConfig;
import com.torsavio.smartbaseutils.net.okhttp.config.DefaultClientConfig;
import com.torsavio.smartbaseutils.net.okhttp.interceptor.GzipRequestInterceptor;
import com.nd.im.logger.provider.LogPrinter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.Header;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 用OKHttp实现的请求封装的Dao
 * 如果有对请求的返回值有特殊需求请覆盖post get方法自行处理
 * 响应状态处理失败，则会抛出MarsNetException异常。
 */
public abstract class MarsBaseOKDao<Resp extends MarsNetEntity, Req> {

    private final String TAG = "MarsBaseOKDao";
    private JackJsonParser parser;
    /**
     * Built on the first executeRequest and then reused by every later request of this instance. A
     * subclass may assign it earlier, and buildClient is then never called.
     */
    protected OkHttpClient okHttpClient;

    public MarsBaseOKDao() {
        parser = new JackJsonParser();
    }

    public Observable<Resp> getObservableByPolling(int interval, final Req req) {

        // Ticks arrive on Rx's computation scheduler, and getObservable sets no scheduler, so each
        // polled doNet runs there. An error left after the retries ends the polling.
        Observable<Resp> observable = Observable.interval(interval, TimeUnit.MILLISECONDS).flatMap(new Func1<Long, Observable<Resp>>() {
            @Override
            public Observable<Resp> call(Long aLong) {
                return getObservable(req);
            }
        });
        return observable;
    }

    public Observable<Resp> getObservable(final Req req) {

        // No subscribeOn is applied, so doNet runs on the subscribing thread. Each resubscription
        // by retry calls doNet again.
        Observable<Resp> observable = Observable.create(new Observable.OnSubscribe<Resp>() {
            @Override
            public void call(Subscriber<? super Resp> subscriber) {
                try {
                    subscriber.onNext(doNet(req));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retry(new Retry(3));

        return observable;
    }

    protected abstract Resp doNet(Req req) throws MarsNetException;

    /**
     * Runs doNet once on the calling thread, without the retry that getObservable adds.
     */
    public Resp request(Req req) throws MarsNetException {
        return doNet(req);
    }

    /**
     * 构建http头部
     *
     * @return 默认空列表；
     */
    public List<Header> constructHeadList() {
        return new ArrayList<>(0);
    }

    /**
     * 自定义Client的配置，可以继承{@link DefaultClientConfig}重写部分方法来实现定制Client配置
     */
    public ClientConfig getClientConfig() {
        return new DefaultClientConfig();
    }

    /**
     * dao层扩展自定义interceptor
     *
     * @return interceptor list
     */
    public List<Interceptor> getInterceptor() {
        return new ArrayList<>(0);
    }

    /**
     * A null config falls back to DefaultClientConfig, and its timeouts are read as seconds.
     * Custom interceptors are added in list order with the gzip one last; OkHttp runs application
     * interceptors in the order they were added.
     */
    protected OkHttpClient.Builder buildClient() {
        ClientConfig config;
        if (getClientConfig() == null) {
            config = new DefaultClientConfig();
        } else {
            config = getClientConfig();
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout(), TimeUnit.SECONDS)
                .writeTimeout(config.writeTimeout(), TimeUnit.SECONDS)
                .readTimeout(config.readTimeout(), TimeUnit.SECONDS);
        if (getConnectionPool() != null) {
            builder.connectionPool(getConnectionPool());
        }
        //添加自定义拦截
        List<Interceptor> interceptorList = getInterceptor();
        if (interceptorList != null && interceptorList.size() > 0) {
            for (Interceptor i : interceptorList) {
                builder.addInterceptor(i);
            }
        }
        if (config.gzip()) {
            builder.addInterceptor(new GzipRequestInterceptor());
        }
        return builder;
    }

    private Resp executeRequest(Request.Builder builder) throws MarsNetException {
        if (okHttpClient == null) {
            okHttpClient = buildClient().build();
        }
        // The header list must not be null. Headers with an empty name or value are skipped.
        for (Header header : constructHeadList()) {
            if (!TextUtils.isEmpty(header.getName()) && !TextUtils.isEmpty(header.getValue())) {
                builder.addHeader(header.getName(), header.getValue());
            }
        }
        try {
            Response response = okHttpClient.newCall(builder.build()).execute();
            // isSuccessful means a status from 200 to 299. A 404 with message "Not Found" throws
            // MarsNetException(404, "Not Found"), and an empty message falls back to the default
            // text.
            if (!response.isSuccessful()) {
                response.body().close();
                throw new MarsNetException(response.code(), !TextUtils.isEmpty(response.message()) ?
                        response.message() : "请求失败");
            } else {
                // Parsing ignores JSON fields that the response class lacks. A parse error is an
                // IOException, so it also becomes code 9999.
                return parser.parseObject(readFromInputStream(response), getTargetClass());
            }
        } catch (IOException e) {
            throw new MarsNetException(9999, e.getMessage());
        }
    }

    public Resp get() throws MarsNetException {

        return executeRequest(new Request.Builder().url(getResourceUri()));
    }

    /**
     * parseJson serializes the entity with a fresh ObjectMapper, and the result is sent as a UTF-8
     * JSON body. A serialization failure becomes code 9999 before any request is made.
     */
    public Resp post(Object entity) throws MarsNetException {
        String strJson = null;
        try {
            strJson = parser.parseJson(entity);
        } catch (JsonProcessingException ex) {
            ex.printStackTrace();
            throw new MarsNetException(9999, ex.getMessage());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), strJson);
        return executeRequest(new Request.Builder().url(getResourceUri()).post(body));
    }

    /**
     * Sends the entity as a JSON body with the DELETE method and otherwise behaves like post.
     */
    public Resp delete(Object entity) throws MarsNetException {
        String strJson = null;
        try {
            strJson = parser.parseJson(entity);
        } catch (JsonProcessingException ex) {
            ex.printStackTrace();
            throw new MarsNetException(9999, ex.getMessage());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), strJson);
        return executeRequest(new Request.Builder().url(getResourceUri()).delete(body));
    }

    /**
     * 获取响应实体类型
     */
    protected Class<Resp> getTargetClass() {

        // Uses the same walk as MarsBaseDao: it climbs to the first parameterized generic
        // superclass and returns its first type argument.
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


    protected abstract String getResourceUri();

    /**
     * Reads the body line by line and joins the lines without separators, which drops line breaks;
     * the reader uses the platform default charset. A read error is only logged, so the method
     * returns the text read up to that point.
     */
    public String readFromInputStream(Response response) {
        InputStream inputStream = response.body().byteStream();
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            LogPrinter.w(TAG, "String readFromInputStream(HttpResponse resp) IOException" + e.getMessage());

        } finally {
            // Closing in finally releases the body stream whether or not reading succeeded.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                LogPrinter.d(TAG, "String readFromInputStream(HttpResponse resp) close IOException 不影响功能" + e.getMessage());

            }
        }
        return sb.toString();
    }


    /**
     * 自定义连接池，返回null时使用OkHttp默认连接池。
     */
    public ConnectionPool getConnectionPool() {
        return null;
    }
}
