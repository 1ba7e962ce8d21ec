/*
 * Holds the biz code that enables group join policies.
 */
package nd.sdp.android.im.group_joinpolicy;

public class GroupJoinPolicyConst {

    public static final String BIZ_CODE = "ENABLE_GROUP_REQUEST_POLICY";

}
