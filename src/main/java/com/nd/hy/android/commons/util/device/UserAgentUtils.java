package com.nd.hy.android.commons.util.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * User-Agent 拼装：系统 UA 后依次跟上登记的产品信息 "名称/版本 (注释)"
 */
public final class UserAgentUtils {

    private static final Map<String, Product> sProducts = new LinkedHashMap<>();

    private UserAgentUtils() {
    }

    /**
     * 登记产品，同名产品后登记的覆盖先登记的
     */
    public static void putProduct(Product product) {
        if (product == null || TextUtils.isEmpty(product.getName())) {
            return;
        }
        synchronized (sProducts) {
            sProducts.put(product.getName(), product);
        }
    }

    public static String get(Context context) {
        String base = System.getProperty("http.agent");
        if (TextUtils.isEmpty(base)) {
            base = "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ")";
        }
        StringBuilder ua = new StringBuilder(base);
        synchronized (sProducts) {
            for (Product product : sProducts.values()) {
                ua.append(' ').append(product);
            }
        }
        return ua.toString();
    }

    public static class Product {
        private final String mName;
        private final String mVersion;
        private final String mComment;

        public Product(String name) {
            this(name, null, null);
        }

        public Product(String name, String version, String comment) {
            mName = name;
            mVersion = version;
            mComment = comment;
        }

        public String getName() {
            return mName;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(mName);
            if (!TextUtils.isEmpty(mVersion)) {
                sb.append('/').append(mVersion);
            }
            if (!TextUtils.isEmpty(mComment)) {
                sb.append(' ').append(mComment);
            }
            return sb.toString();
        }
    }
}
