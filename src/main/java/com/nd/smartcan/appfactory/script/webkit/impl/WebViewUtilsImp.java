package com.nd.smartcan.appfactory.script.webkit.impl;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.nd.android.skin.Skin;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.R;
import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItem;
import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItemWithIcon;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.appfactory.script.common.MenuBean;
import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.script.webkit.H5WebViewUtils;
import com.nd.smartcan.appfactory.script.webkit.protocolParse.OnLineProtocol;
import com.nd.smartcan.appfactory.script.webkit.protocolParse.ProtocolParser;
import com.nd.smartcan.appfactory.script.webkit.utils.IWebViewUtils;
import com.nd.smartcan.appfactory.script.webkit.utils.UrlUtils;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.WebViewUtil;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.ISslError;
import com.nd.smartcan.webview.outerInterface.IWebView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * H5应用资源相关操作的默认实现：本地、assets 与在线地址的换算，默认菜单，证书信息和非网页地址的跳转
 */
public class WebViewUtilsImp implements IWebViewUtils {
    private static final String TAG = WebViewUtilsImp.class.getSimpleName();

    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static final String FILE_PREFIX = "file://";
    private static final String LOCAL_PREFIX = "local://";
    private static final String MORE_INFO = "moreinfo=";
    private static final String BROWSER_FALLBACK_URL = "browser_fallback_url";

