package com.nd.android.im.orgtree_ui;

import java.util.Map;

/**
 * 组织结构树配置信息提供者接口
 */

public interface IOrgConfigProvider {
    
    /**
     * @return 结构用户字段
     */
    Map<String, String> getUserInfoConfigParam();

    /**
     * @return 是否显示账号
     */
    boolean isOrgCodeVisible();

    /**
     * @return true 使用真实姓名
     * <br> false 使用昵称
     */
    boolean isOrgUserNameNeedRealName();

    /**
     * @return true 支持点击跳转配置
     *  <br> false 不支持
     */
    boolean isOrgUserCellClickSupportConfig();

    /**
     * @return 增量更新
     */
    boolean isSupportIncrement();

    /**
     * @return 根节点用户是否可见
     */
    boolean isRootUserVisible();

}
