/*
 * Builds Retrofit instances whose OkHttp client can add fixed query parameters and headers to
 * every request, with Gson parsing and RxJava call adapters on top. Every buildRetrofit overload
 * funnels into one of two full versions. The current one takes a debug flag that switches body
 * logging and an extra interceptor. The deprecated one signs each request with a MAC Authorization
 * header built from an access token and key. Responses pass first through a converter that turns
 * an empty body into an empty JSON array or object, then hands off to Gson.
 */
package nd.sdp.common.leaf.core.util;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.nd.sdp.android.uc.client.MafDaoInterceptor;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitUtil {

    /**
     * Nonce characters: 26 lowercase letters, 26 uppercase letters and 10 digits, so each pick is
     * a uniform nextInt(62).
     */
    static final String ALPHABET = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * All three timeouts are in seconds, applied through TimeUnit.SECONDS when a client is built.
     */
    static final int CONNECT_TIMEOUT = 30;
    static final int READ_TIMEOUT = 30;
    static final int WRITE_TIMEOUT = 60;

    static final SecureRandom RANDOM = new SecureRandom();

    RetrofitUtil() {
    }

    /**
     * The shorthand overloads fill in null maps and default isDebug to true, so callers that omit
     * the flag get full body logging.
     */
    public static Retrofit buildRetrofit(String baseUrl) {
        return buildRetrofit(baseUrl, null, null, true);
    }

    public static Retrofit buildRetrofit(String baseUrl,boolean isDebug) {
        return buildRetrofit(baseUrl, null, null, isDebug);
    }

    public static Retrofit buildRetrofit(String baseUrl, Map<String, String> queryHeader) {
        return buildRetrofit(baseUrl, queryHeader, null, true);
    }

    public static Retrofit buildRetrofit(String baseUrl, Map<String, String> queryHeader,boolean isDebug) {
        return buildRetrofit(baseUrl, queryHeader, null, isDebug);
    }

    public static Retrofit buildRetrofit(String baseUrl, Map<String, String> queryHeader, Map<String, String> header) {
        return buildRetrofit(baseUrl, queryHeader, header, true);
    }

    /**
     * NobodyConverterFactory is registered before Gson, so Retrofit asks it first and it then
     * delegates to Gson for the actual parsing.
     */
    public static Retrofit buildRetrofit(String baseUrl, Map<String, String> queryHeader, Map<String, String> header, boolean isDebug) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(buildOkHttpClient(queryHeader, header, isDebug))
                .addConverterFactory(NobodyConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * With a null fourth argument this call resolves to the String, String, String, Map overload,
     * because null cannot bind to the boolean of the other four-argument form.
     */
    @Deprecated
    public static Retrofit buildRetrofit(String baseUrl, String accToken, String macKey) {
        return buildRetrofit(baseUrl, accToken, macKey, null);
    }

    @Deprecated
    public static Retrofit buildRetrofit(String baseUrl, String accToken, String macKey, Map<String, String> queryHeader) {
        return buildRetrofit(baseUrl, accToken, macKey, queryHeader, null);
    }

    /**
     * Uses the same converter and adapter chain as the current builder, but its client always
     * signs requests and always logs at BASIC level.
     */
    @Deprecated
    public static Retrofit buildRetrofit(String baseUrl, String accToken, String macKey, Map<String, String> queryHeader, Map<String, String> header) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(buildOkHttpClient(queryHeader, header, accToken, macKey))
                .addConverterFactory(NobodyConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * The header and query interceptor is added only when at least one map has entries; with both
     * null or empty, requests pass through unchanged apart from logging.
     */
    static OkHttpClient buildOkHttpClient(final Map<String, String> query, final Map<String, String> header, boolean isDebug) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if ((query != null && query.size() > 0)
                || (header != null && header.size() > 0)) {
            // Added before the logging interceptor, so the logged request already carries the
            // extra headers and query parameters.
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    final Request origin = chain.request();
                    Request.Builder builder = origin.newBuilder();

                    if (header != null && header.size() > 0) {
                        for (Map.Entry<String, String> h : header.entrySet()) {
                            // addHeader appends rather than replaces, so a name already present on
                            // the request is sent with both values.
                            builder.addHeader(h.getKey(), h.getValue());
                        }
                    }
                    if (query != null && query.size() > 0) {
                        HttpUrl httpUrl = origin.url();
                        for (Map.Entry<String, String> q : query.entrySet()) {
                            // HttpUrl is immutable, so each entry rebuilds the URL from the
                            // previous result; for example /a with {k=v} becomes /a?k=v, added
                            // after any existing query.
                            httpUrl = httpUrl.newBuilder().addQueryParameter(q.getKey(), q.getValue()).build();
                        }
                        builder.url(httpUrl);
                    }
                    return chain.proceed(builder.build());
                }
            });
        }
        builder.addInterceptor(new HttpLoggingInterceptor().setLevel(isDebug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE));
        // The extra interceptor is installed only in debug mode and sits after the logging
        // interceptor in the chain.
        if(isDebug){
            builder.addInterceptor(MafDaoInterceptor.INSTANCE);
        }
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        builder.connectTimeout(CONNECT_TIMEOUT,TimeUnit.SECONDS);
        return builder.build();
    }

    static OkHttpClient buildOkHttpClient(final Map<String, String> query, final Map<String, String> header, final String accToken, final String macKey) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Installed unconditionally, so every request gets an Authorization header even when both
        // maps are empty.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                final Request origin = chain.request();
                Request.Builder builder = origin.newBuilder();

                if (header != null && header.size() > 0) {
                    for (Map.Entry<String, String> h : header.entrySet()) {
                        builder.addHeader(h.getKey(), h.getValue());
                    }
                }
                // httpUrl is taken even when no query is added, because the signature below needs
                // the final URL either way.
                HttpUrl httpUrl = origin.url();
                if (query != null && query.size() > 0) {
                    for (Map.Entry<String, String> q : query.entrySet()) {
                        httpUrl = httpUrl.newBuilder().addQueryParameter(q.getKey(), q.getValue()).build();
                    }
                    builder.url(httpUrl);
                }

                String url = httpUrl.uri().toString();
                url = url.substring(url.indexOf(httpUrl.host()));
                url = url.substring(url.indexOf('/'));
                // Computed inside intercept, so each request gets its own nonce and signature.
                builder.addHeader("Authorization", genAuthorization(origin.method(), url, httpUrl.host(), accToken, macKey));
                return chain.proceed(builder.build());
            }
        });
        builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC));
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);

        return builder.build();
    }

    /**
     * Each of the len characters is drawn independently from ALPHABET; a len of 0 yields an empty
     * string.
     */
    static String genRandomCode(int len) {
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; ++i) {
            sb.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
        }
        return sb.toString();
    }

    /**
     * Returns the Base64 HMAC-SHA256 of src under key; Base64.DEFAULT ends its output with a
     * newline, which trim removes so the value fits inside a quoted header. Any failure is logged
     * and yields an empty string instead of an exception.
     */
    static String encryptHmacSHA256(String src, String key) {
        try {
            SecretKeySpec sk = new SecretKeySpec(key.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance(sk.getAlgorithm());
            mac.init(sk);

            return Base64.encodeToString(mac.doFinal(src.getBytes()), Base64.DEFAULT).trim();
        } catch (Exception e) {
            Log.e("RetrofitUtil", "Encrypt error.", e);
            return "";
        }
    }

    /**
     * Yields MAC id="token", nonce="millis:code", mac="sig". The sig covers nonce, method, path
     * and host, each followed by a newline; a GET to /a?k=v on host h signs
     * "<nonce>\nGET\n/a?k=v\nh\n".
     */
    static String genAuthorization(String method, String url, String domain, String accToken, String macKey) {
        String nonce = System.currentTimeMillis() + ":" + genRandomCode(8);
        StringBuilder sb = new StringBuilder("MAC id=\"").append(accToken).append("\"");
        sb.append(", nonce=\"").append(nonce).append("\"");
        sb.append(", mac=\"").append(encryptHmacSHA256(nonce + "\n" + method + "\n" + url + "\n" + domain + "\n", macKey)).append("\"");
        return sb.toString();
    }

    /**
     * Claims every response type so it always runs first, but only to normalise empty bodies
     * before delegating.
     */
    static class NobodyConverterFactory extends Converter.Factory {
        static NobodyConverterFactory create() {
            return new NobodyConverterFactory();
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return new ResponseConverter<>(this, type, retrofit, annotations);
        }
    }

    static class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private Annotation[] annotations;
        private NobodyConverterFactory factory;
        private Type type;
        private Retrofit retrofit;

        ResponseConverter(NobodyConverterFactory factory, Type type, Retrofit retrofit, Annotation[] annotations) {
            this.factory = factory;
            this.type = type;
            this.retrofit = retrofit;
            this.annotations = annotations;
        }

        @Override
        public T convert(ResponseBody response) throws IOException {
            // string() reads the body to the end and closes it, so a fresh ResponseBody has to be
            // built for the next converter.
            String content = response.string();
            // Empty content becomes "[]" for arrays and List types and "{}" otherwise, so the next
            // converter always receives parseable JSON.
            if (TextUtils.isEmpty(content)) {
                // generic types such as List<Foo> are checked by their raw class
                Type rawType = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
                Class clazz = (Class) rawType;
                if (clazz.isArray() || List.class.isAssignableFrom(clazz)) {
                    content = "[]";
                } else {
                    content = "{}";
                }
            }
            // Keeps the original content type so the next converter decodes with the same charset.
            ResponseBody nobody = ResponseBody.create(response.contentType(), content);
            // Passing this factory as skipPast makes Retrofit search only the factories registered
            // after it, so it reaches Gson rather than returning this converter again.
            Converter<ResponseBody, Object> next = retrofit.nextResponseBodyConverter(factory, type, annotations);
            return (T) next.convert(nobody);
        }
    }
}
