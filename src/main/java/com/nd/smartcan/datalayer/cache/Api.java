package com.nd.smartcan.datalayer.cache;

import android.text.TextUtils;

import java.util.Map;

/**
 * 数据接口的标识：命名空间 ns 加名称 name，缓存按该标识分表存放
 */
public class Api {
    /**
     * 命名空间
     */
    public String ns;
    /**
     * 名称
     */
    public String name;
    /**
     * 接口返回是否和语言有关，有关时缓存按语言区分
     */
    public boolean languageSensitive;
    /**
     * 扩展信息，如 "dbName" 指定缓存所在的数据库
     */
    public Map<String, Object> extendInfo;

    public Api(String ns, String name) {
        this(ns, name, false);
    }

    public Api(String ns, String name, boolean languageSensitive) {
        this.ns = ns;
        this.name = name;
        this.languageSensitive = languageSensitive;
    }

    public String getNs() {
        return ns;
    }

    public String getName() {
        return name;
    }

    /**
     * @return extendInfo 中的 dbName，没有时返回 null
     */
    public String getDbName() {
        if (extendInfo == null) {
            return null;
        }
        Object dbName = extendInfo.get("dbName");
        return dbName == null || TextUtils.isEmpty(dbName.toString()) ? null : dbName.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Api)) {
            return false;
        }
        Api api = (Api) o;
        return TextUtils.equals(ns, api.ns) && TextUtils.equals(name, api.name);
    }

    @Override
    public int hashCode() {
        return (ns == null ? 0 : ns.hashCode()) * 31 + (name == null ? 0 : name.hashCode());
    }

    @Override
    public String toString() {
        return ns + "." + name;
    }
}
