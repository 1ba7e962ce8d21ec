/*
 * Defines the system notification kinds the SDK tells apart, and maps the raw type codes of
 * incoming notifications onto them. Each enum constant carries one boolean, fixed in the
 * declaration list and read back through getValue. The string constants hold the type codes.
 * getTypeByString compares its argument against those codes one branch at a time, ignoring case.
 * It returns the constant paired with the first code that matches, or null when the argument is
 * null or matches no code.
 */
package nd.sdp.android.im.sdk.im.enumConst;

/**
 * <p>
 * 说明:系统通知的类型及简要定义
 * </p>
 */

public enum SystemNotify {
    /**
     * 系统通知:新好友邀请
     * <p>用户A,B已经是好友，C添加B时，会收到此系统通知,此时A会收到一条系统通知，类型为此</p>
     */
    FRIEND_ADDED(true),
    /**
     * 系统通知:好友关系解除通知
     * <p>A,B之间删除好友时，A会收到一条好友关系解除的系统通知</p>
     */
    FRIEND_REMOVED(false),
    /**
     * 系统通知:收到好友邀请
     * <p>A收到B的好友请求时，会收到此系统通知</p>
     */
    FRIEND_REQUESTED(true),
    /**
     * 系统通知:好友邀请被拒绝
     * <p>A发给B的好友请求被B拒绝时，A会收到此系统通知</p>
     */
    FRIEND_REFUSED(true),
    /**
     * 系统通知:好友邀请被接受
     * <p>A发给B的好友请求被B接受时，A会收到此系统通知</p>
     */
    FRIEND_ACCEPTED(true),
    /**
     * 系统通知:需要验证的系统消息
     * <p>收到特定账号发过来的消息，该消息需要特殊处理</p>
     */
    FRIEND_APPROVAL_CONVERSATION(true),
    /**
     * 系统通知:撤回好友邀请
     * <p>A发给B的好友请求被撤回时，B会收到此系统通知</p>
     */
    FRIEND_REQUEST_DELETE(false),
    /**
     * 系统通知:直接添加好友（无需验证）
     * <p>A添加B为好友时直接添加成功，AB都会收到此系统通知，A为直接添加者，B为被添加者</p>
     */
    FRIEND_WITHOUT_APPROVAL(true),
    /**
     * 系统通知:群创建成功
     * <p>本人创建群成功后，收到此系统通知</p>
     */
    GROUP_CREATED(true),
    /**
     * 系统通知:群添加成员成功
     * <p>群创建成功或群已有成员调用群添加成员接口成功后，本人会收到此系统通知</p>
     */
    GROUP_ADDED(true),
    /**
     * 系统通知:新成员加群成功<b>(注：此消息为核心群成功时收到的系统消息，为系统内置消息，不在通知内返回)</b>
     * <p>新成员加群成功后，群内其他新成员会收到此系统通知</p>
     */
    GROUP_MEMBER_ADDED(true),
    /**
     * 系统通知:群成员被踢出通知
     * <p>当有人被踢出该群后，群内所有人收到此系统通知</p>
     */
    GROUP_MEMBER_REMOVED(true),
    /**
     * 系统通知:群成员退出
     * <p>当有人退出该群后，群内其他成员收到此系统通知</p>
     */
    GROUP_MEMBER_EXIT(false),
    /**
     * 系统通知:群成员角色( &等级 )变更
     * <p>当有群成员被设置&变更角色成功后，群内所有人收到此系统通知</p>
     */
    GROUP_MEMBER_ROLE_CHANGED(false),
    /**
     * 系统通知:本人主动退群
     * <p>当本人主动退出该群后，新系统通知</p>
     */
    GROUP_SELF_EXIT(true),
    /**
     * 系统通知:群成员被踢出通知
     * <p>当有群成员被踢出该群后，该成员个人收到此系统通知</p>
     */
    GROUP_KICKED(true),
    /**
     * 系统通知:收到加群请求
     * <p>A向群1申请加群，群1的管理员会收到此系统通知</p>
     */
    GROUP_JOIN_REQUESTED_NTF(true),
    /**
     * 系统通知:群申请被拒绝
     * <p>向群1申请加群被群1的管理员拒绝时，会收到此系统通知</p>
     */
    GROUP_JOIN_REFUSED(true),
    /**
     * 系统通知:群申请被接受
     * <p>向群1申请加群被群1的管理员同意时，会收到此系统通知</p>
     */
    GROUP_JOIN_ACCEPTED(false),
    /**
     * 系统通知:收到群邀请
     * <p>A收到别人的群邀请后，收到此系统通知</p>
     */
    GROUP_INVITED(true),
    /**
     * 系统通知:群邀请被接受
     * <p>向B发出的群邀请被接受时，A会收到此系统通知</p>
     */
    GROUP_INVITATION_ACCEPTED(false),
    /**
     * 系统通知:群邀请被拒绝
     * <p>向B发出的群邀请被拒绝时，A会收到此系统通知</p>
     */
    GROUP_INVITATION_REFUSED(true),
    /**
     * 系统通知:群解散
     * <p>该群解散时，群内全部成员均收到此系统通知</p>
     */
    GROUP_DISMISSED(true),
    /**
     * 系统通知:群信息发生变化
     * <p>群信息发生变化时，群内全部成员均收到此系统通知</p>
     */
    GROUP_INFO_CHANGED(false),
    /**
     * 系统通知:群头像发生变化
     * <p>群头像发生变化时，群内全部成员均收到此系统通知</p>
     */
    GROUP_ICON_CHANGED(false),
    /**
     * 系统通知:群成员角色变化
     * <p>群成员角色变更时，群内全部成员会收到此系统通知，本人也会收到此系统通知</p>
     */
    GROUP_MEMBER_ROLE_CHANGED_NEW(false),
    /**
     * 系统通知:群级别变化<b>(注：此消息为核心群成功时收到的系统消息，为系统内置消息，不在通知内返回)</b>
     * <p>群级别变化时，群内全部成员会收到此系统通知</p>
     */
    GROUP_ROLE_HIERARCHY_CHANGED(false),
    /**
     * 系统通知:群级别权限变化
     * <p>群级别的权限变化时，群内全部成员会收到此系统通知</p>
     */
    GROUP_ROLE_PERMISSION_CHANGED(true),
    /**
     * 系统通知:群权限重置
     * <p>群级别权限被重置时，群内全部成员会收到此系统通知</p>
     */
    GROUP_ROLE_RESET(true),
    /**
     * 系统通知:群级别名字变化
     * <p>群级别名字变化时，群内全部成员会收到此系统通知</p>
     */
    GROUP_ROLE_NAME_CHANGED(false),
    /**
     * 系统通知:群等级升级(核心群接口)<b>(注：此消息为核心群成功时收到的系统消息，为系统内置消息，不在通知内返回)</b>
     * <p>群等级升级时，群内全部成员会收到此系统通知</p>
     */
    GROUP_LEVEL_UP(false),
    /**
     * 系统通知:群等级降级(核心群接口)<b>(注：此消息为核心群成功时收到的系统消息，为系统内置消息，不在通知内返回)</b>
     * <p>群等级降级时，群内全部成员会收到此系统通知</p>
     */
    GROUP_LEVEL_DOWN(false),
    /**
     * 系统通知:群等级升级
     * <p>群等级升级时，本人会收到此系统通知</p>
     */
    NTF_GROUP_LEVEL_UP(true),
    /**
     * 系统通知:群等级降级
     * <p>群等级降级时，本人会收到此系统通知</p>
     */
    NTF_GROUP_LEVEL_DOWN(true),
    /**
     * 系统通知:加入黑名单(对方没收到)
     * <p>A将B拉入黑名单时，会收到此系统通知</p>
     */
    BLACK_ADD(false),
    /**
     * 系统通知:解除黑名单(对方没收到)
     * <p>A将B拉出黑名单时，会收到此系统通知</p>
     */
    BLACK_REMOVE(false),
    /**
     * 系统通知:编辑好友(对方没收到)
     * <p>编辑好友后，会收到此系统通知</p>
     */
    FRIEND_EDIT(false),
    /**
     * 系统通知:新添分组(对方没收到)
     * <p>添加新的好友分组时，会收到此系统通知</p>
     */
    FRIEND_GROUP_ADD(false),
    /**
     * 系统通知:删除分组(对方没收到)
     * <p>删除好友分组时，会收到此系统通知</p>
     */
    FRIEND_GROUP_DEL(false),
    /**
     * 系统通知:修改分组(对方没收到)
     * <p>修改好友分组时，会收到此系统通知</p>
     */
    FRIEND_GROUP_MODIFY(false),
    /**
     * 系统通知:消息已读
     * <p>收到此通知表示有人看了收到的消息</p>
     */
    MESSAGE_READ(false),
    /**
     * 系统通知:用户订阅公众号
     * <p>用户订阅公众号的系统通知</p>
     */
    PSP_SUBSCRIBE_VALUE(false),
    /**
     * 系统通知:用户取消订阅公众号
     * <p>用户取消订阅公众号的系统通知</p>
     */
    PSP_UNSUBSCRIBE_VALUE(false),
    /**
     * 系统通知:用户收藏公众号
     * <p>用户收藏公众号的系统通知</p>
     */
    PSP_COLLECT_VALUE(false),
    /**
     * 系统通知:用户取消收藏公众号
     * <p>用户取消收藏公众号的系统通知</p>
     */
    PSP_UNCOLLECT_VALUE(false),
    /**
     * 系统通知:公众号编辑信息
     * <p>公众号编辑信息的系统通知</p>
     */
    PSP_CHANGE_INFO_VALUE(false),
    /**
     * 系统通知:公众号编辑菜单
     * <p>公众号编辑菜单的系统通知</p>
     */
    PSP_CHANGE_MENU_VALUE(false),
    /**
     * 系统通知:注销公众号
     * <p>注销公众号的系统通知</p>
     */
    PSP_CANCEL_VALUE(false),
    /**
     * 系统通知:更换虚拟身份
     * <p>更换虚拟身份的系统通知</p>
     */
    POL_ND_CHANGE(false),
    /**
     * 系统通知:添加关注
     * <p>添加关注的系统通知</p>
     */
    CONCERN_ADD(false),
    /**
     * 系统通知:删除关注
     * <p>删除关注的系统通知</p>
     */
    CONCERN_DELETE(false),
    /**
     * 系统通知：聊天室成员登陆通知
     */
    CHATROOM_MEMBER_LOGIN(true),
    /**
     * 系统通知：聊天室成员登出通知
     */
    CHATROOM_MEMBER_LOGOUT(true),
    /**
     * 系统通知：聊天室踢人通知
     */
    CHATROOM_KICKOFF(true);

