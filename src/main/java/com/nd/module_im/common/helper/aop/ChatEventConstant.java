/*
 * Named analytics events for the IM module, each held in a nested class as an EVENT_ID plus PARAM_
 * labels. The labels are mostly Chinese UI action names. EventAspect.triggerEvent sends the pair
 * as it stands: the event ID becomes operate_param and the label becomes operate_param_map_value.
 * Editing any literal therefore changes what the analytics backend receives. Every field is a
 * compile-time constant String, so it can be used directly inside an @EventTrigger annotation's
 * value array. The aspect reads that array as {eventId, param}. The same label, such as "返回"
 * (back), appears in several classes and is told apart only by the EVENT_ID sent with it.
 */
package com.nd.module_im.common.helper.aop;

/**
 * IM 统计事件常量
 */
public final class ChatEventConstant {

    /**
     * 私聊
     */
    public static final class IM_PRIVATE_TALK_MORE {
        /**
         * Actions in the private chat "more" panel: ERP order, cloud disk, favourites, send
         * flower, take picture and photo. The field name PARAM_TACK_PIC must stay spelled this way
         * wherever it is referenced.
         */
        public static final String EVENT_ID = "IM_private_talk_more";
        public static final String PARAM_ERP_ASSIGNMENT = "ERP下单";
        public static final String PARAM_NET_DISK = "云盘";
        public static final String PARAM_COLLECTION = "收藏";
        public static final String PARAM_SEND_FLOWER = "送花";
        public static final String PARAM_TACK_PIC = "拍照";
        public static final String PARAM_PHOTO = "照片";
    }

    /**
     * 群聊设置
     */
    public static final class IM_GROUP_SET_1 {
        /**
         * First of two group-settings events. Both halves cover one settings screen but report
         * under different IDs, so pick the class whose EVENT_ID the backend expects for the item.
         */
        public static final String EVENT_ID = "IM_group_set_1";
        public static final String PARAM_BACK = "返回";
        public static final String PARAM_GROUP_INTRODUCTION = "群简介";
        public static final String PARAM_GROUP_NOTICE = "群公告";
        public static final String PARAM_GROUP_QRCODE = "群二维码";
        public static final String PARAM_GROUP_SHARE = "群共享";
        public static final String PARAM_GROUP_MEMBER = "群成员";
        public static final String PARAM_GROUP_NAME = "群名称";
        public static final String PARAM_GROUP_AVATAR = "群头像";
        public static final String PARAM_TRANSFER_GROUP = "转让群";
        /**
         * An em dash joins an action to its sub-choice, so changing the avatar by camera and by
         * photo picker are separate parameter values under the same event.
         */
        public static final String PARAM_GROUP_AVATAR_TAKE_PIC = "群头像修改—拍照";
        public static final String PARAM_GROUP_AVATAR_PHOTO = "群头像修改—选择照片";
        public static final String PARAM_GROUP_ADD_MEMBER = "添加群成员";
        public static final String PARAM_GROUP_LEVEL = "群等级";
        public static final String PARAM_GROUP_ROLE = "群职位";
    }

