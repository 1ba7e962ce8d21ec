/*
 * Int codes for the outcome of a join attempt.
 */
package nd.sdp.android.im.sdk.group.enumConst;

public enum GroupJoinResultType {
    GroupJoinPendingApprove(2),
    GroupJoinAccepted(1),
    GroupJoinRejected(3),
    NeedNextProcess(4);

    private int intValue;

    GroupJoinResultType(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }

    /**
     * Scans the constants for a matching code; unknown values such as 0 or 5 fall back to
     * GroupJoinPendingApprove rather than null.
     */
    public static GroupJoinResultType getGroupJoinResultByValue(int value) {
        for (GroupJoinResultType type : GroupJoinResultType.values()) {
            if (type.getIntValue() == value) {
                return type;
            }
        }
        return GroupJoinPendingApprove;
    }
}