    /**
     * Holds the flag written in each constant's declaration. It is assigned only in the
     * constructor, so it keeps its declared value, for example true for FRIEND_ADDED and false for
     * FRIEND_REMOVED.
     */
    private boolean mValue;

    /**
     * Runs once per constant when the enum class is initialised, copying the boolean from that
     * constant's entry in the list above.
     */
    SystemNotify(boolean value) {
        this.mValue = value;
    }

    /**
     * Returns the per-constant flag unchanged. For example, GROUP_MEMBER_EXIT yields false and
     * GROUP_SELF_EXIT yields true, although both concern leaving a group.
     */
    public boolean getValue() {
        return mValue;
    }

    /**
     * These are the raw codes getTypeByString matches against. This value is lowercase while most
     * others are uppercase, which changes nothing because matching ignores case, so "frd_added"
     * and "FRD_ADDED" both resolve to FRIEND_ADDED.
     */
    public static final String FRD_ADDED = "frd_added";
    /**
     * Resolves to FRIEND_APPROVAL_CONVERSATION, not to a constant whose name resembles the field.
     */
    public static final String FRD_APPROVAL = "FRD_APPROVAL";// 需要验证账号的消息处理
    /**
     * Most friend codes carry an NTF_ prefix in their value but not in their field name, so only
     * the value counts when matching. For example, "NTF_FRD_DELETE" gives FRIEND_REMOVED.
     */
    public static final String FRD_REMOVED = "NTF_FRD_DELETE";
    public static final String FRD_REQUESTED = "NTF_FRD_REQUEST";
    public static final String FRD_REFUSED = "NTF_FRD_DECLINE";
    public static final String FRD_REQUEST_ACCEPTED = "NTF_FRD_ACCEPT";
    /**
     * Resolves to FRIEND_REQUEST_DELETE. The value reads NTF_REQ_DELETE, not NTF_FRD_ like its
     * neighbours.
     */
    public static final String FRD_REQUEST_DELETE = "NTF_REQ_DELETE";
    public static final String FRD_EDIT = "NTF_FRD_EDIT";
    public static final String NTF_FRD_WITHOUT_APPROVAL = "NTF_FRD_WITHOUT_APPROVAL";

