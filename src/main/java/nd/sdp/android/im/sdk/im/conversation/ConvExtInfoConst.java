package nd.sdp.android.im.sdk.im.conversation;

/**
 * ConvExtInfoConst
 */
public class ConvExtInfoConst {

    /**
     * 折叠
     */
    public static final String EXT_INFO_FOLD = "fold";
    /**
     * 社区
     */
    public static final String COMMUNITY_FOLD = "commnuity";
    /**
     * 服务号
     */
    public static final String SUB_PSP_FOLD = "subPsp";
    /**
     * 不扰企业 服务号
     */
    public static final String NO_DISTURB_ENT_PSP_FOLD = "noDisturbEntPsp";
    /**
     * 不扰 托管服务号
     */
    public static final String NO_DISTURB_AGENT_FOLD = "noDisturbAgent";
}
