package com.nd.smartcan.appfactory.script.webkit.protocolParse;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.net.URI;

/**
 * http://bundle、http://local、http://private 协议
 * bundle 映射到 assets 目录，local 映射到 SD 卡目录，private 映射到应用私有目录
 */
public class HttpBundleProtocol implements IWebViewProtocol {
    private static final String TAG = IWebViewProtocol.class.getSimpleName();

    /**
     * file:///android_asset
     */
    private static final String ASSET = "file:///android_asset";
    /**
     * http 协议头
     */
    private static final String HTTP_SCHEME = "http";
    /**
     * bundle 前缀
     */
    private static final String HOST_BUNDLE = "bundle";
    /**
     * SD 卡目录
     */
    private static final String HOST_LOCAL = "local";
    /**
     * 应用的私有目录
     */
    private static final String HOST_PRIVATE = "private";

    private static final String FILE_PREFIX = "file:///";

    private static final String PROTOCOL_BUNDLE_PREFIX = "http://bundle";
    private static final String PROTOCOL_LOCAL_PREFIX = "http://local";
    private static final String PROTOCOL_PRIVATE_PREFIX = "http://private";
    private URI mUri;

    private Context mContext;

    public HttpBundleProtocol(Context context, URI uri) {
        this.mUri = uri;
        this.mContext = context;
    }

    /**
     * Returns null for a host other than the three, and ProtocolParser.getUrl passes that null on
     * unchanged.
     */
    @Override
    public String getUri() {
        String host = getHost();
        if (HOST_BUNDLE.equals(host)) {
            return getBundlePath();
        } else if (HOST_LOCAL.equals(host)) {
            return getLocalPath();
        } else if (HOST_PRIVATE.equals(host)) {
            return getPrivatePath();
        }
        return null;
    }

    public boolean isUrlAvailable() {
        String host = getHost();
        String bundlePath = null;
        if (HOST_BUNDLE.equals(host)) {
            bundlePath = getBundlePath().trim();
            bundlePath = ProtocolUtils.parseUrlWithoutSuffix(bundlePath).substring(HttpBundleProtocol.ASSET.length() + 1);
            if (bundlePath == null) {
                Logger.w(TAG, "parseUrlWithoutSuffix: BundlePath is null ");
                return false;
            }
            return AppFactory.instance().getApfConfig().webViewUtils.isAssetFile(mContext, bundlePath);
        } else if (HOST_LOCAL.equals(host)) {
            bundlePath = getLocalPath().trim();
            bundlePath = ProtocolUtils.parseUrlWithoutSuffix(bundlePath).substring(FILE_PREFIX.length());
            if (bundlePath == null) {
                Logger.w(TAG, "parseUrlWithoutSuffix: LocalPath is null ");
                return false;
            }
            return new File(bundlePath).exists();
        } else if (HOST_PRIVATE.equals(host)) {
            bundlePath = getPrivatePath().trim();
            bundlePath = ProtocolUtils.parseUrlWithoutSuffix(bundlePath).substring(FILE_PREFIX.length());
            if (bundlePath == null) {
                Logger.w(TAG, "parseUrlWithoutSuffix: PrivatePath is null ");
                return false;
            }
            return new File(bundlePath).exists();
        }
        return true;
    }

    private String getBundlePath() {
        String url = mUri.toString();
        return url.replace(getReplacement(), ASSET);
    }

    private String getLocalPath() {
        String url = mUri.toString();
        // SD 卡目录
        String sdCardPath = WebViewUtils.getSdPath();
        if (sdCardPath == null) {
            sdCardPath = "";
        }
        sdCardPath = "file://" + sdCardPath;
        return url.replace(getReplacement(), sdCardPath);
    }

    private String getPrivatePath() {
        String url = mUri.toString();
        // App 私有目录
        String appPath = "file://" + mContext.getFilesDir().getPath();
        return url.replace(getReplacement(), appPath);
    }

    private String getReplacement() {
        return mUri.getScheme() + "://" + getHost();
    }

    /**
     * java.net.URI gives a null host when the authority is not a valid host name, for example one
     * containing an underscore, so the raw authority is used instead.
     */
    private String getHost() {
        if (mUri.getHost() != null) {
            return mUri.getHost();
        }
        return mUri.getAuthority();
    }

    public static boolean match(String url) {
        if (!TextUtils.isEmpty(url)) {
            boolean isMatch = url.startsWith(PROTOCOL_BUNDLE_PREFIX)
                    | url.startsWith(PROTOCOL_LOCAL_PREFIX)
                    | url.startsWith(PROTOCOL_PRIVATE_PREFIX);
            return isMatch;
        }
        return false;
    }
}
