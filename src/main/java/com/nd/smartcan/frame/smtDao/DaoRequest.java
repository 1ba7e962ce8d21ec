package com.nd.smartcan.frame.smtDao;

import android.content.Context;

import com.nd.smartcan.frame.smtDao.cache.CacheConstants;

import org.json.JSONObject;

/**
 * 一次 SMTDao 请求：地址、方法、请求头、url 参数、请求体、扩展信息与缓存设置。创建后不可变，用 newBuilder 修改
 */
public final class DaoRequest {

    private final String url;
    private final String method;
    private final DaoHeader headers;
    private final DaoHeader params;
    private final JSONObject body;
    private final DaoHeader extendInfo;
    private final DaoHeader encrypt;
    private final int expireSecond;
    private final String cacheMode;
    private final String ns;
    private final String name;
    private final boolean languageSensitive;
    private final Context context;
    private final boolean network;

    DaoRequest(Builder builder) {
        url = builder.url;
        method = builder.method;
        headers = builder.headers != null ? builder.headers : new DaoHeader.Builder().build();
        params = builder.params != null ? builder.params : new DaoHeader.Builder().build();
        body = builder.body;
        extendInfo = builder.extendInfo != null ? builder.extendInfo : new DaoHeader.Builder().build();
        encrypt = builder.encrypt;
        expireSecond = builder.expireSecond;
        cacheMode = builder.cacheMode;
        ns = builder.ns;
        name = builder.name;
        languageSensitive = builder.languageSensitive;
        context = builder.context;
        network = builder.network;
    }

    public String url() {
        return url;
    }

    public String method() {
        return method;
    }

    public DaoHeader headers() {
        return headers;
    }

    /** url 中 ${key} 的替换值 */
    public DaoHeader params() {
        return params;
    }

    public JSONObject body() {
        return body;
    }

    /** 扩展信息：授权、缓存键、列表分页等 */
    public DaoHeader extendInfo() {
        return extendInfo;
    }

    /** 缓存时需加密的字段 */
    public DaoHeader encrypt() {
        return encrypt;
    }

    /** 缓存有效期（秒） */
    public int expireSecond() {
        return expireSecond;
    }

    /** CacheConstants.DETAIL_MODE 或 LIST_MODE */
    public String cacheMode() {
        return cacheMode;
    }

    public String ns() {
        return ns;
    }

    public String name() {
        return name;
    }

    /** 缓存是否按语言区分 */
    public boolean languageSensitive() {
        return languageSensitive;
    }

    public Context context() {
        return context;
    }

    /** true 时不读缓存，直接请求网络 */
    public boolean network() {
        return network;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        String url;
        String method = NewDaoConstants.GET;
        DaoHeader headers;
        DaoHeader params;
        JSONObject body;
        DaoHeader extendInfo;
        DaoHeader encrypt;
        int expireSecond;
        String cacheMode = CacheConstants.DETAIL_MODE;
        String ns;
        String name;
        boolean languageSensitive;
        Context context;
        boolean network;

        public Builder() {
        }

        Builder(DaoRequest request) {
            url = request.url;
            method = request.method;
            headers = request.headers;
            params = request.params;
            body = request.body;
            extendInfo = request.extendInfo;
            encrypt = request.encrypt;
            expireSecond = request.expireSecond;
            cacheMode = request.cacheMode;
            ns = request.ns;
            name = request.name;
            languageSensitive = request.languageSensitive;
            context = request.context;
            network = request.network;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder headers(DaoHeader headers) {
            this.headers = headers;
            return this;
        }

        public Builder params(DaoHeader params) {
            this.params = params;
            return this;
        }

        public Builder body(JSONObject body) {
            this.body = body;
            return this;
        }

        public Builder extendInfo(DaoHeader extendInfo) {
            this.extendInfo = extendInfo;
            return this;
        }

        public Builder encrypt(DaoHeader encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public Builder expireSecond(int expireSecond) {
            this.expireSecond = expireSecond;
            return this;
        }

        public Builder cacheMode(String cacheMode) {
            this.cacheMode = cacheMode;
            return this;
        }

        public Builder ns(String ns) {
            this.ns = ns;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder languageSensitive(boolean languageSensitive) {
            this.languageSensitive = languageSensitive;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder network(boolean network) {
            this.network = network;
            return this;
        }

        public DaoRequest build() {
            return new DaoRequest(this);
        }
    }
}
