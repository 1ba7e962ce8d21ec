/*
 * Join approval mode coded 1 all approve, 2 manual approve, 3 all reject.
 */
package nd.sdp.android.im.sdk.group.enumConst;

public enum GroupPrivacy {
    AllApprove(1),
    ManualApprove(2),
    AllReject(3);

    private int intValue;

    GroupPrivacy(int value) {
        this.intValue = value;
    }

    public int getIntValue() {
        return intValue;
    }

    /**
     * Unmatched codes, including 0, resolve to ManualApprove.
     */
    public static GroupPrivacy getGroupPrivacyByValue(int value) {
        for (GroupPrivacy type : GroupPrivacy.values()) {
            if (type.getIntValue() == value) {
                return type;
            }
        }
        return ManualApprove;
    }
}
