/*
 * Join policy kinds keyed by strings equal to their names, plus CUSTOM with an empty string.
 */
package nd.sdp.android.im.sdk.group.enumConst;

public enum JoinPolicyType {

    //允许所有人进行申请，无需审核
    ALLOW_ALL("ALLOW_ALL"),
    //允许所有人申请，管理员需审核
    ADMIN_CONFIRM("ADMIN_CONFIRM"),
    //拒绝所有人申请
    REFUSE_ALL("REFUSE_ALL"),
    //回答问题
    ANSWER("ANSWER"),
    //回答问题，达到正确率才会通过
    ANSWER_RIGHT("ANSWER_RIGHT"),
    //需要密码才能入群
    PASSWORD("PASSWORD"),
    //需要支付一定额度后才能入群
    PAY("PAY"),
    //需要上传附件
    ATTACHMENT("ATTACHMENT"),

    /**
     * Catch-all returned by getByValue for unmatched input.
     */
    CUSTOM("");

    private String mValue;

    JoinPolicyType(String value){
        this.mValue = value;
    }

    public String getValue(){
        return mValue;
    }

    /**
     * Uses equals on each constant's value, so matching is case-sensitive: "allow_all" resolves to
     * CUSTOM, not ALLOW_ALL.
     */
    public static JoinPolicyType getByValue(String value){
        for (JoinPolicyType type : JoinPolicyType.values()){
            if (type.getValue().equals(value)){
                return type;
            }
        }
        return CUSTOM;
    }
}