    /**
     * 群聊设置
     */
    public static final class IM_GROUP_SET_2 {
        /**
         * Second group-settings event. It carries chat, mute, history, quit, dismiss, join-policy
         * and member-adding actions.
         */
        public static final String EVENT_ID = "IM_group_set_2";
        public static final String PARAM_GO_CHAT = "发起聊天";
        /**
         * ON2OFF and OFF2ON record which way a switch moved: "开到关" is on to off and "关到开" is off
         * to on. The caller must pick the constant matching the old and new state.
         */
        public static final String PARAM_UN_DISTURB_ON2OFF = "消息免打扰—开到关";
        public static final String PARAM_UN_DISTURB_OFF2ON = "消息免打扰—关到开";
        public static final String PARAM_HISTORY = "聊天记录";
        public static final String PARAM_CLEAR_HISTORY = "清空聊天记录";
        /**
         * Confirm and cancel labels name their dialog's action, so each dialog outcome is a
         * distinct value under this one event.
         */
        public static final String PARAM_CLEAR_CONFIRM = "清空聊天记录—确定";
        public static final String PARAM_CLEAR_CANCEL = "清空聊天记录—取消";
        public static final String PARAM_QUIT_GROUP = "退出群";
        public static final String PARAM_QUIT_CONFIRM = "退出群—确定";
        public static final String PARAM_QUIT_CANCEL = "退出群—取消";
        public static final String PARAM_DISMISS_GROUP = "解散群";
        public static final String PARAM_DISMISS_CONFIRM = "解散群—确定";
        public static final String PARAM_DISMISS_CANCEL = "解散群—取消";
        /**
         * These three are the join-policy options (admin approval, auto accept, auto reject).
         * PARAM_JOIN_POLICY is a separate label for the policy entry itself.
         */
        public static final String PARAM_POLICY_MANUAL_GRANT = "管理员审批";
        public static final String PARAM_POLICY_AUTOMATIC_GRANT = "同意加入";
        public static final String PARAM_POLICY_AUTOMATIC_REJECT = "拒绝请求";
        public static final String PARAM_JOIN_POLICY = "请求加入群策略";
        public static final String PARAM_ALLOW_ANYONE_ADD_ON2OFF = "允许所有人添加成员—开到关";
        public static final String PARAM_ALLOW_ANYONE_ADD_OFF2ON = "允许所有人添加成员—关到开";
    }

    /**
     * 群聊首页-新
     */
    public static final class IM_GROUP_TALK_NEWS {
        /**
         * New group chat home. Its only parameter is the group-settings entry.
         */
        public static final String EVENT_ID = "IM_group_talk_news";
        public static final String PARAM_GROUP_SETTING = "群组设置";
    }

    /**
     * 群组首页
     */
    public static final class IM_GROUP_HOME {
        /**
         * Group home screen: back, search, more, entering a chat, settings, group lists, and
         * starting or joining a group. PARAM_SEARCH_SUCCESS is distinct from PARAM_SEARCH, so
         * tapping search and a search that succeeds report separately.
         */
        public static final String EVENT_ID = "IM_group_home";
        public static final String PARAM_BACK = "返回";
        public static final String PARAM_SEARCH = "搜索";
        public static final String PARAM_MORE = "更多";
        public static final String PARAM_GO_CHAT = "进入聊天";
        public static final String PARAM_GROUP_SETTING = "群组设置";
        public static final String PARAM_MY_ALL_GROUP = "我的所有群";
        public static final String PARAM_JOIN_GROUP = "加入群聊";
        public static final String PARAM_ADD_GROUP = "发起群聊";
        public static final String PARAM_RECENT_GROUP = "最近群聊";
        public static final String PARAM_SEARCH_SUCCESS = "搜索成功";
    }

    /**
     * 发起群聊
     */
    public static final class IM_GROUP_START {

        public static final String EVENT_ID = "IM_group_start";
        public static final String PARAM_BACK = "返回";
        public static final String PARAM_FINISH = "完成";
        /**
         * Join options offered while creating a group: allow anyone, allow no one, require
         * verification.
         */
        public static final String PARAM_ALLOW_ANYONE = "允许任何人";
        public static final String PARAM_NO_ALLOW_ANYONE = "不允许任何人";
        public static final String PARAM_NEED_VALIDATION = "需要验证";
    }

    /**
     * 公众号主页
     */
    public static final class IM_PUBLIC_DATA {

