package com.nd.smartcan.frame.smtDao;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 有序的键值对（请求头、url 参数、扩展信息），创建后不可变，用 newBuilder 修改
 */
public final class DaoHeader {

    private final Map<String, String> values;

    public DaoHeader(Builder builder) {
        values = Collections.unmodifiableMap(new LinkedHashMap<String, String>(builder.values));
    }

    public String get(String name) {
        return values.get(name);
    }

    /**
     * 按加入顺序的键
     */
    public Set<String> names() {
        return values.keySet();
    }

    public int size() {
        return values.size();
    }

    public Map<String, String> toMap() {
        return values;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.values.putAll(values);
        return builder;
    }

    @Override
    public String toString() {
        return values.toString();
    }

    public static final class Builder {
        final Map<String, String> values = new LinkedHashMap<String, String>();

        /**
         * 加入一项，已有同名项时替换
         */
        public Builder add(String name, String value) {
            if (name != null) {
                values.put(name, value);
            }
            return this;
        }

        /**
         * 设置一项，value 为 null 时移除
         */
        public Builder set(String name, String value) {
            if (name == null) {
                return this;
            }
            if (value == null) {
                values.remove(name);
            } else {
                values.put(name, value);
            }
            return this;
        }

        public Builder removeAll(String name) {
            values.remove(name);
            return this;
        }

        public String get(String name) {
            return values.get(name);
        }

        public DaoHeader build() {
            return new DaoHeader(this);
        }
    }
}
