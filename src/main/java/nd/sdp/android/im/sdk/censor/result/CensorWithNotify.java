package nd.sdp.android.im.sdk.censor.result;

/**
 * <p>Description:CensorWithNotify</p>
 */
public class CensorWithNotify extends BaseForbidResult{
    /**
     * <p>Description:构造方法</p>
     * @param pContainForbidWord boolean值，是否包含敏感词
     * @param pOrginContent 原始内容
     */
    public CensorWithNotify(boolean pContainForbidWord, String pOrginContent) {
        // Used when the mode is FORBID_PROMPT, whether or not a sensitive word was found.
        super(pContainForbidWord, pOrginContent);
    }
}
