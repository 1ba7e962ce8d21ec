/*
 * Lists the IM connection states with codes 1 to 4.
 */
package nd.sdp.android.im.sdk.im.enumConst;

public enum IMConnectionStatus {
    CONNECT(1),
    CONNECTING(2),
    RECEIVING(3),
    DISCONNECT(4);

    private int mValue;

    IMConnectionStatus(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Any code outside 1–4, including 0, is treated as DISCONNECT rather than returning null.
     */
    public static IMConnectionStatus getStatus(int argValue) {
        for (IMConnectionStatus enumParam : IMConnectionStatus.values()) {
            if (enumParam.getValue() == argValue) {
                return enumParam;
            }
        }
        return DISCONNECT;
    }
}
