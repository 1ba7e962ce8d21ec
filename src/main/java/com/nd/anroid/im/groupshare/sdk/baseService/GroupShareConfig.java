/*
 * Holds process-wide settings for the group-share component: component and provider identifiers,
 * config property keys, page size and the per-user database path. The base URL and the two group
 * service names are read lazily from the app factory's config bean for mComponentID. They are
 * cached in fields, where an empty string means not loaded yet. logout empties those caches so the
 * next read fetches them again.
 */
package com.nd.anroid.im.groupshare.sdk.baseService;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

import java.io.File;

public class GroupShareConfig {
    private static GroupShareConfig ourInstance = new GroupShareConfig();
    //component id
    public static String mComponentID = "com.nd.sdp.component.groupshareplug-in";
    private long mUid;

    //provider
	public static String mProviderTokenTaker = "com.nd.sdp.component.groupshareplug-in.TokenTaker";
    public static String mProviderRoleInfoTaker = "com.nd.sdp.im.group.RoleInfoTaker";

    //常量定义
    public static String PROPERTY_BASE_URL = "PROPERTY_BASE_URL";
    public static String PROPERTY_SERVICE_NAME_NORMAL_GROUP = "PROPERTY_SERVICE_NAME_NORMAL_GROUP";
    public static String PROPERTY_SERVICE_NAME_DEPT_GROUP = "PROPERTY_SERVICE_NAME_DEPT_GROUP";

    //日志标记
    public static String GTag = "GSHARE";
    public static int Page_Size = 50;

    private String mBaseUrl="";
    private String mNormalGroupServiceName ="";
    private  String mDeptGroupServiceName="";

    public static GroupShareConfig getInstance() {
        return ourInstance;
    }

    private GroupShareConfig() {
    }

    /**
     * A missing or empty property leaves the cache empty and returns "", so every later call
     * repeats the lookup until a value appears. A missing config manager or bean throws
     * RuntimeException instead.
     */
    public String getBaseUrl() {
        if (!TextUtils.isEmpty(mBaseUrl)) {
            return mBaseUrl;
        }

        String baseUrl = getConfigBean().getProperty(PROPERTY_BASE_URL, null);
        if (!TextUtils.isEmpty(baseUrl)) {
            mBaseUrl = baseUrl;
        }
        return mBaseUrl;
    }

    /**
     * Uses the same caching rule as getBaseUrl, keyed by PROPERTY_SERVICE_NAME_NORMAL_GROUP.
     */
    public String getNormalGroupServiceName() {
        if (!TextUtils.isEmpty(mNormalGroupServiceName)){
            return mNormalGroupServiceName;
        }
        String normalGroupServiceName = getConfigBean().getProperty(PROPERTY_SERVICE_NAME_NORMAL_GROUP, null);
        if (!TextUtils.isEmpty(normalGroupServiceName)) {
            mNormalGroupServiceName = normalGroupServiceName;
        }

        return mNormalGroupServiceName;
    }

    /**
     * Uses the same caching rule as getBaseUrl, keyed by PROPERTY_SERVICE_NAME_DEPT_GROUP.
     */
    public String getDeptGroupServiceName() {
        if (!TextUtils.isEmpty(mDeptGroupServiceName)){
            return mDeptGroupServiceName;
        }
        String deptGroupServiceName = getConfigBean().getProperty(PROPERTY_SERVICE_NAME_DEPT_GROUP, null);
        if (!TextUtils.isEmpty(deptGroupServiceName)) {
            mDeptGroupServiceName = deptGroupServiceName;
        }

        return mDeptGroupServiceName;
    }

    /**
     * The file name embeds the current user ID: user 12345 maps to group_share_12345.db, so each
     * user gets a separate database. Failures give an empty string rather than an exception.
     */
    public String getDbFilePath() {
        //database file path
        Context context = AppFactory.instance().getApplicationContext();
        if (null == context) {
            return "";
        }

        File dbDir = context.getDatabasePath("group_share_" + getCurrentUid() +".db");
        if (null == dbDir) {
            return "";
        }
        if (!dbDir.getParentFile().exists()) {
            // File.mkdir creates only the last directory level, so this returns "" if higher
            // ancestors are missing too.
            if (!dbDir.getParentFile().mkdir()) {
                return "";
            }
        }

        return dbDir.getAbsolutePath();
    }

    /**
     * Throws rather than returning null, so the lazy getters never call getProperty on a null
     * bean.
     */
    private IConfigBean getConfigBean() {
        IConfigManager mgr = AppFactory.instance().getConfigManager();
        if (null == mgr) {
            throw new RuntimeException("AppFactory ConfigManager null");
        }
        IConfigBean configBean = mgr.getServiceBean(mComponentID);
        if (null == configBean) {
            throw new RuntimeException("AppFactory Config Bean Null, ComponentID:" + mComponentID);
        }

        return configBean;
    }

    public long getCurrentUid() {
        return UCManager.getInstance().getCurrentUserId();
    }

    public String getProviderAction() {
        return mProviderRoleInfoTaker;
    }


    /**
     * A null or empty name counts as unavailable without asking the app factory.
     */
    private boolean isComponentAvailable(String componentName) {
        if (TextUtils.isEmpty(componentName)){
            return false;
        }
        // 检测component是否存在
        return AppFactory.instance().getComponent(componentName) != null;
    }

    // 检测网盘组件是否存在
    public boolean isNetDiskComponentAvailable() {
        return isComponentAvailable("com.nd.social.netdisk");
    }

    /**
     * Does not touch GroupShareServiceFactory. Its cached services keep the previous user's
     * database path until its clear runs.
     */
    public void logout() {
        mUid = 0;
        mBaseUrl = "";
        mDeptGroupServiceName = "";
        mNormalGroupServiceName = "";
    }
}
