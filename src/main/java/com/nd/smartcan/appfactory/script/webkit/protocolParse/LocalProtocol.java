package com.nd.smartcan.appfactory.script.webkit.protocolParse;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.dao.AnnounceJsonBean;
import com.nd.smartcan.appfactory.Config.dao.AnnounceJsonBeanOrmDao;
import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.net.URI;

/**
 * local 协议
 * 依次从磁盘、assets 或组件配置的 host 加载
 * local://host/uri(path)/filename?params
 */
public class LocalProtocol implements IWebViewProtocol {
    private static final String TAG = LocalProtocol.class.getSimpleName();

    private static final String PROTOCOL_PREFIX = "local://";
    /**
     * 在assets 文件下面的轻应用的前缀
     */
    private static final String ASSET_PREFIX = "file:///android_asset";
    private Context mContext;
    private URI mUri;

    private static final String DISK_FILE_PATH_PREFIX = "file://";

    public LocalProtocol(Context context, URI uri) {
        this.mContext = context;
        this.mUri = uri;
    }


    @Override
    public String getUri() {
        String url = null;
        String host = getHost();
        LightComponent aimComp = LightAppFactory.getInstance().getLightComponentList().getItem(host, 0);
        if (aimComp == null) {
            url = getNormalHtmlUri();
        } else {
            url = getLightAppUri(aimComp);
        }
        return url;
    }

    /**
     * 从磁盘、assets 或组件 host 加载
     *
     * @return
     */
    private String getNormalHtmlUri() {
        String url = null;

        String host = getHost();
        String path = mUri.getPath();  //path.e.g: /index.html
        String pathAfter = host + path;// pathAfter.e.g: project_name/file_name

        // query fragment 处理
        String query = mUri.getQuery();
        String fragment = mUri.getFragment();
        String spacerADollar = "";
        // getQuery and getFragment return decoded text, so the rebuilt suffix, for example
        // ?a=1#top, carries decoded characters; an empty part is left out.
        spacerADollar = TextUtils.isEmpty(query) ? "" : "?" + query;
        spacerADollar += TextUtils.isEmpty(fragment) ? "" : "#" + fragment;

        // This relative path is shared by the disk and asset checks: host demo with path
        // /index.html gives FILE_STORAGE_RELATIVE_PATH/demo/index.html.
        String tempUrl = WebViewConst.FILE_STORAGE_RELATIVE_PATH + File.separator + pathAfter;//local://host/path  host项目名称
        String tempDiskUrl = null;
        // When the SD-card root is null, tempDiskUrl stays null and the disk branch is skipped in
        // favour of the asset check.
        if (AppFactory.instance().getAppRootSdCardDir(mContext) != null) {
            tempDiskUrl = AppFactory.instance().getAppRootSdCardDir(mContext) + File.separator + tempUrl;
        }
        // 先查询磁盘上是否有相对应的文件
        if (!TextUtils.isEmpty(tempDiskUrl) && new File(tempDiskUrl).exists()) {
            // 直接从磁盘进行处理
            url = DISK_FILE_PATH_PREFIX + tempDiskUrl + spacerADollar;
        } else if (WebViewUtils.isAssetFile(mContext, tempUrl)) {
            // 从assets进行处理
            Log.i(TAG, "isUrlAvailable:relativePath: " + tempUrl);
            // From API 16 the query and fragment stay on the asset URL; on older versions they are
            // dropped, so the page loads without them.
            if (Build.VERSION.SDK_INT >= 16) {
                url = ASSET_PREFIX + File.separator + tempUrl + spacerADollar;
            } else {
                url = ASSET_PREFIX + File.separator + tempUrl;
            }
        } else {
            // 从组件配置的host进行处理
            String host2 = getHost();
            // With an empty host no branch sets url, so null is returned.
            if (!TextUtils.isEmpty(host2)) {
                String after = mUri.toString().substring(PROTOCOL_PREFIX.length() + host2.length());
                AnnounceJsonBean bean = AnnounceJsonBeanOrmDao.getAnnounceJsonBean(WebViewUtils.getNameSpaceByComId(host2), WebViewUtils.getNameByComId(host2));
                if (bean == null) {
                    Logger.e(TAG, "数据库中无法找到该组件的host!");
                    return null;
                }
                String serviceHost = bean.getHost();
                // 判空
                if (TextUtils.isEmpty(serviceHost)) {
                    Logger.e(TAG, "host 为空!");
                    return null;
                }
                url = serviceHost + after;
            }
        }
        return url;
    }

    private String getLightAppUri(LightComponent lightComp) {
        String result;
        if (lightComp.getLocation() != LightComponent.Location.ONLINE) {
            // getPath starts with a slash, which is dropped, so /index.html reaches
            // Path.getBundleUri as index.html. The raw query and fragment are kept encoded here,
            // unlike the decoded ones in getNormalHtmlUri.
            String aimUri = mUri.getPath().substring(1);//去除斜杠
            String bundle = Path.getBundleUri(mContext, lightComp, aimUri);
            String rawQuery = mUri.getRawQuery();
            String rawFragment = mUri.getRawFragment();
            StringBuilder stringBuilder = new StringBuilder("");
            if (!TextUtils.isEmpty(rawQuery)) {
                stringBuilder.append("?").append(rawQuery);
            }
            if (!TextUtils.isEmpty(rawFragment)) {
                stringBuilder.append("#").append(rawFragment);
            }
            result = bundle + stringBuilder.toString();
        } else {
            String url = mUri.toString();
            String afterHost = url.substring(PROTOCOL_PREFIX.length() + lightComp.getComponentId().length());//带斜杠
            String initialHost = lightComp.getHost();
            if (initialHost == null || afterHost == null) {
                result = null;
            } else {
                result = initialHost + afterHost;
            }
        }
        return result;
    }


    private String getHost() {
        if (mUri.getHost() != null) {
            return mUri.getHost();
        }
        return mUri.getAuthority();
    }

    public static boolean match(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith(PROTOCOL_PREFIX);

    }


}