    /**
     * 开启js、DOM storage、数据库和文件访问
     */
    @Override
    public boolean doDefaultWebSetting(WebSettings webSettings) {
        if (webSettings == null) {
            return false;
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        return true;
    }

    /**
     * 调用 privateClass(为空时按 serviceName 加载的类)中名为 action、参数为 (Context, 参数) 的方法
     *
     * @return 方法返回值的字符串形式，找不到方法或调用失败时为null
     */
    @Override
    public String proxyCall(Context context, String serviceName, String action, Object params, Class privateClass) {
        try {
            Class<?> cls = privateClass != null ? privateClass : Class.forName(serviceName);
            for (Method method : cls.getDeclaredMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (method.getName().equals(action) && types.length == 2 && types[0].isInstance(context)
                        && (params == null || types[1].isInstance(params))) {
                    method.setAccessible(true);
                    Object target = Modifier.isStatic(method.getModifiers()) ? null : cls.newInstance();
                    Object result = method.invoke(target, context, params);
                    return result == null ? null : String.valueOf(result);
                }
            }
            Logger.w(TAG, "proxyCall: " + serviceName + " 没有方法 " + action);
        } catch (Exception e) {
            Logger.w(TAG, "proxyCall " + serviceName + "." + action + ": " + e);
        }
        return null;
    }

    @Override
    public ArrayList<String> parseJsonArrayStrToArray(String jsonArrayStr) {
        return H5WebViewUtils.parseJsonArrayStrToArray(jsonArrayStr);
    }

    @Override
    public boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public String getWebUrl(Context ctx, String fileName) {
        return getNoAppWebUrl(ctx, fileName);
    }

    /**
     * @param url assets 下的相对路径，或 file:///android_asset/ 开头的地址
     */
    @Override
    public boolean isAssetFile(Context ctx, String url) {
        String path = ProtocolUtils.parseUrlWithoutSuffix(url);
        if (ctx == null || path == null) {
            return false;
        }
        if (path.startsWith(ASSET_PREFIX)) {
            path = path.substring(ASSET_PREFIX.length());
        }
        try {
            InputStream inputStream = ctx.getAssets().open(path);
            inputStream.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * online://地址id/... 换成配置中的线上地址，其他地址不变
     */
    @Override
    public String parseOnLineUrl(String url) {
        if (!OnLineProtocol.match(url)) {
            return url;
        }
        try {
            return new OnLineProtocol(new URI(url)).getUri();
        } catch (URISyntaxException e) {
            Logger.w(TAG, "parseOnLineUrl: " + e.getMessage());
            return null;
        }
    }

    /**
     * @param sessionId 页面地址，属于轻应用时用该组件的数据目录
     * @return 存储卡上的数据目录 app_factory/data[/组件id]
     */
    @Override
    public String getH5DataDir(String sessionId, Context context) {
        return ProtocolUtils.getDataDir(context, getComponentIdByUrl(sessionId));
    }

    /**
     * 项目名开头的地址(project/path/file.html?query)按 local 协议换成存储卡或 assets 中的地址
     */
    @Override
    public String getNoAppWebUrl(Context ctx, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new ProtocolParser(ctx, LOCAL_PREFIX + url).getUrl();
    }

    @Override
    public String getSdPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    @Override
    public boolean setStartIntentExtra(Context context, PageUri pageUri, Intent intent) {
        return H5WebViewUtils.setStartIntentExtra(context, pageUri, intent);
    }

    /**
     * http[s]://...?moreinfo={"a":"2"} 中 json 形式的 moreinfo 参数值进行url编码，使地址合法
     */
    @Override
    public String dealWithMoreInfo(String md5FromUrl) {
        if (TextUtils.isEmpty(md5FromUrl)) {
            return md5FromUrl;
        }
        int start = md5FromUrl.indexOf(MORE_INFO);
        int query = md5FromUrl.indexOf('?');
        // Only a moreinfo inside the query counts.
        if (start < 0 || query < 0 || query > start) {
            return md5FromUrl;
        }
        start += MORE_INFO.length();
        if (!md5FromUrl.startsWith("{", start)) {
            return md5FromUrl;
        }
        // The json ends where its braces close; anything after it stays as it was.
        int depth = 0;
        int end = start;
        while (end < md5FromUrl.length()) {
            char c = md5FromUrl.charAt(end++);
            if (c == '{') {
                depth++;
            } else if (c == '}' && --depth == 0) {
                break;
            }
        }
        return md5FromUrl.substring(0, start) + Uri.encode(md5FromUrl.substring(start, end))
                + md5FromUrl.substring(end);
    }

    /**
     * 注册容器默认的H5菜单：刷新、复制链接、在浏览器中打开、截屏、字体大小
     */
    @Override
    public void registerDefaultMenu(Context context) {
        registerMenu(context, WebViewConst.MENU_REFRESH, R.string.webview_menu_refresh,
                WebViewConst.EVENT_MENU_REFRESH, "webcomponent_menu_refresh");
        registerMenu(context, WebViewConst.MENU_COPY, R.string.webview_menu_copy_url,
                WebViewConst.EVENT_MENU_COPY, "webcomponent_menu_copy");
        registerMenu(context, WebViewConst.MENU_OPEN_WITH_BROWSER, R.string.webview_menu_open_with_browser,
                WebViewConst.EVENT_MENU_OPEN_WITH_BROWSER, "webcomponent_menu_browser");
        registerMenu(context, WebViewConst.MENU_SCREEN_SHOT, R.string.webview_menu_screen_shot,
                WebViewConst.EVENT_MENU_SCREEN_SHOT, "webcomponent_menu_screen");
        registerMenu(context, WebViewConst.MENU_SET_FONT, R.string.webview_menu_set_font,
                WebViewConst.EVENT_MENU_SET_FONT, "webcomponent_menu_font");
    }

    private void registerMenu(Context context, String menuId, int nameId, String eventName, String iconResName) {
        MenuBean menuBean = new MenuBean();
        menuBean.setMenuId(menuId);
        menuBean.setMenuName(context.getString(nameId));
        menuBean.setMenuNameResourceId(String.valueOf(nameId));
        menuBean.setOnClickEventName(eventName);
        menuBean.setMenuIconResName(iconResName);
        menuBean.setType(WebViewConst.MenuType.BASIC);
        menuBean.setCategory(WebViewConst.MenuCategory.ACTION);
        JsBridgeManager.getInstance().regiesterMenu(menuBean);
    }

    /**
     * 注册悬浮窗菜单：当前页面已在悬浮窗中时为"移除"，否则为"添加"
     */
    public void registerFloatMenu(Context context, String curUrl) {
        MenuBean menuBean = new MenuBean();
        menuBean.setMenuId(WebViewConst.MENU_FLOAT_MANAGER);
        menuBean.setMenuName(WebViewUtils.floatMenuName(context, curUrl));
        menuBean.setMenuIcon(WebViewUtils.floatMenuDrable(context, curUrl));
        menuBean.setMenuIconResName(WebViewUtils.floatMenuIconName(context, curUrl));
        menuBean.setOnClickEventName(WebViewConst.EVENT_MENU_FLOAT_MANAGER);
        menuBean.setType(WebViewConst.MenuType.BASIC);
        menuBean.setCategory(WebViewConst.MenuCategory.ACTION);
        JsBridgeManager.getInstance().regiesterMenu(menuBean);
    }

    /**
     * 菜单图标：有图标资源名时取当前皮肤中的图片，否则用菜单自带的图标
     */
    @Override
    public Drawable getMenuItemSkin(IWebViewMenuItem iWebViewMenuItem) {
        if (iWebViewMenuItem == null) {
            return null;
        }
        if (iWebViewMenuItem instanceof IWebViewMenuItemWithIcon) {
            String resName = ((IWebViewMenuItemWithIcon) iWebViewMenuItem).getMenuIconResName();
            if (!TextUtils.isEmpty(resName)) {
                Drawable drawable = Skin.getSkinResources(AppFactory.instance().getApplicationContext())
                        .getDrawable(resName);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return iWebViewMenuItem.getMenuIcon();
    }

    /**
     * 轻应用的本地地址(.../app_factory/h5_app/组件id/... 或 .../app_factory/local_h5/组件id/...)
     * 取路径中的组件id，其他地址按配置的host查找
     */
    @Override
    public String getComponentIdByUrl(String urlHasGuarantee) {
        String path = ProtocolUtils.parseUrlWithoutSuffix(urlHasGuarantee);
        if (path == null) {
            return null;
        }
        for (String dir : new String[]{Path.H5_APP_DIRECTORY, Path.H5_APP_ASSET_DIRECTORY}) {
            int index = path.indexOf(dir + "/");
            if (index >= 0) {
                String rest = path.substring(index + dir.length() + 1);
                int slash = rest.indexOf('/');
                String componentId = slash < 0 ? rest : rest.substring(0, slash);
                return componentId.length() == 0 ? null : componentId;
            }
        }
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        return configManager == null ? null : configManager.getComIdByHost(urlHasGuarantee);
    }

    /**
     * @return local://组件id/... 中的组件id，不是local地址时为null
     */
    @Override
    public String getComponentIdByUrlStartWithLocal(String curUrl) {
        if (TextUtils.isEmpty(curUrl) || !curUrl.startsWith(LOCAL_PREFIX)) {
            return null;
        }
        try {
            URI uri = new URI(curUrl);
            return uri.getHost() != null ? uri.getHost() : uri.getAuthority();
        } catch (URISyntaxException e) {
            Logger.w(TAG, "getComponentIdByUrlStartWithLocal: " + e.getMessage());
            return null;
        }
    }

    /**
     * 组件id为 namespace.name，如 com.nd.sdp.apf.h5 的名字为 h5
     */
    @Override
    public String getNameByComId(String componentId) {
        if (TextUtils.isEmpty(componentId)) {
            return null;
        }
        return componentId.substring(componentId.lastIndexOf('.') + 1);
    }

    /**
     * 组件id为 namespace.name，如 com.nd.sdp.apf.h5 的namespace为 com.nd.sdp.apf
     */
    @Override
    public String getNameSpaceByComId(String componentId) {
        if (TextUtils.isEmpty(componentId)) {
            return null;
        }
        int index = componentId.lastIndexOf('.');
        return index < 0 ? "" : componentId.substring(0, index);
    }

    /**
     * 离线包中的本地地址换成组件host下的线上地址
     *
     * @return 线上地址，不是离线包地址或组件没有host时为null
     */
    @Override
    public String changeSdPathToOnlinePath(String url) {
        String componentId = getComponentIdByUrl(url);
        if (componentId == null || url.indexOf(componentId + "/") < 0) {
            return null;
        }
        LightComponent light = LightAppFactory.getInstance().getLightComponentList().getItem(componentId, LightComponent.HTML);
        if (light == null || TextUtils.isEmpty(light.getHost())) {
            return null;
        }
        String rest = url.substring(url.indexOf(componentId + "/") + componentId.length() + 1);
        // Packages stored in the data directory have a createTime folder below the component one.
        if (light.getLocation() == LightComponent.Location.DATA && rest.indexOf('/') >= 0) {
            rest = rest.substring(rest.indexOf('/') + 1);
        }
        String host = light.getHost();
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + "/" + rest;
    }

    @Override
    public boolean isSdCardPath(String path, String sdCardPath) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(sdCardPath)) {
            return false;
        }
        if (path.startsWith(FILE_PREFIX)) {
            path = path.substring(FILE_PREFIX.length());
        }
        return path.startsWith(sdCardPath);
    }

    /**
     * local:// 等地址换成本地文件路径(assets 中的文件为 assets 下的相对路径)，不带参数
     */
    @Override
    public String getPathByLocalUrl(String localUrl) {
        if (TextUtils.isEmpty(localUrl)) {
            return null;
        }
        String url = ProtocolUtils.parseUrlWithoutSuffix(
                new ProtocolParser(AppFactory.instance().getApplicationContext(), localUrl).getUrl());
        if (url == null) {
            return null;
        }
        if (url.startsWith(ASSET_PREFIX)) {
            return url.substring(ASSET_PREFIX.length());
        }
        if (url.startsWith(FILE_PREFIX)) {
            return url.substring(FILE_PREFIX.length());
        }
        return null;
    }

    @Override
    public String getUrlParam(String curUrl) {
        return UrlUtils.getUrlParam(curUrl);
    }

    /**
     * .../style/nd-dynamic/xxx 的请求换成组件数据目录下 dynamic-style/xxx 的文件
     *
     * @param path         请求地址
     * @param outfilesDirs 组件id
     * @return 存在的本地文件，没有时为null
     */
    @Override
    public File getLocalResource(String path, String outfilesDirs) {
        String url = ProtocolUtils.parseUrlWithoutSuffix(path);
        if (url == null || TextUtils.isEmpty(outfilesDirs)) {
            return null;
        }
        int index = url.indexOf(WebViewConst.INTERCEPT_KEY_DYNAMIC);
        if (index < 0) {
            return null;
        }
        String componentPath = Path.getComponentPath(AppFactory.instance().getApplicationContext(), outfilesDirs,
                LightComponent.HTML, LightComponent.Location.DATA);
        File file = new File(componentPath + File.separator + WebViewConst.LOCAL_DYNAMIC_FOLDER,
                url.substring(index + WebViewConst.INTERCEPT_KEY_DYNAMIC.length()));
        return file.exists() ? file : null;
    }

    /**
     * Chromium 53、54 内核不认 Symantec 系(GeoTrust、Symantec、Thawte)签发的有效证书，
     * 这类证书报"不受信任"时放行
     */
    @Override
    public boolean isSpecialWebViewCore(Context ctx, ISslError error) {
        if (error == null || error.getCertificate() == null || error.getPrimaryError() != SslError.SSL_UNTRUSTED) {
            return false;
        }
        SslCertificate.DName issuedBy = error.getCertificate().getIssuedBy();
        String issuer = issuedBy == null ? "" : issuedBy.getDName();
        boolean symantecIssuer = issuer.contains(WebViewConst.GEOTRUST_CERTIFICATE)
                || issuer.contains(WebViewConst.SYMANTEC_CERTIFICATE) || issuer.contains(WebViewConst.THAWTE_CERTIFICATE);
        return symantecIssuer && isSpecialVersion(Build.MANUFACTURER, Build.BRAND);
    }

    /**
     * @return 系统webview的内核是否为 Chromium 53 或 54
     */
    @Override
    public boolean isSpecialVersion(String manufacturer, String buildBrand) {
        if (Build.VERSION.SDK_INT < 26) {
            return false;
        }
        PackageInfo webViewPackage = WebView.getCurrentWebViewPackage();
        String version = webViewPackage == null ? null : webViewPackage.versionName;
        Logger.d(TAG, manufacturer + "/" + buildBrand + " webview version: " + version);
        return version != null && (version.startsWith(WebViewConst.CHROMIUM_VERSION_53 + ".")
                || version.startsWith(WebViewConst.CHROMIUM_VERSION_54 + "."));
    }

    /**
     * @return 当前机型是否在只能使用系统webkit的黑名单中
     */
    @Override
    public boolean isSpecialModel() {
        return WebViewUtil.isCrushWhenLoadingX5();
    }

    /**
     * 证书信息：颁发给、颁发者、有效期、公钥和错误原因
     */
    @Override
    public String buildSecurityCertificateString(Context context, ISslError sslError) {
        if (context == null || sslError == null || sslError.getCertificate() == null) {
            return "";
        }
        SslCertificate certificate = sslError.getCertificate();
        StringBuilder builder = new StringBuilder();
        builder.append(context.getString(R.string.webview_cert_issued_to))
                .append(certificate.getIssuedTo() == null ? "" : certificate.getIssuedTo().getDName()).append('\n');
        builder.append(context.getString(R.string.webview_cert_issued_by))
                .append(certificate.getIssuedBy() == null ? "" : certificate.getIssuedBy().getDName()).append('\n');
        builder.append(context.getString(R.string.webview_cert_validity))
                .append(certificate.getValidNotBeforeDate()).append(" ~ ")
                .append(certificate.getValidNotAfterDate()).append('\n');
        if (Build.VERSION.SDK_INT >= 29) {
            X509Certificate x509Certificate = certificate.getX509Certificate();
            if (x509Certificate != null) {
                StringBuilder hex = new StringBuilder();
                for (byte b : x509Certificate.getPublicKey().getEncoded()) {
                    hex.append(String.format("%02X", b));
                }
                builder.append(context.getString(R.string.webview_cert_public_key))
                        .append(splitHexStringByColon(hex.toString())).append('\n');
            }
        }
        builder.append(context.getString(R.string.webview_cert_error))
                .append(WebViewUtil.getSslErrorCodeMessage(sslError.getPrimaryError()));
        return builder.toString();
    }

    /**
     * 每两个十六进制字符之间加冒号，如 0a1b2c 为 0A:1B:2C
     */
    @Override
    public String splitHexStringByColon(String hexPublicKey) {
        if (TextUtils.isEmpty(hexPublicKey)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < hexPublicKey.length(); i += 2) {
            if (i > 0) {
                builder.append(':');
            }
            builder.append(hexPublicKey, i, Math.min(i + 2, hexPublicKey.length()));
        }
        return builder.toString().toUpperCase();
    }

    /**
     * 网页地址交给webview加载；cmp:// 打开容器页面；其他协议(tel:、mailto:、intent:、第三方应用)交给系统处理
     *
     * @return true 表示webview不再加载该地址
     */
    @Override
    public boolean shouldOverrideUrlLoading(Context context, IWebView view, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        scheme = scheme == null ? "" : scheme.toLowerCase();
        if (Arrays.asList("", "http", "https", "file", "about", "javascript", "data").contains(scheme)) {
            return false;
        }
        if ("cmp".equals(scheme)) {
            AppFactory.instance().goPage(context, url);
            return true;
        }
        Intent intent = null;
        try {
            if ("intent".equals(scheme)) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // A page may only reach activities that accept browsable links.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            Logger.w(TAG, "shouldOverrideUrlLoading 无效的地址: " + url);
        } catch (ActivityNotFoundException e) {
            String fallbackUrl = intent.getStringExtra(BROWSER_FALLBACK_URL);
            if (!TextUtils.isEmpty(fallbackUrl) && view != null) {
                view.loadUrl(fallbackUrl);
            } else {
                Logger.w(TAG, "shouldOverrideUrlLoading 没有应用可以打开: " + url);
            }
        }
        return true;
    }

    @Override
    public void showConsoleMessage(CommonConsoleMessage consoleMessage) {
        if (consoleMessage == null) {
            return;
        }
        String message = consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + " " + consoleMessage.message();
        if (consoleMessage.messageLevel() == android.webkit.ConsoleMessage.MessageLevel.ERROR) {
            Logger.e(TAG, message);
        } else if (consoleMessage.messageLevel() == android.webkit.ConsoleMessage.MessageLevel.WARNING) {
            Logger.w(TAG, message);
        } else {
            Logger.d(TAG, message);
        }
    }

    /**
     * @param buildBrand 机型(Build.MODEL)
     * @return 是否为初始化X5会崩溃的机型
     */
    @Override
    public boolean isCrushWhenInitX5(String buildBrand) {
        return buildBrand != null && Arrays.asList(WebViewConst.X5_INIT_PREVENT_LIST).contains(buildBrand);
    }
}
