package com.nd.hy.android.commons.util.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's User-Agent: "{package}/{versionName} (Linux; Android {release}; {model})" followed
 * by the products added with putProduct, e.g. "... E101/1.2 (com.app;Android14)".
 */
public final class UserAgentUtils {

    private static final Map<String, Product> sProducts = new LinkedHashMap<>();

    private UserAgentUtils() {
    }

    /**
     * Adds a product to the end of the User-Agent; a product with the same name replaces the
     * earlier one.
     */
    public static synchronized void putProduct(Product product) {
        if (product != null) {
            sProducts.put(product.getName(), product);
        }
    }

    public static synchronized String get(Context context) {
        StringBuilder sb = new StringBuilder();
        String packageName = context == null ? "android" : context.getPackageName();
        String version = "";
        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                version = info.versionName == null ? "" : info.versionName;
            } catch (Exception ignored) {
            }
        }
        sb.append(packageName).append('/').append(version)
                .append(" (Linux; Android ").append(Build.VERSION.RELEASE).append("; ").append(Build.MODEL).append(')');
        for (Product product : sProducts.values()) {
            sb.append(' ').append(product);
        }
        return sb.toString();
    }

    /**
     * One User-Agent product: "name/version (comment)", or a raw token given as is.
     */
    public static class Product {
        private final String name;
        private final String version;
        private final String comment;
        private final String raw;

        public Product(String name, String version, String comment) {
            this.name = name;
            this.version = version;
            this.comment = comment;
            this.raw = null;
        }

        public Product(String raw) {
            this.name = raw;
            this.version = null;
            this.comment = null;
            this.raw = raw;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }

        public String getComment() {
            return comment;
        }

        @Override
        public String toString() {
            if (raw != null) {
                return raw;
            }
            StringBuilder sb = new StringBuilder(name);
            if (version != null && version.length() > 0) {
                sb.append('/').append(version);
            }
            if (comment != null && comment.length() > 0) {
                sb.append(' ').append(comment);
            }
            return sb.toString();
        }
    }
}