    public static final String GRP_CREATED = "GRP_CREATED";
    public static final String GRP_MB_ADDED = "GRP_MB_ADDED";
    public static final String GRP_MB_DELETED = "GRP_MB_DELETED";
    /**
     * This code and GRP_MB_DELETED above differ only by the NTF_ prefix, yet they map to different
     * constants: "NTF_GRP_MB_DELETED" gives GROUP_KICKED, and "GRP_MB_DELETED" gives
     * GROUP_MEMBER_REMOVED.
     */
    public static final String GRP_KICKED = "NTF_GRP_MB_DELETED";
    /**
     * In the same way, "NTF_GRP_MB_EXIT" gives GROUP_SELF_EXIT, while "GRP_MB_EXIT" on the next
     * line gives GROUP_MEMBER_EXIT.
     */
    public static final String GRP_SELF_EXIT = "NTF_GRP_MB_EXIT";
    public static final String GRP_MB_EXIT = "GRP_MB_EXIT";
    /**
     * "GRP_MB_GRD_CHANGED" resolves to GROUP_MEMBER_ROLE_CHANGED, and "GRP_MB_ROLE_CHANGED" on the
     * next line to GROUP_MEMBER_ROLE_CHANGED_NEW, so these are two separate results.
     */
    public static final String GRP_MB_GRD_CHANGED = "GRP_MB_GRD_CHANGED";
    public static final String GRP_MB_ROLE_CHANGED = "GRP_MB_ROLE_CHANGED";
    /**
     * 群解散
     */
    public static final String GRP_DISMISSED = "NTF_GRP_DISMISSED";
    /**
     * 群信息发生改变
     */
    public static final String GRP_INFO_CHANGED = "GRP_INFO_CHANGED";
    /**
     * 群头像发生改变
     */
    public static final String GRP_ICON_CHANGED = "GRP_ICON_CHANGED";
    /**
     * 群申请
     */
    public static final String GRP_REQUEST = "GRP_REQUEST";
    /**
     * P2P群申请
     */
    public static final String GRP_REQUEST_P2P = "NTF_GRP_REQUEST";
    /**
     * 群申请被接受
     */
    public static final String GRP_REQUEST_ACCEPTED = "NTF_GRP_REQUEST_ACCEPTED";
    /**
     * 群申请被拒绝
     */
    public static final String GRP_REQUEST_REFUSED = "NTF_GRP_REQUEST_REFUSED";
    /**
     * 群邀请被接受
     */
    public static final String GRP_INVITATION_ACCEPTED = "NTF_GRP_INVITE_ACCEPTED";
    /**
     * 群邀请被拒绝
     */
    public static final String GRP_INVITATION_DECLINED = "NTF_GRP_INVITE_REFUSED";
    /**
     * 群邀请
     */
    public static final String GRP_INVITED = "NTF_GRP_INVITE";
    /**
     * 核心群网络接口接收
     */
    public static final String GRP_ROLE_CHANGED = "GRP_ROLE_CHANGED";
    /**
     * GRP_ROLE_CHANGED above resolves to GROUP_ROLE_HIERARCHY_CHANGED. This line and the next two
     * resolve to GROUP_ROLE_RESET, GROUP_ROLE_NAME_CHANGED and GROUP_ROLE_PERMISSION_CHANGED.
     */
    public static final String GRP_ROLE_RESET = "GRP_ROLE_RESET";
    public static final String GRP_ROLE_NAME_CHANGED = "GRP_ROLE_NAME_CHANGED";
    public static final String GRP_ROLE_PERM_CHANGED = "GRP_ROLE_PERM_CHANGED";
    /**
     * The field name says LEVEL but the value says GRADE. "GRP_GRADE_UP" becomes GROUP_LEVEL_UP,
     * while the NTF_-prefixed "NTF_GRP_GRADE_UP" becomes NTF_GROUP_LEVEL_UP, a different constant
     * with a different flag.
     */
    public static final String GRP_LEVEL_UP = "GRP_GRADE_UP";
    public static final String GRP_LEVEL_DOWN = "GRP_GRADE_DOWN";
    /***
     * 群等级通知
     */
    public static final String NTF_GRP_GRADE_UP = "NTF_GRP_GRADE_UP";
    public static final String NTF_GRP_GRADE_DOWN = "NTF_GRP_GRADE_DOWN";

