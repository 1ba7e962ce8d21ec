/*
 * Holds the string keys, URL prefixes, user-info config codes, request codes, size limits and
 * action values shared by the IM module and modules that talk to it. Only the three image-size
 * constants are computed when the class loads, from CsManager's size enum. The rest are literals.
 */
package com.nd.module_im;

import com.nd.smartcan.content.CsManager;

/**
 * IM 常量类，区分模块内使用和跨模块使用的常量
 */
public final class IMConst {

    /**
     * Private constructor: the class only holds constants.
     */
    private IMConst() {
    }

    /**
     * IM 跨模块交互使用的常量、Intent值
     */
    public static final class KEY {
        /**
         * The sender and receiver must use the same key strings for values passed across modules,
         * so changing one breaks the other side.
         */
        public static final String GIDKEY = "gid";
        public static final String UIDKEY = "uid";
        public static final String CONTENTKEY = "content";
        public static final String NOTEKEY = "message";
        public static final String JSONARRAYKEY = "jsonArray";
        public static final String NEW_MESSAGE_DIVIDER = "newMessageDivider";
        public static final String TIME_DIVIDER = "timeDivider";
        public static final String TIME = "time";
        public static final String MESSAGE_READ_KEY = "messageRead";
        public static final String CHANGED_ROLES = "changed_roles";
        public static final String CUR_ROLE_ID = "cur_role_id";
        public static final String MEMBERS = "members";
        public static final String ROLE_ID = "role_id";
        public static final String CACHED_AUDIO_TO_TEXT_RESULT = "CACHED_AUDIO_TO_TEXT_RESULT";

    }

    /**
     * HTTP地址前缀
     */
    public static final String PRE_HTTP = "http://";
    /**
     * Each prefix includes "://", so a startsWith test on a full URL matches the scheme exactly.
     */
    public static final String PRE_HTTPS = "https://";
    public static final String PRE_CMP = "cmp://";
    public static final String PRE_EVENT = "event://";


    /*USER_INFO KEY*/

    public final static String USER_INFO_IM_REMARK = "IM_REMARK";

    /**
     * Keys for user-info fields, grouped with USER_INFO_IM_REMARK above.
     */
    public final static String USER_INFO_NAME = "NAME";

    public final static String USER_INFO_UC_NICKNAME = "UC_NICKNAME";

    /*
    * 表示最近聊天里在聊天内容下面显示 显示成员昵称 intent参数
    * */
    public final static String USER_INFO_CONFIG_CHATLIST = "A04";
    /**
     * A count paired with the chat-list config code A04.
     */
    public final static int USER_INFO_CONFIG_CHATLIST_COUNT = 3;

    /**
     * Config code for single chat, paired with the count of 3 on the next line.
     */
    public final static String USER_INFO_CONFIG_PERSON_CHAT = "A05";
    public final static int USER_INFO_CONFIG_PERSON_CHAT_COUNT = 3;

    /*
    * 表示好友单聊右上角显示
    * */
    public final static String USER_INFO_CONFIG_FRIENDLIST = "A01";

    /*
    * 本地组织结构显示成员规则
    * */
    public final static String USER_INFO_CONFIG_ORGTREE = "A02";

    /**
     * Config codes A03, A06 and A07, for person search, group chat and the group member list.
     */
    public final static String USER_INFO_CONFIG_PERSON_SEARCH = "A03";

    public final static String USER_INFO_CONFIG_GROUPCHAT = "A06";

    public final static String USER_INFO_CONFIG_GROUPMEMBERLIST = "A07";


    /**
     * 各模块的REQUEST_CODE
     */
    public static final class REQUEST_CODE {
        /**
         * 输入消息命令
         */
        public static final int REQUEST_CODE_WRITING = 4098;
        /**
         * 查看消息
         */
        public static final int REQUEST_CODE_SEARCH_MSG = 4099;
        /**
         * 文件浏览器命令
         */
        public static final int REQUEST_CODE_FILEEXPLORER = 4100;
        /**
         * 显示消息图片
         */
        public static final int REQUEST_CODE_SHOW_PHOTOVIEW = 4101;
    }


    /**
     * Broadcast or intent action strings, each equal to its constant name.
     */
    public static final String IM_INTENT_REFRESH_RECENT_CONTACT = "IM_INTENT_REFRESH_RECENT_CONTACT";
    public static final String IM_INTENT_SUCCESS_LOGIN = "IM_INTENT_SUCCESS_LOGIN";

    /**
     * Upper limit on the length of a text message.
     */
    public static final int MAX_TEXT_MESSAGE_LENGH = 1000;
    /**
     * 1024 * 1024 = 1,048,576 bytes, a 1 MiB threshold for GIFs.
     */
    public static final int GIF_CAN_DOWNLOAD_AND_DISPLAY_SIZE = 1024 * 1024;

    /*默认图片尺寸*/
    public static final int DEFAULT_AVATAR_SIZE = CsManager.CS_FILE_SIZE.SIZE_80.getSize();
    /**
     * Resolved from the CsManager size enum when the class loads, like the avatar size above and
     * the big size below.
     */
    public static final int DEFAULT_THUMB_SIZE = CsManager.CS_FILE_SIZE.SIZE_160.getSize();
    public static final int DEFAULT_BIG_SIZE = CsManager.CS_FILE_SIZE.SIZE_960.getSize();

    /**
     * 默认的凭证服务名称
     */
    public static final String DEFAULT_UNKNOWN_CS_SERVICE_NAME = "fake_share";

    public static final int DEFAULT_FULL_SIZE = 0;

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, well within int range.
     */
    public static final int DOWNLOAD_TIP_SIZE = 100 * 1024 * 1024;

    /*发送或接收视频大小限制*/
    public static final long VIDEO_TIP_SIZE = 10 * 1024 * 1024;

    /*接收时包含视频大小限制*/
    public static final long CONTAIN_VIDEO_TIP_SIZE = 100 * 1024 * 1024;

    public static final int MESSAGE_REFRESH_DELAY = 300;

    /**
     * These strings are the same as MSG_ANIMATION_NO_PLAY and MSG_ANIMATION_AUTO_PLAY, so either
     * pair of constants can be compared with the stored setting.
     */
    public static final String EFFECT_TEXT_NO_PLAY = "NoPlay";
    public static final String EFFECT_TEXT_AUTO_PLAY = "AutoPlay";

    /**
     * key: 消息动画是否播放，真：是，假：否
     */
    public static final String KEY_MSG_ANIMATION_AUTO_PLAY = "KEY_MSG_ANIMATION_AUTO_PLAY";
    /**
     * Setting key for text-effect auto-play, the counterpart of KEY_MSG_ANIMATION_AUTO_PLAY.
     */
    public static final String KEY_EFFECT_TEXT_AUTO_PLAY = "KEY_EFFECT_TEXT_AUTO_PLAY";

    public static final String MSG_ANIMATION_NO_PLAY = "NoPlay";
    public static final String MSG_ANIMATION_AUTO_PLAY = "AutoPlay";

    /**
     * A fixed absolute path on external storage.
     */
    public static final String SKIN_APK_PATH = "/sdcard/im-skin.apk";

    /**
     * 模块操作动作值
     */
    public static final String AUDIO = "audio";//对讲机
    /**
     * Module action values, grouped with AUDIO above.
     */
    public static final String CAMERA = "camera";//拍照
    public static final String SHORT_VIDEO = "shortVideo";//小视频
    public static final String FUNCTION = "FUNCTION";//功能

}
