/*
 * Enumerates recall progress and outcome states with codes 0 to 7.
 */
package nd.sdp.android.im.sdk.im.enumConst;

public enum RecallFlag{

    RECALL_NONE(0),
    RECALLING(1),
    RECALL_SUCCESS(2),
    RECALL_FAILED(3),
    RECALL_TIMEOUT(4),
    RECALL_RECEIVED(5),
    RECALL_NO_RESPONSE(6),//response timeout ,may be offline
    RECALL_NO_PERMISSION(7);

    private int mValue;

    RecallFlag(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Unlike the other lookups, an unknown code such as 8 returns null, so callers need a null
     * check.
     */
    public static RecallFlag getType(int argValue) {
        for (RecallFlag enumValue : RecallFlag.values()) {
            if (enumValue.mValue == argValue) {
                return enumValue;
            }
        }
        return null;
    }
}