    // 标签消息
    public static final String TAG_ADD = "NTF_TAG_ADD";
    /**
     * Tag codes resolve to FRIEND_GROUP_ADD, FRIEND_GROUP_DEL and FRIEND_GROUP_MODIFY. The values
     * end in DELETE and EDIT, not in the DEL and MODIFY of the field names.
     */
    public static final String TAG_DEL = "NTF_TAG_DELETE";
    public static final String TAG_MODIFY = "NTF_TAG_EDIT";

    // 黑名单消息
    public static final String BLK_ADD = "NTF_BLK_ADD";
    /**
     * The block-list codes resolve to BLACK_ADD and BLACK_REMOVE.
     */
    public static final String BLK_DELETE = "NTF_BLK_DELETE";

    // 消息内容key
    public static final String KEY_MESSAGE = "KEY_MESSAGE";
    /**
     * Unlike the other codes, this one is lowercase words with a space. It is still compared as a
     * whole string, so "Message Read" matches MESSAGE_READ but "message_read" does not.
     */
    public static final String MESSAGE_READ_STR = "message read";
    // 公众号事件
    public static final String OA_SUBSCRIBE = "OA_SUBSCRIBE";
    /**
     * The OA_ codes resolve to the PSP_..._VALUE constants, for example "OA_SUBSCRIBE" to
     * PSP_SUBSCRIBE_VALUE and "OA_CANCEL" to PSP_CANCEL_VALUE.
     */
    public static final String OA_UNSUBSCRIBE = "OA_UNSUBSCRIBE";
    public static final String OA_COLLECT = "OA_COLLECT";
    public static final String OA_UNCOLLECT = "OA_UNCOLLECT";
    public static final String OA_CHANGE_INFO = "OA_CHANGE_INFO";
    public static final String OA_CHANGE_MENU = "OA_CHANGE_MENU";
    public static final String OA_CANCEL = "OA_CANCEL";
    // 虚拟身份
    public static final String CMD_POL_ND_CHANGE = "POL_ND_CHANGE";

