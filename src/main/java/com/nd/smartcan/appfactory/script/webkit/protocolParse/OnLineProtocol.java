package com.nd.smartcan.appfactory.script.webkit.protocolParse;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.IConfigManager;

import java.net.URI;

/**
 * online://的解析
 * 将 online://hostId 中的 hostId 替换为配置中对应的 host
 */
public class OnLineProtocol implements IWebViewProtocol {
    private static final String PROTOCOL_ONLINE = "online://";
    private URI mUri;

    public OnLineProtocol(URI uri) {
        this.mUri = uri;
    }

    @Override
    public String getUri() {
        String url = null;
        String onlineId = getHost();
        IConfigManager manager = AppFactory.instance().getConfigManager();
        if (TextUtils.isEmpty(onlineId)) {
            return null;
        }
        String host = manager.getHostById(onlineId);
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        host = clearHost(host);// 清除最后可能存在的 '/'
        String oldString = mUri.getScheme() + "://" + getHost();
        url = mUri.toString().replace(oldString, host);
        return url;
    }

    /**
     * 清除末尾多余的斜杠("/")
     *
     * @param src
     * @return
     */
    private String clearHost(String src) {
        String dest = src.trim();
        // Loops so that several trailing slashes all go, for example H// becomes H; a host made
        // only of slashes ends up empty.
        while (dest.endsWith("/")) {
            dest = dest.substring(0, dest.length() - 1);
        }
        return dest;
    }


    private String getHost() {
        if (mUri.getHost() != null) {
            return mUri.getHost();
        }
        return mUri.getAuthority();
    }

    public static boolean match(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith(PROTOCOL_ONLINE);
    }
}
