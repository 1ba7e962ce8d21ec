/*
 * Answers the IM module's configuration questions through static lookups on AppFactory. Feature
 * checks ask whether another component id is registered. Settings come from the IM component's
 * config bean and fall back to fixed defaults when that bean is null. The compId lookups try the
 * page config bean first and then the IM component bean. The auto-play value is cached in a static
 * field shared by getAutoPlayConfigObservable and setAutoPlayConfig, where -999 means not loaded
 * yet.
 */
package com.nd.module_im.appFactoryComponent;

import android.text.TextUtils;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.vm.PageUri;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public final class IMComConfig {

    /**
     * Id used by getIMComponent; it has a dot before "im", whereas
     * IMConfigCentralManager.IM_COMPONENT_ID has a colon, so the two are not interchangeable.
     */
    public static final String IM_COMPONENT_ID = "com.nd.social.im";

    /**
     * Page-level values arrive as strings, and getBoolProperty treats only the exact text "true"
     * as true.
     */
    private static final String TRUE = "true";
    private static final String FALSE = "false";

    /**
     * 是否已迁移到新的sdp
     */
    public static boolean isSdpMigrated() {
        // Any exception while reading the environment is printed and reported as not migrated.
        try {
            String ucVersion = AppFactory.instance().getEnvironment("uc_version", "0");
            if (TextUtils.isEmpty(ucVersion)) {
                return false;
            }

            // The environment default is "0", so a missing uc_version means not migrated, while
            // any other non-empty value, such as "1", means migrated.
            return !"0".equals(ucVersion);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 虚拟组织列表是否可见
     *
     * @return 虚拟组织是否可用
     */
    public static boolean getVOrgListVisible() {
        return OrgTreeAdapterManager.getInstances().getUcOrgAdapter().isVOrgAvailable();
    }

    public static boolean isComponentAvailable(String id) {
        // A null or empty id answers false without asking the component manager.
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return AppFactory.instance().getIApfComponent().componentExist(id, false);
    }

    /**
     * Each check below passes one fixed component id to isComponentAvailable, so it reflects what
     * is registered at call time and nothing is cached.
     */
    public static boolean isQrCodeAvailable() {
        return isComponentAvailable("com.nd.social.qr-code");
    }

    public static boolean isNetDiskAvailable() {
        return isComponentAvailable("com.nd.social.netdisk");
    }

    public static boolean isHasGroupForum() {
        return isComponentAvailable("com.nd.social.forum");
    }

    public static boolean isERPAvaiable() {
        return isComponentAvailable("com.nd.erp.todo");
    }

    public static boolean isTodoAvaiable() {
        return isComponentAvailable("com.nd.sdp.component.todolist");
    }

    public static boolean isAssignmentAvaiable() {
        return isComponentAvailable("com.nd.sdp.component.grouptask");
    }

    public static boolean isCollectionAvailable() {
        return isComponentAvailable("com.nd.social.collection");
    }

    public static boolean isActAvailable() {
        return isComponentAvailable("com.nd.social.activity");
    }

    public static boolean isActRedenvelope() {
        return isComponentAvailable("com.nd.social.playingreward");
    }

    public static boolean isGroupAdAvailable() {
        return isComponentAvailable("com.nd.social.group-advertise");
    }

    public static boolean isAppListAvailable() {
        return isComponentAvailable("com.nd.social.appbox");
    }

    public static boolean isPaymentAvailable() {
        return isComponentAvailable("com.nd.sdp.component.payment");
    }

    public static boolean isShareAvailable() {
        return isComponentAvailable("com.nd.social.socialShare");
    }

    public static boolean isEmailAvaiable() {
        return isComponentAvailable("com.nd.sdp.component.im-emailplugin");
    }

    public static boolean isFontAvaiable() {
        return isComponentAvailable("com.nd.sdp.component.appfontcomponent");
    }

    public static boolean isReportAvailable() {
        return isComponentAvailable("com.nd.sdp.component.reportability");
    }

    public static boolean isTranslationAvaiable() {
        return isComponentAvailable("com.nd.sdp.component.translation");
    }

    public static boolean is3DChatAvailable() {
        return isComponentAvailable("com.nd.sdp.component.im.im-3dchat-plugin");
    }

    /**
     * 是否有表情商城
     */
    public static boolean hasSmileyMall() {
        return isComponentAvailable("com.nd.social.emotionmall");
    }

    /**
     * 创建自组会议的规则对应的PageUri
     */
    public static PageUri getImCreateMettingPage() {
        IConfigBean configBean = getComponentConfigBean();
        // Without an IM config bean there is no page to open, and callers get null.
        if (configBean == null) {
            return null;
        }
        return configBean.getPropertyPageUri("im_create_meetting_page", null);
    }

    /**
     * 参与自组会议规则对应的PageUri
     */
    public static PageUri getImJoinMettingPage() {
        IConfigBean configBean = getComponentConfigBean();
        if (configBean == null) {
            return null;
        }

        return configBean.getPropertyPageUri("im_join_meetting_page", null);
    }

    /**
     * bug反馈人姓名
     */
    public static String getBugFeedBackName() {
        IConfigBean configBean = getComponentConfigBean();
        if (configBean == null) {
            return null;
        }

        return configBean.getProperty("im_bug_feedback_name", null);
    }

    /**
     * bug反馈人的Uid
     */
    public static String getBugFeedBackUid() {
        IConfigBean configBean = getComponentConfigBean();
        if (configBean == null) {
            return null;
        }

        return configBean.getProperty("im_bug_feedback_uid", null);
    }

    /**
     * 接入坐席分组配置
     */
    public static boolean isSupportAgentGrouping() {
        IConfigBean configBean = getComponentConfigBean();
        if (configBean == null) {
            return false;
        }

        return configBean.getPropertyBool("im_support_agent_grouping", false);
    }

    /**
     * 是否支持转发和分享到群
     */
    public static boolean isSupportShareToGroup() {
        IConfigBean configBean = getComponentConfigBean();
        if (configBean == null) {
            // With no config bean this answers true, but with a bean that lacks the key it answers
            // false.
            return true;
        }

        return configBean.getPropertyBool("im_share_to_group", false);
    }

    /**
     * 是否支持分屏模式
     */
    public static boolean isSupportSplit() {
        IConfigBean configBean = getComponentConfigBean();
        if (configBean == null) {
            // With no config bean this answers false, but with a bean that lacks the key it
            // answers true.
            return false;
        }

        return configBean.getPropertyBool("im_support_split_screen", true);
    }

    public static String getImBaseFilePath() {
        IConfigBean configBean = getComponentConfigBean();
        if (configBean == null) {
            // The missing-bean path and the missing-key path both give "99U".
            return "99U";
        }

        return configBean.getProperty("im_file_base_path", "99U");
    }

    public static PageUri getForceLogoutPageUri() {
        IConfigBean configBean = getComponentConfigBean();
        PageUri pageUri = null;
        if (configBean != null) {
            pageUri = configBean.getPropertyPageUri("im_click_logout", null);
        }
        // A configured page is used only when its URL is non-empty; otherwise the UC component's
        // logout page is built, so this never returns null.
        if ((pageUri != null) && (!TextUtils.isEmpty(pageUri.getPageUrl()))) {
            return pageUri;
        }
        return new PageUri("cmp://com.nd.sdp.uc_component/logout");
    }

    public static boolean getBoolProperty(String compId, String key, boolean defValue) {
        // A non-empty string in the page config for compId wins, and only "true" matches, so
        // "TRUE" or "1" both give false. An empty or absent value falls through to the IM
        // component bean's boolean and then to defValue.
        IConfigBean configBean = getPageConfigBean(compId);
        if (configBean != null) {
            String value = configBean.getProperty(key, "");
            if (!TextUtils.isEmpty(value)) {
                return TRUE.equals(value);
            }
        }

        configBean = getComponentConfigBean();
        if (configBean == null) {
            return defValue;
        }

        return configBean.getPropertyBool(key, defValue);
    }

    public static PageUri getPageProperty(String compId, String key) {
        // Uses the same order as getBoolProperty: a non-null PageUri from the page config wins,
        // otherwise the IM component bean is asked, and null comes back when neither has one.
        IConfigBean configBean = getPageConfigBean(compId);
        if (configBean != null) {
            PageUri pageUri = configBean.getPropertyPageUri(key, null);
            if (pageUri != null) {
                return pageUri;
            }
        }

        configBean = getComponentConfigBean();
        if (configBean == null) {
            return null;
        }

        return configBean.getPropertyPageUri(key, null);
    }

    public static String getGroupProperty(String compId, String groupKey, String itemKey) {

        // Reads only the page config bean, with no fallback to the IM component bean.
        IConfigBean configBean = getPageConfigBean(compId);
        if (configBean == null) {
            return null;
        }
        //获取Group个数
        int count = configBean.getGroupItemCount(groupKey);
        if (count == 0) {
            return null;
        }
        //拼接分组属性值
        String itemValue = "";
        // Joins the item value of every group entry with commas and leaves no trailing comma. For
        // example, three entries holding a, b and c give "a,b,c", and one entry gives just "a".
        for (int i = 0; i < count; i++) {
            itemValue += configBean.getProperty(groupKey, i, itemKey);
            if (i != count - 1) {
                itemValue += ",";
            }
        }
        return itemValue;
    }

    public static IConfigBean getComponentConfigBean() {
        // Every IM-level getter above reads through here.
        return getIMComponent().getComponentConfigBean();
    }

    public static IConfigBean getComponentConfigBean(String id) {
        // Returns null when no component with this id is registered, which getPropertyBool turns
        // into defVal.
        ComponentBase component = AppFactory.instance().getComponent(id);
        if (component != null) {
            return component.getComponentConfigBean();
        }

        return null;
    }

    public static boolean getPropertyBool(String compId, String key, boolean defVal) {
        // Unlike getBoolProperty, this reads the named component's own bean and never the page
        // config.
        IConfigBean configBean = getComponentConfigBean(compId);
        if (configBean == null) {
            return defVal;
        }

        return configBean.getPropertyBool(key, defVal);
    }

    public static IConfigBean getPageConfigBean(String compId) {
        return AppFactory.instance().getConfigManager().getPageConfigBean(compId);
    }

    public static ComponentBase getIMComponent() {
        return AppFactory.instance().getComponent(IM_COMPONENT_ID);
    }

    /**
     * 通讯录标题排序
     */
    public static String getContactTitleSort() {
        // Returns this fixed order regardless of configuration.
        return "friend,group,official";
    }

    public static String getAppId() {
        // Gives an empty string when the app id is not set in the environment.
        return AppFactory.instance().getEnvironment("appid", "");
    }

    //自动播放设置
    private static int autoPlayConfig = -999;

    /**
     * While the cache holds -999, this returns a cold Observable that reads the KV provider on the
     * io scheduler, so each subscription made before the first read finishes repeats the read.
     * Once the value is cached, it is emitted at once on the subscribing thread.
     */
    public static Observable<Integer> getAutoPlayConfigObservable() {
        if (autoPlayConfig == -999) {
            return Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {
                    IKvDataProvider provider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.social.appsetting.GetAutoPlayConfig");
                    // With no provider the value stays -999, which the next check turns into 2.
                    int config = autoPlayConfig;
                    if (provider != null) {
                        config = provider.getInt("GetAutoPlayConfig");
                    }
                    // Non-positive values are replaced, so 0 or -3 both become 2.
                    if (config <= 0) {
                        config = 2;
                    }
                    autoPlayConfig = config;
                    subscriber.onNext(config);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io());

        }

        return Observable.just(autoPlayConfig);
    }

    /**
     * Overwrites the cache; passing -999 makes the next getAutoPlayConfigObservable call read the
     * provider again.
     */
    public static void setAutoPlayConfig(int autoPlayConfig) {
        IMComConfig.autoPlayConfig = autoPlayConfig;
    }
}
