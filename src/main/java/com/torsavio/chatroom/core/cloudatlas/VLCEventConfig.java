/*
 * Holds constant pairs for analytics reporting, where each group has one id string followed by the
 * label strings that go with it. An event is named by an id and a label together. Ids in the
 * apply, edit, living and last share groups start with vlpc_, and the others start with vlc_.
 */
package com.torsavio.chatroom.core.cloudatlas;

/**
 * Des : 用于配置云图事件的eventid及eventlabel
 */

public class VLCEventConfig {
    //--------------聊天----------------------
    public static final String VLC_LIVE_CHAT="vlc_live_chat";
    /**
     * These labels match those in LACEventConfig, but the chat and barrage ids differ, so only the
     * id tells the two sets apart.
     */
    public static final String VLC_LIVE_CHAT_SEND ="发送";
    public static final String VLC_LIVE_CHAT_HISTORY ="查看聊天历史";

    //--------------弹幕----------------------
    public static final String VLC_LIVE_BARRAGE="vlc_live_barrage";
    public static final String VLC_LIVE_BARRAGE_CLOSE ="关弹幕";
    public static final String VLC_LIVE_BARRAGE_OPEN = "开弹幕";

    //--------------预约----------------------
    public static final String VLC_LIVE_APPOINT="vlc_live_appoint";
    public static final String VLC_LIVE_APPOINT_ACTION ="预约";
    /**
     * The same label text appears under VLC_LIVE_ATTENTION, so a batch cancel is told apart only
     * by its id.
     */
    public static final String VLC_LIVE_APPOINT_BATCH_CANCEL ="批量取消";
    public static final String VLC_LIVE_APPOINT_CANCEL ="取消预约";

    //--------------关注----------------------
    public static final String VLC_LIVE_ATTENTION="vlc_live_attention";
    public static final String VLC_LIVE_ATTENTION_ACTION ="关注";
    public static final String VLC_LIVE_ATTENTION_ANCHOR ="关注的主播";
    public static final String VLC_LIVE_ATTENTION_BATCH_CANCEL ="批量取消";
    public static final String VLC_LIVE_ATTENTION_CANCEL ="取消关注";

    //--------------粉丝----------------------
    public static final String VLC_LIVE_FANS="vlc_live_watch_fans";
    /**
     * The id text is vlc_live_watch_fans, not the constant's name, which matters when searching
     * reported data.
     */
    public static final String VLC_LIVE_FANS_WATCH ="查看粉丝";

    //--------------观看历史----------------------
    public static final String VLC_LIVE_HISTORY="vlc_watch_history";
    /**
     * The id text is vlc_watch_history, without live.
     */
    public static final String VLC_LIVE_HISTORY_LIST ="观看历史";

    //--------------看回放----------------------
    public static final String VLC_LIVE_REPLAY_WATCH="vlc_replay_watch";
    public static final String VLC_LIVE_REPLAY_WATCHING ="看回放";
    /**
     * The anchor info and full-screen labels repeat under VLC_LIVE_WATCH with identical text.
     */
    public static final String VLC_LIVE_REPLAY_WATCH_ANCHOR_INFO ="主播信息";
    public static final String VLC_LIVE_REPLAY_WATCH_SELECT_RECOMMEND ="点击为你推荐的视频";
    public static final String VLC_LIVE_REPLAY_WATCH_STOP ="暂停";
    public static final String VLC_LIVE_REPLAY_WATCH_SWITCH_SCREEN_FULL ="切换全屏观看";
    public static final String VLC_LIVE_REPLAY_WATCH_SWITCH_SPEED ="切换进度";

    //--------------打赏----------------------
    public static final String VLC_LIVE_REWARD="vlc_live_reward";
    /**
     * A reward can be reported under the plain action label or under the flower, goods or token
     * label, and nothing here ties one to the other.
     */
    public static final String VLC_LIVE_REWARD_ACTION ="打赏";
    public static final String VLC_LIVE_REWARD_FLOWER ="鲜花打赏";
    public static final String VLC_LIVE_REWARD_GOODS ="物品打赏";
    public static final String VLC_LIVE_REWARD_ICON ="代币打赏";
    public static final String VLC_LIVE_REWARD_RECORD ="查看打赏记录";

    //--------------搜索----------------------
    public static final String VLC_LIVE_SEARCH="vlc_live_search";
    public static final String VLC_LIVE_SEARCH_ACTION ="搜索";

    //--------------分享----------------------
    public static final String VLC_LIVE_SHARE="vlc_live_share";
    /**
     * The live label also appears in VLPC_LIVE_SHARE, and the vlc_ and vlpc_ share ids keep the
     * two apart.
     */
    public static final String VLC_LIVE_SHARE_LIVE ="直播";
    public static final String VLC_LIVE_SHARE_REPLAY ="回放";

    //--------------个人信息----------------------
    public static final String VLC_LIVE_USERINFO="vlc_live_edit_user_message";
    /**
     * The id text is vlc_live_edit_user_message.
     */
    public static final String VLC_LIVE_USERINFO_EDIT ="编辑个人信息";

    //--------------看直播----------------------
    public static final String VLC_LIVE_WATCH="vlc_live_watch";
    public static final String VLC_LIVE_WATCH_ANCHOR_INFO ="主播信息";
    public static final String VLC_LIVE_WATCH_LIVE ="看直播";
    /**
     * The answer, recommendation and tool labels share the watch id with viewing, clarity and
     * full-screen changes, so all seven labels report under the single id vlc_live_watch.
     */
    public static final String VLC_LIVE_WATCH_SELECT_ANSWER ="作答";
    public static final String VLC_LIVE_WATCH_SELECT_RECOMMEND ="为你推荐";
    public static final String VLC_LIVE_WATCH_SELECT_TOOL ="工具";
    public static final String VLC_LIVE_WATCH_SWITCH_RATIO ="切换清晰度";
    public static final String VLC_LIVE_WATCH_SWITCH_SCREEN_FULL ="切换全屏观看";

    //--------------申请----------------------
    public static final String VLPC_LIVE_APPLY="vlpc_live_apply";
    public static final String VLPC_LIVE_APPLY_ADD ="新增";
    public static final String VLPC_LIVE_APPLY_INVALID ="作废";
    public static final String VLPC_LIVE_APPLY_PASS ="通过";
    public static final String VLPC_LIVE_APPLY_REFUSE ="拒绝";

    //--------------编辑直播----------------------
    public static final String VLPC_LIVE_EDIT="vlpc_live_edit_live";
    public static final String VLPC_LIVE_EDIT_ACTION ="编辑";
    public static final String VLPC_LIVE_EDIT_ARCHIVED ="归档";

    //--------------直播中----------------------
    public static final String VLPC_LIVE_LIVING="vlpc_live_living";
    public static final String VLPC_LIVE_LIVING_BAD_NETWORK ="网络差";
    public static final String VLPC_LIVE_LIVING_BEGIN ="开始直播";
    public static final String VLPC_LIVE_LIVING_SWITCH_CAMERA ="切换摄像头";

    //--------------直播分享----------------------
    public static final String VLPC_LIVE_SHARE="vlpc_live_share";
    /**
     * This has the same label text as VLC_LIVE_SHARE_LIVE, but under the vlpc_live_share id.
     */
    public static final String VLPC_LIVE_SHARE_LIVE ="直播";
}