        /**
         * Official-account home page: history, follow, unfollow, entering the account and the mute
         * toggle.
         */
        public static final String EVENT_ID = "IM_public_data";
        public static final String PARAM_HISTORY = "查看历史记录";
        public static final String PARAM_CLEAR_HISTORY = "清空历史记录";
        public static final String PARAM_FOLLOW = "关注";
        public static final String PARAM_UN_FOLLOW = "取消关注";
        public static final String PARAM_UN_FOLLOW_CONFIRM = "取消关注—确定";
        public static final String PARAM_UN_FOLLOW_CANCEL = "取消关注—取消";
        public static final String PARAM_BACK = "返回";
        /**
         * Unlike the group-settings event, these clear-history labels are plain "确定" and "取消".
         * Within reported data, only this event ID tells them apart from other confirm and cancel
         * actions.
         */
        public static final String PARAM_CLEAR_CONFIRM = "确定";
        public static final String PARAM_CLEAR_CANCEL = "取消";
        public static final String PARAM_GO_OFFICAL = "进入公众号";
        public static final String PARAM_UN_DISTURB_ON2OFF = "消息免打扰—开到关";
        public static final String PARAM_UN_DISTURB_OFF2ON = "消息免打扰—关到开";
    }

    /**
     * 公众号搜索
     */
    public static final class IM_PUBLIC_SEARCH {

        /**
         * Official-account search: back, search, recommendations, the find-account entry and its
         * back button, and list selection.
         */
        public static final String EVENT_ID = "IM_public_search";
        public static final String PARAM_BACK = "返回";
        public static final String PARAM_SEARCH = "搜索";
        public static final String PARAM_RECOMMEND = "推荐";
        public static final String PARAM_SEARCH_OFFICAL = "查找公众号";
        public static final String PARAM_SEARCH_BACK = "查找公众号—返回";
        public static final String PARAM_LIST_SELECT = "列表选择";
    }

    /**
     * 公众号详情
     */
    public static final class IM_PUBLIC_DETAIL {

        /**
         * Official-account article detail. Its only parameter is reading the full text.
         */
        public static final String EVENT_ID = "IM_public_detail";
        public static final String PARAM_FULL_TEXT = "阅读全文";

    }

    /**
     * 选择成员
     */
    public static final class IM_CHOOSE_MEMBER {

        /**
         * Member picker: back, list selection, search, successful search and cancel.
         */
        public static final String EVENT_ID = "IM_choose_member";
        public static final String PARAM_BACK = "返回";
        public static final String PARAM_LIST_SELECT = "列表选择";
        public static final String PARAM_SEARCH = "搜索";
        public static final String PARAM_SEARCH_SUCCESS = "搜索成功";
        public static final String PARAM_CANCEL = "取消";
    }

    /**
     * 消息
     */
    public static final class IM_TALK_NEWS {

        /**
         * Actions on chat messages and homepages: recall, delete, order, save to cloud disk,
         * download, forward, copy, zoom, share, cancel and back.
         */
        public static final String EVENT_ID = "IM_talk_news";
        public static final String PARAM_MY_HOMEPAGE = "我的主页";
        public static final String PARAM_TA_HOMEPAGE = "TA的主页";
        public static final String PARAM_CHAT_SETTING = "聊天设置";
        public static final String PARAM_RECALL = "撤回";
        public static final String PARAM_DELETE = "删除";
        public static final String PARAM_ASSIGNMENT = "下单";
        public static final String PARAM_SAVE_NETDISK = "转存云盘";
        public static final String PARAM_DOWNLOAD = "下载";
        public static final String PARAM_FORWARD = "转发";
        public static final String PARAM_COPY = "复制";
        public static final String PARAM_ZOOM = "缩放";
        public static final String PARAM_CANCEL = "取消";
        public static final String PARAM_SHARE = "分享";
        public static final String PARAM_BACK = "返回";

    }

    /**
     * 首页tab
     */
    public static final class IM_HOME_TAB {

        public static final String EVENT_ID = "IM_home_tab";
        /**
         * The tab-click parameter's value is "聊天" (chat), not a generic click label.
         */
        public static final String PARAM_TAB_CLICK = "聊天";
        public static final String PARAM_TAB_READALL = "全部已阅";
    }

    /**
     * 首页-导航
     */
    public static final class IM_HOME_NAV {

