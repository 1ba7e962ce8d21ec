/*
 * Pairs each transfer task state with an integer code from 1 to 6 and converts in both directions.
 */
package nd.sdp.android.im.transmit_sdk.common.enumConst;

/**
 * 上传下载任务状态
 */
public enum TransmitStatus {

    /**
     * 等待
     */
    WAIT(1),

    /**
     * 成功
     */
    SUCCESS(2),

    /**
     * 失败
     */
    FAIL(3),

    /**
     * 传输中
     */
    TRANSMITTING(4),

    /**
     * 暂停
     */
    PAUSE(5),

    /**
     * 停止
     */
    STOP(6);

    private int mValue;

    TransmitStatus(int value) {
        mValue = value;
    }

    public static TransmitStatus getStatus(int value) {
        TransmitStatus[] allTypes = TransmitStatus.values();
        for (TransmitStatus mStatus : allTypes) {
            if (mStatus.mValue == value) {
                return mStatus;
            }
        }
        // Codes with no match, such as 0 or 7, fall back to WAIT, so this lookup never returns
        // null.
        return TransmitStatus.WAIT;
    }

    public int getValue() {
        return mValue;
    }
}
