package nd.sdp.android.im.sdk.censor.result;

/**
 * <p>Description:CensorError</p>
 */
public class CensorError extends BaseCensorResult {
    /**
     * Both fields are set by the only constructor. WordCensorSDK never emits this result.
     */
    private int mCode = 0;
    private String mMessage = "";

    /**
     * <p>Description:构造方法</p>
     * @param pCode error类型
     * @param pMessage 提示语
     */
    public CensorError(int pCode, String pMessage) {
        mCode = pCode;
        mMessage = pMessage;
    }

    /**
     * <p>Description:获取error类型</p>
     * @return error类型
     */
    public int getCode() {
        return mCode;
    }

    /**
     * <p>Description:获取提示语</p>
     * @return 提示语
     */
    public String getMessage() {
        return mMessage;
    }
}
