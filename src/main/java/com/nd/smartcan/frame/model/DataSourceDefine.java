package com.nd.smartcan.frame.model;

import com.nd.smartcan.datalayer.cache.Api;

import java.util.List;

/**
 * 数据源的定义：接口标识、模式(list / detail)、接口地址模板、缓存有效期、
 * 分页大小、记录主键字段和排序字段。with 开头的方法设置后返回自身，便于链式调用
 */
public class DataSourceDefine {
    /**
     * 默认缓存有效期(秒)
     */
    public static final int DEFAULT_EXPIRE = 600;
    /**
     * 默认每页条数
     */
    public static final int DEFAULT_PAGE_SIZE = 20;

    private Api mApiId;
    private String mMode;
    private String mApi;
    private String mType;
    private int mExpire = DEFAULT_EXPIRE;
    private int mPagesize = DEFAULT_PAGE_SIZE;
    private String mKeyField;
    private String mSortField;
    private List<String> mEncrypt;

    public DataSourceDefine withApiId(Api apiId) {
        mApiId = apiId;
        return this;
    }

    /**
     * @param mode "list" 或 "detail"
     */
    public DataSourceDefine withMode(String mode) {
        mMode = mode;
        return this;
    }

    /**
     * @param api 接口地址模板，${name} 由绑定的参数填充
     */
    public DataSourceDefine withApi(String api) {
        mApi = api;
        return this;
    }

    public DataSourceDefine withType(String type) {
        mType = type;
        return this;
    }

    /**
     * @param expire 缓存有效期(秒)
     */
    public DataSourceDefine withExpire(int expire) {
        mExpire = expire;
        return this;
    }

    public DataSourceDefine withPagesize(int pagesize) {
        mPagesize = pagesize;
        return this;
    }

    public DataSourceDefine withKeyField(String keyField) {
        mKeyField = keyField;
        return this;
    }

    public DataSourceDefine withSortField(String sortField) {
        mSortField = sortField;
        return this;
    }

    /**
     * @param encrypt 需要加密存放的字段
     */
    public DataSourceDefine withEncrypt(List<String> encrypt) {
        mEncrypt = encrypt;
        return this;
    }

    public void setExpire(int expire) {
        mExpire = expire;
    }

    public Api getApiId() {
        return mApiId;
    }

    public String getMode() {
        return mMode;
    }

    public String getApi() {
        return mApi;
    }

    public String getType() {
        return mType;
    }

    public int getExpire() {
        return mExpire;
    }

    public int getPagesize() {
        return mPagesize;
    }

    public String getKeyField() {
        return mKeyField;
    }

    public String getSortField() {
        return mSortField;
    }

    public List<String> getEncrypt() {
        return mEncrypt;
    }
}
