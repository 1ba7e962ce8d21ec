/*
 * Configuration switches read by the org-tree code. They cover whether user cells are clickable,
 * incremental support, virtual-organisation display and merging, and whether real names, org codes
 * and the root user are shown. They also supply extra user-info request parameters, which may be
 * null.
 */
package com.nd.android.im.orgtree_adapter;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * 提供配置相关的接口
 */
public interface IOrgCfgProvider {
    /**
     * 企业通讯录用户条目是否可点击
     *
     * @return
     */
    boolean isOrgUserCellClickSupportConfig();

    boolean isSupportIncrement();

    /**
     * 支持显示虚拟组织
     *
     * @return
     */
    boolean isSupportVOrg();

    /**
     * 虚拟组织是否将部分同属于普通组织的节点合并显示
     *
     * @return
     */
    boolean isVOrgOrgMergeShow();

    /**
     * 设置userinfo 附加参数，主要用于调用vs服务临时参数的设置
     *
     * @return
     */
    @Nullable
    Map<String, String> getUserInfoConfigParam();

    /**
     * 调用服务端用户信息的接口后，用户是否显示服务端返回的realname(默认false)
     *
     * @return
     */
    boolean isOrgUserNameNeedRealName();

    /**
     * 是否显示组织编码（默认true）
     *
     * @return
     */
    boolean isOrgCodeVisible();

    /**
     * 根节点是否可见
     *
     * @return 默认true
     */
    boolean isRootUserVisible();
}