        /**
         * Home navigation bar: search, more, blacklist, official accounts, organisation, friends
         * and groups.
         */
        public static final String EVENT_ID = "IM_home_nav";
        public static final String PARAM_SEARCH = "搜索";
        public static final String PARAM_MORE = "更多";
        public static final String PARAM_BLACKLIST = "黑名单";
        public static final String PARAM_OFFICAL = "公众号";
        public static final String PARAM_ORG = "组织";
        public static final String PARAM_FRIEND = "好友";
        public static final String PARAM_GROUP = "群组";
    }

    /**
     * 首页-更多
     */
    public static final class IM_HOME_MORE {

        /**
         * Home "more" menu: mark all read, add friend or official account, start a group, scan,
         * meetings, bug feedback and contacts.
         */
        public static final String EVENT_ID = "IM_home_more";
        public static final String PARAM_READ_ALL = "全部已阅";
        public static final String PARAM_ADD_FRIEND = "添加好友";
        public static final String PARAM_ADD_OFFICAL = "添加公众号";
        public static final String PARAM_ADD_GROUP = "发起群聊";
        public static final String PARAM_ADD_QRCODE = "扫一扫";
        public static final String PARAM_CREATE_MEETING = "创建会议";
        public static final String PARAM_JOIN_MEETING = "加入会议";
        public static final String PARAM_ADD_BUG = "BUG 反馈";
        public static final String PARAM_CONTACT = "通讯录";

        public IM_HOME_MORE() {
        }
    }

    /**
     * 首页-消息
     */
    public static final class IM_HOME_NEWS {

        /**
         * Actions on the home message list: avatar, pin, unpin, unfavourite, unfollow, mark read,
         * history and delete.
         */
        public static final String EVENT_ID = "IM_home_news";
        public static final String PARAM_AVATAR = "头像";
        public static final String PARAM_UP = "置顶";
        public static final String PARAM_UP_CANCEL = "取消置顶";
        public static final String PARAM_UN_COLLECTION = "取消收藏";
        public static final String PARAM_UN_FOLLOW = "取消关注/";
        public static final String PARAM_READ = "已阅";
        public static final String PARAM_HISTORY_MSG = "历史消息";
        public static final String PARAM_DELETE = "删除";

        public IM_HOME_NEWS() {
        }
    }

    /**
     * 好友搜索
     */
    public static final class IM_FREN_SEARCH {

        /**
         * Friend search: search, successful search, list selection, back and adding a friend.
         */
        public static final String EVENT_ID = "IM_fren_search";
        public static final String PARAM_SEARCH_SUCCESS = "搜索成功";
        public static final String PARAM_SEARCH = "搜索";
        public static final String PARAM_LIST_SELECT = "列表选择";
        public static final String PARAM_BACK = "返回";
        public static final String PARAM_ADD_FRIEND = "添加好友";
    }

    /**
     * 添加好友
     */
    public static final class IM_FREN_ADD {

        /**
         * Adding a friend from a list, with its confirm and cancel outcomes.
         */
        public static final String EVENT_ID = "IM_fren_add";
        public static final String PARAM_LIST_ADD_FRIEND = "列表添加好友";
        public static final String PARAM_CANCEL = "取消";
        public static final String PARAM_CONFIRM = "确定";
    }

    /**
     * 私聊-设置
     */
    public static final class IM_TALK_SET_HOME {