    // 关注
    public static final String CONCER_ADD = "NTF_CONCERN_ADD";
    /**
     * "NTF_CONCERN_DELETE" resolves to CONCERN_DELETE, just as "NTF_CONCERN_ADD" resolves to
     * CONCERN_ADD, even though the field names are spelled CONCER_.
     */
    public static final String CONCER_DELETE = "NTF_CONCERN_DELETE";

    /**
     * 聊天室通知
     */
    public static final String CHR_MEMBER_LOGIN = "CHR_MEMBER_LOGIN";

    /**
     * The chat-room codes have no NTF_ prefix and resolve to CHATROOM_MEMBER_LOGIN,
     * CHATROOM_MEMBER_LOGOUT and CHATROOM_KICKOFF.
     */
    public static final String CHR_MEMBER_LOGOUT = "CHR_MEMBER_LOGOUT";

    public static final String CHR_KICKOFF = "CHR_KICKOFF";

    /**
     * Resolves a raw notification type code to its enum constant. Each branch is a whole-string
     * comparison that ignores case, tried from top to bottom. No two codes are equal when case is
     * ignored, so the order affects only how many comparisons run before a match, never which
     * constant comes back.
     */
    public static SystemNotify getTypeByString(String className) {
        // Null returns before any equalsIgnoreCase call. Callers therefore get the same null for a
        // missing code as for an unknown one, and must check the result before calling getValue on
        // it.
        if (className == null) {
            return null;
        }
        if (className.equalsIgnoreCase(FRD_ADDED)) {
            return SystemNotify.FRIEND_ADDED;
        } else if (className.equalsIgnoreCase(FRD_REMOVED)) {
            return SystemNotify.FRIEND_REMOVED;
        } else if (className.equalsIgnoreCase(FRD_REQUESTED)) {
            return SystemNotify.FRIEND_REQUESTED;
        } else if (className.equalsIgnoreCase(FRD_REFUSED)) {
            return SystemNotify.FRIEND_REFUSED;
        } else if (className.equalsIgnoreCase(FRD_REQUEST_ACCEPTED)) {
            return SystemNotify.FRIEND_ACCEPTED;
        } else if (className.equalsIgnoreCase(FRD_REQUEST_DELETE)) {
            return SystemNotify.FRIEND_REQUEST_DELETE;
        } else if (className.equalsIgnoreCase(FRD_EDIT)) {
            return SystemNotify.FRIEND_EDIT;
        } else if (className.equalsIgnoreCase(FRD_APPROVAL)) {// 普通消息会话中特殊账号需要验证账号
            return SystemNotify.FRIEND_APPROVAL_CONVERSATION;
        } else if (className.equalsIgnoreCase(NTF_FRD_WITHOUT_APPROVAL)) {
            return SystemNotify.FRIEND_WITHOUT_APPROVAL;
        } else if (className.equalsIgnoreCase(GRP_CREATED)) {
            return SystemNotify.GROUP_CREATED;
        } else if (className.equalsIgnoreCase(GRP_INVITED)) {
            return SystemNotify.GROUP_INVITED;
        } else if (className.equalsIgnoreCase(GRP_INVITATION_ACCEPTED)) {
            // 群邀请接受
            return SystemNotify.GROUP_INVITATION_ACCEPTED;
        } else if (className.equalsIgnoreCase(GRP_INVITATION_DECLINED)) {
            // 群邀请拒绝
            return SystemNotify.GROUP_INVITATION_REFUSED;
        } else if (className.equalsIgnoreCase(GRP_REQUEST_ACCEPTED)) {
            // 群申请同意
            return SystemNotify.GROUP_JOIN_ACCEPTED;
        } else if (className.equalsIgnoreCase(GRP_REQUEST_REFUSED)) {
            // "NTF_GRP_REQUEST_REFUSED" gives GROUP_JOIN_REFUSED, whose flag is true, while the
            // accepted case just above gives GROUP_JOIN_ACCEPTED, whose flag is false.
            return SystemNotify.GROUP_JOIN_REFUSED;
        } else if (className.equalsIgnoreCase(GRP_MB_ADDED)) {
            return SystemNotify.GROUP_MEMBER_ADDED;
        } else if (className.equalsIgnoreCase(GRP_MB_DELETED)) {
            return SystemNotify.GROUP_MEMBER_REMOVED;
        } else if (className.equalsIgnoreCase(GRP_KICKED)) {
            return SystemNotify.GROUP_KICKED;
        } else if (className.equalsIgnoreCase(GRP_MB_GRD_CHANGED)) {
            // The grade-change code lands on GROUP_MEMBER_ROLE_CHANGED. The GRP_MB_ROLE_CHANGED
            // branch further down returns the _NEW constant instead.
            return SystemNotify.GROUP_MEMBER_ROLE_CHANGED;
        } else if (className.equalsIgnoreCase(GRP_DISMISSED)) {
            return SystemNotify.GROUP_DISMISSED;
        } else if (className.equalsIgnoreCase(GRP_INFO_CHANGED)) {
            return SystemNotify.GROUP_INFO_CHANGED;
        } else if (className.equalsIgnoreCase(GRP_ICON_CHANGED)) {
            return SystemNotify.GROUP_ICON_CHANGED;
        } else if (className.equalsIgnoreCase(GRP_SELF_EXIT)) {
            // "NTF_GRP_MB_EXIT" is tested before "GRP_MB_EXIT". Because the comparison covers the
            // whole string, the shorter code cannot match here, and each reaches its own branch.
            return SystemNotify.GROUP_SELF_EXIT;
        } else if (className.equalsIgnoreCase(GRP_MB_EXIT)) {
            return SystemNotify.GROUP_MEMBER_EXIT;
        } else if (className.equalsIgnoreCase(GRP_REQUEST_P2P)) {
            // "NTF_GRP_REQUEST" resolves here, even though it is tested after
            // "NTF_GRP_REQUEST_ACCEPTED" and "NTF_GRP_REQUEST_REFUSED", because those longer
            // strings never equal it.
            return SystemNotify.GROUP_JOIN_REQUESTED_NTF;
        } else if (className.equalsIgnoreCase(BLK_ADD)) {
            return SystemNotify.BLACK_ADD;
        } else if (className.equalsIgnoreCase(BLK_DELETE)) {
            return SystemNotify.BLACK_REMOVE;
        } else if (className.equalsIgnoreCase(TAG_ADD)) {
            // The tag codes return friend-group constants, so a caller switching on the result
            // must handle FRIEND_GROUP_ADD, not a tag-named constant.
            return SystemNotify.FRIEND_GROUP_ADD;
        } else if (className.equalsIgnoreCase(TAG_DEL)) {
            return SystemNotify.FRIEND_GROUP_DEL;
        } else if (className.equalsIgnoreCase(TAG_MODIFY)) {
            return SystemNotify.FRIEND_GROUP_MODIFY;
        } else if (className.equalsIgnoreCase(GRP_MB_ROLE_CHANGED)) {
            return SystemNotify.GROUP_MEMBER_ROLE_CHANGED_NEW;
        } else if (className.equalsIgnoreCase(GRP_ROLE_CHANGED)) {
            // "GRP_ROLE_CHANGED" maps to the hierarchy change, not to a member role change. Member
            // role changes come only from the two GRP_MB_ codes.
            return SystemNotify.GROUP_ROLE_HIERARCHY_CHANGED;
        } else if (className.equalsIgnoreCase(GRP_ROLE_PERM_CHANGED)) {
            return SystemNotify.GROUP_ROLE_PERMISSION_CHANGED;
        } else if (className.equalsIgnoreCase(GRP_ROLE_RESET)) {
            return SystemNotify.GROUP_ROLE_RESET;
        } else if (className.equalsIgnoreCase(GRP_ROLE_NAME_CHANGED)) {
            return SystemNotify.GROUP_ROLE_NAME_CHANGED;
        } else if (className.equalsIgnoreCase(NTF_GRP_GRADE_UP)) {
            // The NTF_ grade codes return NTF_GROUP_LEVEL_UP and NTF_GROUP_LEVEL_DOWN, whose flags
            // are true. The plain GRP_GRADE_ codes below return GROUP_LEVEL_UP and
            // GROUP_LEVEL_DOWN, whose flags are false.
            return SystemNotify.NTF_GROUP_LEVEL_UP;
        } else if (className.equalsIgnoreCase(NTF_GRP_GRADE_DOWN)) {
            return SystemNotify.NTF_GROUP_LEVEL_DOWN;
            // 核心群
        } else if (className.equalsIgnoreCase(GRP_LEVEL_UP)) {
            return SystemNotify.GROUP_LEVEL_UP;
        } else if (className.equalsIgnoreCase(GRP_LEVEL_DOWN)) {
            return SystemNotify.GROUP_LEVEL_DOWN;
            // 公众号事件
        } else if (className.equalsIgnoreCase(OA_SUBSCRIBE)) {
            // Each OA_ branch returns the PSP_ constant of the same action, and every flag in this
            // group is false.
            return SystemNotify.PSP_SUBSCRIBE_VALUE;
        } else if (className.equalsIgnoreCase(OA_UNSUBSCRIBE)) {
            return SystemNotify.PSP_UNSUBSCRIBE_VALUE;
        } else if (className.equalsIgnoreCase(OA_COLLECT)) {
            return SystemNotify.PSP_COLLECT_VALUE;
        } else if (className.equalsIgnoreCase(OA_UNCOLLECT)) {
            return SystemNotify.PSP_UNCOLLECT_VALUE;
        } else if (className.equalsIgnoreCase(OA_CHANGE_INFO)) {
            return SystemNotify.PSP_CHANGE_INFO_VALUE;
        } else if (className.equalsIgnoreCase(OA_CHANGE_MENU)) {
            return SystemNotify.PSP_CHANGE_MENU_VALUE;
        } else if (className.equalsIgnoreCase(OA_CANCEL)) {
            return SystemNotify.PSP_CANCEL_VALUE;
        } else if (className.equalsIgnoreCase(MESSAGE_READ_STR)) {
            // Matches the phrase "message read" in any letter case. The code is not in the
            // prefixed upper-case style of the others.
            return SystemNotify.MESSAGE_READ;
        } else if (className.equalsIgnoreCase(CMD_POL_ND_CHANGE)) {
            // The code string is identical to this constant's own name, POL_ND_CHANGE, although
            // the field holding it is named CMD_POL_ND_CHANGE.
            return SystemNotify.POL_ND_CHANGE;
        } else if (className.equalsIgnoreCase(CONCER_ADD)) {
            return SystemNotify.CONCERN_ADD;
        } else if (className.equalsIgnoreCase(CONCER_DELETE)) {
            return SystemNotify.CONCERN_DELETE;
        } else if (className.equalsIgnoreCase(CHR_MEMBER_LOGIN)) {
            // The three chat-room branches are the last ones tested. Their constants are the final
            // three in the enum, all with the flag true.
            return SystemNotify.CHATROOM_MEMBER_LOGIN;
        } else if (className.equalsIgnoreCase(CHR_MEMBER_LOGOUT)) {
            return SystemNotify.CHATROOM_MEMBER_LOGOUT;
        } else if (className.equalsIgnoreCase(CHR_KICKOFF)) {
            return SystemNotify.CHATROOM_KICKOFF;
        } else {
            // Any string that no branch matches yields null. No trimming is done, so "
            // NTF_FRD_DELETE" with a leading space returns null rather than FRIEND_REMOVED.
            return null;
        }
    }
}
