/*
 * Message policy for a group, normal or burn, coded 0 and 1.
 */
package nd.sdp.android.im.sdk.group.enumConst;

public enum  GroupMsgPolicy {
    Normal(0),
    Burn(1);

    private int intValue;
    GroupMsgPolicy(int intValue){
        this.intValue = intValue;
    }

    public int getIntValue(){
        return intValue;
    }

    /**
     * Any code other than 1 resolves to Normal; null is never returned.
     */
    public static GroupMsgPolicy getGroupMsgPolicyByValue(int value){
        for (GroupMsgPolicy type : GroupMsgPolicy.values()) {
            if (type.getIntValue() == value)
                return type;
        }
        return Normal;
    }
}
