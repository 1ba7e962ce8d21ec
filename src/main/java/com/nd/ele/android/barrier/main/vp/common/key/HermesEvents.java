/*
 * Event name strings for local events passed between the module's own parts, grouped by the map,
 * result and rank screens. The five result-screen values match the SdpEvents.Name result values
 * character for character, so the same text names those events on both channels. Changing one side
 * breaks that match.
 */
package com.nd.ele.android.barrier.main.vp.common.key;

/**
 * 本地事件key
 */
public class HermesEvents {

    // 爬楼梯
    // 点击未攻克列表中的答题按钮
    public static final String ON_MAP_START_ANSWER_CLICK = "on_map_start_answer_click";
    // 点击已攻克列表中的继续答题按钮
    public static final String ON_MAP_CONTINUE_ANSWER_CLICK = "on_map_continue_answer_click";
    public static final String ON_MAP_REFRESH_DATA_FLOW = "on_map_refresh_data_flow";
    public static final String ON_MAP_INJECT_USER_BY_CLIENT = "on_map_inject_user_by_client";

    // 闯关结果
    public static final String ON_BARRIER_RESULT_TITLE = "ele_bar_barrier_result_title";
    public static final String ON_BARRIER_RESULT_RETRY = "ele_bar_barrier_result_retry";
    public static final String ON_BARRIER_RESULT_NEXT = "ele_bar_barrier_result_next";
    public static final String ON_BARRIER_RESULT_RANK = "ele_bar_barrier_result_rank";
    public static final String ON_BARRIER_RESULT_CHECK_ANALYSIS = "ele_bar_barrier_result_check_analysis";
    // 排行榜
    public static final String ON_BARRIER_MAP_RANK_CLICK = "on_barrier_map_rank_click";
    public static final String ON_BARRIER_RANK_CLICK = "on_barrier_rank_click";
    public static final String ON_LEVEL_GAME_TITLE = "on_level_game_title";
}
