/*
 * Gathers the org tree UI switches from two sources. The first group of switches delegates to an
 * IOrgConfigProvider stored by initConfigProvider. Until a provider is stored, they return fixed
 * defaults: null params, org code visible, real names used, no configurable cell click, no
 * incremental update, and root user visible. The second group reads properties through
 * AppFactory's config manager on every call, using the page bean for PAGE_CHAT_ID or the component
 * bean for COMP_ID. When the bean is missing, each of these falls back to the same default as a
 * missing property.
 */
package com.nd.android.im.orgtree_ui;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.Map;

/**
 * 组织结构树界面功能配置类
 */
public final class OrgTreeConfig {
    /**
     * Component id used for every getComponentConfigBean lookup below.
     */
    public static final String COMP_ID = "com.nd.sdp.component.im-orgtree-plugin";
    /**
     * Page id used only by isShowUserCount, which reads page config rather than component config.
     */
    public static final String PAGE_CHAT_ID = "cmp://com.nd.social.im/org_tree";

    /**
     * Shared by all static getters, and null means "use the defaults". Each initConfigProvider
     * call replaces it, and passing null restores the defaults.
     */
    private static IOrgConfigProvider mOrgConfigProvider;

    public static void initConfigProvider(IOrgConfigProvider configProvider) {
        mOrgConfigProvider = configProvider;

    }

    /**
     * 获取配置信息
     */
    public static Map<String, String> getUserInfoConfigParam() {
        // Callers must handle null, which is returned whenever no provider has been stored.
        return mOrgConfigProvider != null ? mOrgConfigProvider.getUserInfoConfigParam() : null;
    }

    /**
     *  是否显示账号配置属性
     */
    public static boolean isOrgCodeVisible() {
        // Defaults to showing the account code when no provider is set.
        return mOrgConfigProvider != null ? mOrgConfigProvider.isOrgCodeVisible() : true;
    }

    /**
     * 人的姓名默认按real_name展示
     */
    public static boolean isOrgUserNameNeedRealName() {
        if (mOrgConfigProvider != null ) {
            return mOrgConfigProvider.isOrgUserNameNeedRealName();
        }
        return true;
    }

    /**
     * 人的条目点击行为:默认:组织人员点击跳转个人信息页
     */
    public static boolean isOrgUserCellClickSupportConfig() {
        // Defaults to false, so without a provider the configurable click behaviour is off.
        return mOrgConfigProvider != null ? mOrgConfigProvider.isOrgUserCellClickSupportConfig() : false;
    }

    /**
     * 是否是增量更新,facade适配组件查询2.0服务（字段不同）
     */
    public static boolean isSupportIncrement() {
        if (mOrgConfigProvider != null) {
            return mOrgConfigProvider.isSupportIncrement();
        }
        return false;
    }

    public static boolean isRootUserVisible() {
        // Defaults to true, so root-node users are shown when no provider is set.
        return mOrgConfigProvider != null ? mOrgConfigProvider.isRootUserVisible() : true;
    }

    /**
     * 折叠显示人数
     */
    public static boolean isShowUserCount() {
        final IConfigBean configBean = AppFactory.instance().getConfigManager().getPageConfigBean(PAGE_CHAT_ID);
        if (configBean == null)
            return true;

        // Unlike the component switches this defaults to true, both when the page bean is absent
        // and when the property is unset.
        return configBean.getPropertyBool("im_org_node_show_count_config", true);
    }

    /**
     * 组件化配置  标签过滤菜单
     * @return  true  需要过滤
     */
    public static boolean isNeedFilterTagMenu() {
        // The bean is fetched again on each call with no caching, so config changes are seen on
        // the next call. The same lookup pattern repeats in each switch below, each with a false
        // default.
        final IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean(COMP_ID);
        if (configBean != null ) {
            return configBean.getPropertyBool("orgtree_tag_filter", false);
        }
        return false;
    }

    /**
     * 组件化配置   多选标签时候的结果  展示形式   true 树状展示  false 列表展示
     */
    public static boolean showByTree() {
        final IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean(COMP_ID);
        if (configBean != null ) {
            return configBean.getPropertyBool("orgtree_tag_filter_result_show_by_tree", false);
        }
        return false;
    }

    /**
     * 是否显示用户所属组织结构
     */
    public static boolean showCurrentUserOrg() {
        final IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean(COMP_ID);
        if (configBean != null) {
            return  configBean.getPropertyBool("orgtree_show_current_user_org", false);
        }
        return false;
    }

    /**
     * 是否在节点中显示组织结构类型
     */
    public static boolean showNodeType() {
        final IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean(COMP_ID);
        if (configBean != null) {
            return  configBean.getPropertyBool("show_node_type", false);
        }
        return false;
    }

    /**
     * 是否显示用户所属组织自定义加入方式
     */
    public static boolean showJoinType() {
        final IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean(COMP_ID);
        if (configBean != null) {
            return  configBean.getPropertyBool("show_join_type", false);
        }
        return false;
    }

    /**
     * 是否显示自己的组织为根节点
     */
    public static boolean showMyOrgAsRoot() {
        final IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean(COMP_ID);
        if (configBean != null) {
            return  configBean.getPropertyBool("my_org_as_root", false);
        }
        return false;
    }

    /**
     * 是否显示组织下的组织
     */
    public static boolean showOrgUnderOrg() {
        final IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean(COMP_ID);
        if (configBean != null) {
            return configBean.getPropertyBool("show_orgs_under_org", false);
        }
        return false;
    }

    /**
     * 获取搜索结果的跳转页面
     * @param orgId 组织ID
     * @return 跳转页面地址，未配置时为空串
     */
    public static String getSearchPageCmp(long orgId) {
        final IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean(COMP_ID);
        if (configBean != null) {
            // An unset property reads as the empty string, which the check below treats as "not
            // configured".
            final String clickPage = configBean.getProperty("orgtree_search_clicked_page", "");
            if (!TextUtils.isEmpty(clickPage))
                return clickPage + "?org_id=" + orgId;
        }
        // Returns the empty string, not null, both when the bean is missing and when no page is
        // configured.
        return "";
    }
}
