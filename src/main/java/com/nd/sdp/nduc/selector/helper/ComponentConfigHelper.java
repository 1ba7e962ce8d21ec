/*
 * Reads the selector's settings from the component configuration, all under the same component
 * key. Each call passes its own default and reads the current value again. No result is cached
 * here.
 */
package com.nd.sdp.nduc.selector.helper;

import com.nd.sdp.nduc.base.util.ComponentConfigUtil;

public class ComponentConfigHelper {
    /***
     * 当前配置
     *  展开节点拉取下级时，是不是需要加载下级部门
     * @return
     */
    public static boolean openShowOrgsUnderOrg() {
        return  ComponentConfigUtil.getComponentPropertyBool("com.nd.sdp.component.nduc-selector", "show_orgs_under_org", false);
    }

    /**
     * 当前配置
     * 显示我的组织
     * @return
     */
    public static boolean openShowMyOrg() {
        return  ComponentConfigUtil.getComponentPropertyBool("com.nd.sdp.component.nduc-selector", "show_my_org", false);
    }

    /**
     * 当前配置
     * 获取数据范围
     * @return
     */
    public static int getDataRange() {
        // Returns the raw integer with default 0. How each value is read is left to callers.
        return  ComponentConfigUtil.getComponentPropertyInt("com.nd.sdp.component.nduc-selector", "data_range", 0);
    }

    /***
     * 展开节点时，获取用户列表
     *
     * @return
     */
    public static boolean showUsersUnderOrg() {
        // This flag is the only one here with a default of true.
        return ComponentConfigUtil.getComponentPropertyBool("com.nd.sdp.component.nduc-selector", "show_users_under_org", true);
    }

    public static boolean showAreaFilter() {
        return ComponentConfigUtil.getComponentPropertyBool("com.nd.sdp.component.nduc-selector", "show_area_filter", false);
    }

    public static boolean isTreeMode() {
        // Only the value 1 counts as tree mode. With the default of 1, tree mode applies unless
        // another integer is configured, and any other value returns false.
        int type = ComponentConfigUtil.getComponentPropertyInt("com.nd.sdp.component.nduc-selector", "show_org_mode", 1);
        return type == 1;
    }
}
