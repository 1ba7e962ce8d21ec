/*
 * Handles the org_tree route and collects the organization tree switches read from that page's
 * configuration. goPage and getPage both go through the UC org adapter from OrgTreeAdapterManager:
 * one starts the tree screen and the other returns its activity wrapper. The static getters each
 * return a boolean property keyed by PAGE_CHAT_ID with its own default.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 统一组件协议跳转页面
 * cmp://com.nd.social.im/org_tree
 */
public class CompPage_OrgTree extends CompPage_Base {
    public static final String PAGE_CHAT_ID = "cmp://com.nd.social.im/org_tree";
    private static final String PAGE_ORG_TREE = "org_tree";

    private static final String PROPERTY_IM_SUPPORT_VORG = "im_support_vorg";

    public CompPage_OrgTree() {
        super();
    }

    @Override
    public void goPage(Context context, PageUri uri) {
        OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startOrgTree(context, 0L);
    }

    public static boolean isSupportVOrg() {
        // Unlike the other getters, this reads the config bean directly. With no page config it
        // returns false, but with a config that lacks the property it defaults to true.
        IConfigBean bean = AppFactory.instance().getConfigManager().getPageConfigBean(PAGE_CHAT_ID);
        if (bean != null) {
            return bean.getPropertyBool(PROPERTY_IM_SUPPORT_VORG, true);
        } else {
            return false;
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri uri) {
        return OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getOrgTreeActivityWrapper();
    }

    /**
     * 获取组织树展示开关
     * cmp://com.nd.social.im/org_tree
     */
    public static boolean getOrgTreeVisable() {
        // Defaults to true, so the tree is shown unless im_orgtree_visable is set to false.
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_orgtree_visable", true);
    }

    /***
     * ucorg是否合并vorg
     * * cmp://com.nd.social.im/org_tree
     * @return 是否合并
     */
    public static boolean isSearchUserFromWholeVOrg() {
        // Defaults to false, so merging the whole vorg into user search must be enabled
        // explicitly.
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_orgtree_vorg_merge", false);
    }



    /***
     * * cmp://com.nd.social.im/org_tree
     * 是否需要 组织结构树 定位
     * @return 是否需要
     */
    public static boolean isOrgSearchAvailable() {
        // Defaults to true, so locating users in the tree stays available unless configured off.
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_search_orgtree", true);
    }

    /**
     * 组织树增量加载
     * * cmp://com.nd.social.im/org_tree
     */
    public static boolean getOrgIncrementEnable() {
        // Defaults to true, so incremental loading is on unless configured off.
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_org_increment_enable", true);
    }

    /***
     * 组织结构树，是否显示根部用户列表
     * * cmp://com.nd.social.im/org_tree
     */
    public static boolean isOrgTreeRootUserVisible() {
        // Defaults to true, so root users are listed unless configured off.
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_show_org_root_users", true);
    }
    /***
     * 组织结构树，是否显示组织code
     * * cmp://com.nd.social.im/org_tree
     */
    public static boolean isOrgCodeVisable() {
        // Defaults to true, so organization codes are shown unless configured off.
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_org_code_visable", true);
    }

    /***
     * 组织结构树，用户名称是否固定是真实名称
     * * cmp://com.nd.social.im/org_tree
     */
    public static boolean isOrgUserNameNeedRealName(){
        // Defaults to true, so the real name is used unless configured off.
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_org_user_name_need_real_name", true);
    }

    /***
     * 组织结构树，用户点击是否支持配置
     * * cmp://com.nd.social.im/org_tree
     */
    public static boolean isOrgUserCellClickSupportConfig(){
        // Defaults to false, so configurable click handling for user cells must be enabled
        // explicitly.
        return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_org_user_cell_click_support_config", false);
    }

    @Override
    public String getPageName() {
        return PAGE_ORG_TREE;
    }
}
