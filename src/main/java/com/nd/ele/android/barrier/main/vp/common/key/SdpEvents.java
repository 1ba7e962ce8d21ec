/*
 * Name and key strings for the sdp event channel, grouped by the map and result screens. Name
 * holds event names, some snake_case strings with the ele_bar_ prefix and others camelCase words
 * such as linkToRank. Key holds parameter key strings, such as those for the map id and the map's
 * fragment manager and container.
 */
package com.nd.ele.android.barrier.main.vp.common.key;

/**
 * sdp事件key
 */
public class SdpEvents {

    public static class Name {

        // 闯关地图
        // 请求地图接口
        public static final String ELE_BAR_REQUEST_MAP_VIEW = "ele_bar_request_map_view";
        // 通知协议给闯关列表云端数据
        public static final String ELE_BAR_REQUEST_CLASS = "ele_bar_request_class";
        // 组件自行处理用户头像点击事件
        public static final String ELE_BAR_MAP_AVATAR_CLICK = "handleUserAvatorClick";
        // 跳转排行榜
        public static final String ELE_BAR_ON_RANK_CLICK = "linkToRank";
        // 跳关卡排行榜
        public static final String ELE_BAR_ON_BARRIER_RANK_CLICK = "linkToLevelRank";
        public static final String ELE_BAR_ON_LEVEL_GAME_TITLE = "gameLevelTitle";
        // 客户端重新请求用户数据，设置用户信息显示到关卡上
        public static final String ELE_BAR_REFRESH_MAP_DATA = "refreshDataFlow";
        public static final String ELE_BAR_MAP_INJECT_USER = "injectUsersByClient";
        // 客户端请求刷新头像列表
        public static final String ELE_BAR_MAP_REQUEST_USERS = "requestUsers";

        // 闯关结果
        public static final String ELE_BAR_BARRIER_RESULT_TITLE = "ele_bar_barrier_result_title";
        public static final String ELE_BAR_BARRIER_RESULT_RETRY = "ele_bar_barrier_result_retry";
        public static final String ELE_BAR_BARRIER_RESULT_NEXT = "ele_bar_barrier_result_next";
        public static final String ELE_BAR_BARRIER_RESULT_RANK = "ele_bar_barrier_result_rank";
        public static final String ELE_BAR_BARRIER_RESULT_CHECK_ANALYSIS = "ele_bar_barrier_result_check_analysis";

    }

    public static class Key {

        // 地图ID
        public static final String BARRIER_MAP_ID = "barrier_map_id";
        public static final String BARRIER_PARAM = "param";
        public static final String CLASS_NAME = "CLASS_NAME";
        // Fragment管理器及容器
        public static final String BARRIER_MAP_FRAGMENT_MANAGER = "barrier_map_fragment_manager";
        public static final String BARRIER_MAP_CONTAINER_ID = "barrier_map_container_id";
        // 组件自行处理用户头像点击事件
        public static final String ID = "id";
    }
}
