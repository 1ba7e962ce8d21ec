package nd.sdp.android.im.sdk.censor.result;

/**
 * <p>Description:CensorException</p>
 */
public class CensorException extends Exception {
    /**
     * getCode returns this value for the forbid-and-notify case.
     */
    public static final int CODE_FORBID_NOTIFY = 10001;
    private int mCode = 0;

    /**
     * <p>Description:构造方法</p>
     * @param pCode code
     * @param pMessage 异常原因
     */
    public CensorException(int pCode, String pMessage) {
        super(pMessage);
        // The code is kept apart from the message; Exception itself has no code field.
        mCode = pCode;
    }

    /**
     * <p>Description:获取code</p>
     * @return code
     */
    public int getCode() {
        return mCode;
    }
}
