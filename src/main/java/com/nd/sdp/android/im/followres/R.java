package com.nd.sdp.android.im.followres;

public final class R {
    private R() {

    }
    public static final class string {
        private string() {

        };
        public static final int im_chat_delete_friend = 2131760385;
        public static final int im_chat_delete_friend_faild = 2131760386;
        public static final int im_chat_delete_friend_success = 2131760387;
        public static final int im_chat_delete_friend_sucs = 2131760388;
        public static final int im_chat_deleting_friend = 2131760391;

        public static final int im_chat_no_friend_text = 2131760954;
        public static final int im_chat_friend = 2131760455;
        public static final int im_chat_add_friend = 2131760228;
        public static final int im_chat_friend_be_friends = 2131760457;
        public static final int im_chat_friend_canot_add_self = 2131760458;
        public static final int im_chat_sure_add_friend = 2131761141;
        public static final int im_chat_sure_delete_friend = 2131761143;
        public static final int IMF_FRIEND_EXISTED = 2131755091;//已经是好友
        public static final int IMF_FRIEND_NOT_FOUND = 2131755092;//当前搜索条件未查询到好友
        public static final int im_chat_agent_friend = 2131760249;
        public static final int im_chat_add_friend_success = 2131760233;
        public static final int im_chat_add_friend_sucs_wait_for_confirm = 2131760235;
        public static final int im_chat_add_friend_wait = 2131760236;
        public static final int im_chat_add_friend_faild = 2131760229;
        public static final int im_chat_friend_accepted = 2131760456;//已经和对方成为了好友
        public static final int im_chat_add_friend_sucs = 2131760234;//成功向对方发送好友请求啦
        public static final int im_chat_adding_friend = 2131760243;//正在向对方发送好友请求

    }
}
