package nd.sdp.android.im.sdk.group.enumConst;

/**
 * Group TAG Config Const Value
 */

public class GroupTagConfigConst {
    /**
     * 群自动解散天数
     */
    public static final String AUTO_DISMISS = "AUTO_DISMISS";
    /**
     * 群成绩开关
     */
    public static final String GRADE = "ENABLE_GROUP_GRADE";
    /**
     * 群文件开关
     */
    public static final String FILE = "ENABLE_GROUP_FILE";
    /**
     * 群上限
     */
    public static final String MEMBER_LIMIT = "GROUP_MEMBER_LIMIT";
    /**
     * 群广告开关
     */
    public static final String AD = "ENABLE_GROUP_AD";
    /**
     * 群二维码开关
     */
    public static final String QRCODE = "ENABLE_GROUP_QRCODE";
    /**
     * 群邀请开关
     */
    public static final String INVITATION = "ENABLE_GROUP_INVITATION";
    /**
     * 群其他角色权限
     */
    public static final String ROLE = "ENABLE_GROUP_ROLE";

    /**
     * 群成员邀请其他成员
     */
    public static final String INVITE = "ENABLE_GROUP_INVITE";

    /**
     * 群成员去Q空间
     */
    public static final String QZONE = "ENABLE_GROUP_QZONE";


    /**
     * 群主设置允许群成员退群
     */
    public static final String MEMBER_QUIT = "ENABLE_MEMBER_QUIT";


    /**
     * 家校群允许群主任命
     */
    public static final String AUTO_GRAND_OWNER = "AUTO_GRAND_OWNER";


    /**
     * 允许群主解散群开关
     */
    public static final String OWNER_DISMISS = "ENABLE_OWNER_DISMISS";


    /**
     * 家校群退群提醒群主功能
     */
    public static final String ADMIN_QUIT_REMIND = "ENABLE_ADMIN_QUIT_REMIND";


    /**
     * 群成员数量提醒功能
     */
    public static final String REMIND = "ENABLE_GROUP_REMIND";


    /**
     * 群自动入群能力的公开配置
     */
    public static final String REQUEST_POLICY = "ENABLE_GROUP_REQUEST_POLICY";


}
