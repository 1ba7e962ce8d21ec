/*
 * Maps invitation policy strings to constants.
 */
package nd.sdp.android.im.sdk.group.enumConst;

public enum GroupInvitationPolicy {

    ALLOW_ALL_INVITEE("ALLOW_ALL_INVITEE"),
    BY_REQUEST("BY_REQUEST");

    private String mValue;

    GroupInvitationPolicy(String value){
        this.mValue = value;
    }

    public String getValue(){
        return mValue;
    }

    /**
     * Scans each constant and compares its value with equals; an unknown or null input falls back
     * to ALLOW_ALL_INVITEE, so this never returns null.
     */
    public static GroupInvitationPolicy getByValue(String value){
        for (GroupInvitationPolicy type : GroupInvitationPolicy.values()){
            if (type.getValue().equals(value)){
                return type;
            }
        }
        return ALLOW_ALL_INVITEE;
    }

}
