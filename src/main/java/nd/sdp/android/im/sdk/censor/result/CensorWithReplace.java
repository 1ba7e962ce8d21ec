package nd.sdp.android.im.sdk.censor.result;

/**
 * <p>Description:CensorWithReplace</p>
 */
public class CensorWithReplace extends BaseForbidResult{
    /**
     * Stays empty only if never set; the constructor always overwrites it, even with null.
     */
    private String mFilteredContent = "";

    /**
     * <p>Description:构造方法</p>
     * @param pContainForbidWord boolean值，是否包含敏感词
     * @param pOrginContent 原始内容
     * @param pFilteredContent 过滤后的内容
     */
    public CensorWithReplace(boolean pContainForbidWord, String pOrginContent, String pFilteredContent) {
        super(pContainForbidWord, pOrginContent);
        // WordCensorSDK produces this type for REPLACE titles and for every non-FORBID_PROMPT
        // content mode.
        mFilteredContent = pFilteredContent;
    }

    /**
     * <p>Description:获取过滤后的内容</p>
     * @return 过滤后的内容
     */
    public String getFilteredContent() {
        return mFilteredContent;
    }
}
