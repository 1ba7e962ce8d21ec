/*
 * Per-group message notification settings, coded 10 to 13.
 */
package nd.sdp.android.im.sdk.group.enumConst;

public enum GroupMessageConfig {
    GroupMessageAutoPopupRemind(10),
    GroupMessageReceiveAndRemind(11),
    GroupMessageReciveAndSilent(12),
    /**
     * The comma before the semicolon is legal Java and adds no constant.
     */
    GroupMessageBlock(13),;

    private int intValue;

    GroupMessageConfig(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }

    /**
     * Unmatched codes fall back to GroupMessageReceiveAndRemind, so an input of 0 yields the
     * constant coded 11.
     */
    public static GroupMessageConfig getGroupMessageConfigByValue(int value) {
        for (GroupMessageConfig type : GroupMessageConfig.values()) {
            if (type.getIntValue() == value) {
                return type;
            }
        }
        return GroupMessageReceiveAndRemind;
    }
}
