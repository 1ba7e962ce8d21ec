/*
 * String keys shared with callers: parameter names read from the page URI and put into the
 * selector bundle, the URL fragments that pick a selector kind, the keys of the returned result,
 * and filter option names. SelectorComponent matches the fragments with contains() in a fixed
 * order. A new fragment must not appear inside an existing one, and must be placed in that check
 * order so the longer one is tested first.
 */
package com.nd.sdp.nduc.selector;

import com.nd.sdp.nduc.base.ConstKey;

/**
 * 选择器SDK内常量，与外部交互
 */
public interface SelectorConstKey extends ConstKey {
    // 标题
    String TITLE = "title";

    // 最大选择
    String LIMIT_SIZE = "limit";

    // 限制超出提示语
    String OVER_FLOW_TIPS = "overflowTips";
    //ID是预选状态
    String PRESELECTED_IDS = "preselectedIds";
    //ID是强制选中状态
    String FORCE_SELECTED_IDS = "forceSelectedIds";

    /**
     * The per-kind variants of the forced and preselected id keys, one pair each for users, orgs
     * and nodes.
     */
    String FORCE_SELECTED_USER_IDS = "forceSelectedUserIds";
    String PRESELECTED_USER_IDS = "preselectedUserIds";
    String FORCE_SELECTED_ORG_IDS = "forceSelectedOrgIds";
    String PRESELECTED_ORG_IDS = "preselectedOrgIds";
    String FORCE_SELECTED_NODE_IDS = "forceSelectedNodeIds";
    String PRESELECTED_NODE_IDS = "preselectedNodeIds";

    // 显示历史记录
    String SHOW_HISTORY = "showHistory";

    // 显示分组
    String SHOW_GROUP = "showGroup";

    /**
     * Set to true by the node-only builders in SelectorComponent, which restricts the org-and-node
     * view models to nodes.
     */
    String ONLY_NODE = "only_node";
    // 启动默认的根节点
    String ROOT_NODE_ID = "rootNodeId";

    // 启动默认的根节点
    String ROOT_ORG_ID = "rootOrgId";

    // 数据元数据
    String ROOT_ID_LIST = "dataSourceIds";

    /**
     * Plain selected ids plus their type code. The type takes values from
     * SelectorConst.SelectedIdType and decides whether the limit check applies.
     */
    String SELECTED_IDS = "selectedIds";
    String SELECTED_IDS_TYPE = "selectedIdsType";

    /**
     * The filter passed through to the user pickers only.
     */
    String EXT_FILTER = "ext_filter";
    String NO_SHOW_MY_ORG = "no_show_my_org";
    String NO_ROOT_ORG = "no_root_org";
    String AREA_TYPE = "areaType";

    /**
     * Keys the pre-login builders set: public mode, disabled-org display and the join-type tag.
     */
    String IS_PUBLIC = "is_public";
    String SHOW_DISABLED_ORG = "showDisabledOrg";
    String SHOW_MY_ORG = "showMyOrg";
    String SHOW_PERSON_JOIN_TYPE_TAG = "showJoinType";
    /**
     * 空格分开的regex字符串
     */
    String USER_EXT_REGUARS = "userExtReguars";

    // 开启条件筛选
    String OPEN_CONDITION_FILTER = "open_condition_filter";

    //文档Bridge
    String PRE_URL_CHOOSE_ORG_SINGLE = "choose_org_single";
    String PRE_URL_CHOOSE_ORG_MULTI = "choose_org_multi";
    String PRE_URL_CHOOSE_ORG_OR_NODE_SINGLE = "choose_org_or_node_single";
    String PRE_URL_CHOOSE_ORG_OR_NODE_MULTI = "choose_org_or_node_multi";
    String PRE_URL_CHOOSE_NODE_SINGLE = "choose_node_single";
    String PRE_URL_CHOOSE_NODE_MULTI = "choose_node_multi";
    String PRE_URL_CHOOSE_CONDITION_MULTI = "choose_condition_multi";
    /**
     * Contains "choose_org_single", so it must be tested before that key.
     */
    String PRE_URL_CHOOSE_ORG_SINGLE_BEFORE_LOGIN = "choose_org_single_before_login";
    /**
     * Contains "choose_org_or_node_single", so it must be tested before that key.
     */
    String PRE_URL_CHOOSE_ORG_OR_NODE_SINGLE_BEFORE_LOGIN = "choose_org_or_node_single_before_login";

    /**
     * Has no PRE_URL_ prefix but is matched the same way. Neither user key is contained in any
     * other fragment here, so their position in the check order does not matter.
     */
    String CHOOSE_USER_SINGLE = "choose_user_single";
    String CHOOSE_USER_MULTI = "choose_user_multi";

    /**
     * Keys of the returned ids, lists and single items, grouped by users, orgs, nodes and
     * conditions.
     */
    String ORG_IDS = "org_ids";
    String USER_IDS = "user_ids";
    String NODE_IDS = "node_ids";
    String ORG_ID_LIST = "org_id_list";
    String NODE_ID_LIST = "node_id_list";
    String USER_ID_LIST = "user_id_list";
    String USER = "user";
    String ORG = "org";
    String NODE = "node";
    String ORG_LIST = "org_list";
    String NODE_LIST = "node_list";
    String USER_LIST = "user_list";
    String CONDITION_LIST = "condition_list";

    // 筛选项
    interface Property {

        /**
         * Filter option names, kept in their own namespace so they do not collide with the
         * top-level keys: SHOW_MY_ORG here is "show_my_org", while the outer one is "showMyOrg".
         */
        String DATA_RANGE = "data_range";

        String SHOW_MY_ORG = "show_my_org";
        String SHOW_ORG_MODE = "show_org_mode";
        String SHOW_ORGS_UNDER_ORG = "show_orgs_under_org";
        String SHOW_USERS_UNDER_ORG = "show_users_under_org";
        String SHOW_AREA_FILTER = "show_area_filter";
    }
}
