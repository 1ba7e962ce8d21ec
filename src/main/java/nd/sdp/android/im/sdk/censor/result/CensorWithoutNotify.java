package nd.sdp.android.im.sdk.censor.result;

/**
 * <p>Description:CensorWithoutNotify</p>
 */
public class CensorWithoutNotify extends BaseForbidResult{

    /**
     * <p>Description:构造方法</p>
     * @param pContainForbidWord boolean值，是否包含敏感词
     * @param pOrginContent 原始内容
     */
    public CensorWithoutNotify(boolean pContainForbidWord, String pOrginContent) {
        // Used for titles whose mode is FORBID_UNPROMPT or NONE.
        super(pContainForbidWord, pOrginContent);
    }

}