        /**
         * Private chat settings: files, homepage, history, remark editing, clearing, friend and
         * blacklist actions.
         */
        public static final String EVENT_ID = "IM_talk_set_home";
        public static final String PARAM_BACK = "返回";
        public static final String PARAM_CHAT_FILE = "来往文件记录";
        public static final String PARAM_TA_HOMEPAGE = "TA的主页";
        public static final String PARAM_HISTORY = "聊天记录";
        public static final String PARAM_UN_DISTURB_OFF2ON = "消息免打扰—关到开";
        public static final String PARAM_UN_DISTURB_ON2OFF = "消息免打扰—开到关";
        /**
         * Special-concern has direction-specific toggle labels plus a plain PARAM_CONCERN, so the
         * caller chooses whether to report the direction.
         */
        public static final String PARAM_CONCERN_OFF2ON = "特别关心—关到开";
        public static final String PARAM_CONCERN_ON2OFF = "特别关心—开到关";
        public static final String PARAM_CONCERN = "特别关心";
        public static final String PARAM_EDIT_REMARK = "修改备注名";
        public static final String PARAM_CLEAR_HISTORY = "清空聊天记录";
        public static final String PARAM_DELETE_FRIEND = "删除好友";
        public static final String PARAM_ADD_FRIEND = "加为好友";
        public static final String PARAM_ADD_BLACKLIST = "添加到黑名单";
    }

    /**
     * 私聊-文件
     */
    public static final class IM_TALK_SET_FILE {

        /**
         * Chat file list: open file, download file and back.
         */
        public static final String EVENT_ID = "IM_talk_set_file";
        public static final String PARAM_OPEN = "打开文件";
        public static final String PARAM_DOWNLOAD = "下载文件";
        public static final String PARAM_BACK = "返回";
    }

    /**
     * 私聊-黑名单
     */
    public static final class IM_TALK_SET_BLACKLIST {

        /**
         * Add-to-blacklist and remove-from-blacklist dialogs. Each outcome is its own value, so
         * confirm and cancel can be counted separately.
         */
        public static final String EVENT_ID = "IM_talk_set_blacklist";
        public static final String PARAM_ADD_CONFIRM = "添加到黑名单—确定";
        public static final String PARAM_ADD_CANCEL = "添加到黑名单—取消";
        public static final String PARAM_DEL_CONFIRM = "移除黑名单—确定";
        public static final String PARAM_DEL_CANCEL = "移除黑名单—取消";

    }

    /**
     * Chat界面长按菜单
     */
    public static final class IM_CHAT_LONGPRESS_MENU {
        /**
         * Long-press menu in the chat screen. Its only parameter is split screen.
         */
        public static final String EVENT_ID = "IM_Chat_LongPress_Menu";
        public static final String PARAM_SPLIT = "分屏";
    }

    public static final class IM_CHAT_CONTACT_LIST {
        /**
         * Uses the same event ID as IM_HOME_NEWS, so the welcome-assistant value is reported in
         * the same event as the home message-list actions.
         */
        public static final String EVENT_ID = "IM_home_news";
        public static final String PARAM_WELCOME_ASSISTANT = "欢迎小助手";
    }

    public static final class IM_CHAT_CONTACT_LIST_SEARCH {
        /**
         * Contact-list search reports under "IM_home_search", an ID not used by any other class
         * here.
         */
        public static final String EVENT_ID = "IM_home_search";
        public static final String PARAM_SEARCH = "搜索";
    }

    public static final class IM_TALK_INPUT {
        /**
         * Chat input bar: keyboard, emoji and microphone taps, plus sending text, audio, photos,
         * camera shots, files and cloud-disk files, quick reply, handwriting and more.
         */
        public static final String EVENT_ID = "IM_talk_input";
        public static final String PARAM_CLICK_KEYBOARD = "点击键盘";
        public static final String PARAM_CLICK_SMAIL = "点击表情";
        public static final String PARAM_CLICK_MICROPHONE = "点击话筒";
        public static final String PARAM_SEND_TEXT = "发送文字";
        public static final String PARAM_SEND_AUDIO = "发送语音";
        public static final String PARAM_TAKE_PIC = "发送拍照";
        public static final String PARAM_SEND_PHOTO = "发送照片";
        public static final String PARAM_SEND_FILE = "发送文件";
        public static final String PARAM_NET_DISK = "发送云盘文件";
        public static final String PARAM_QUICK_REPLY = "快捷回复";
        public static final String PARAM_HANDWRITE = "手写";
        public static final String PARAM_MORE = "更多";
    }
}
