/*
 * Holds what every forbid-type result shares: whether the filter found sensitive words, and the
 * text that was checked. Both values are set once in the constructor and only read afterwards, and
 * the class is abstract so callers always receive a concrete mode subclass.
 */
package nd.sdp.android.im.sdk.censor.result;

/**
 * <p>Description:敏感词审计结果</p>
 */
public abstract class BaseForbidResult extends BaseCensorResult {
    private boolean mContainForbidWord = false;
    private String mOriginContent = "";

    /**
     * <p>Description:构造方法</p>
     * @param pContainForbidWord boolean值，是否包含敏感词
     * @param pOrginContent 原始内容
     */
    public BaseForbidResult(boolean pContainForbidWord, String pOrginContent) {
        mContainForbidWord = pContainForbidWord;
        mOriginContent = pOrginContent;
    }

    /**
     * <p>Description:是否包含敏感词</p>
     * @return boolean值，是否包含敏感词
     */
    public boolean isContainForbidWord() { return mContainForbidWord; }

    /**
     * <p>Description:获取原始内容</p>
     * @return 原始内容
     */
    public String getOriginContent() { return mOriginContent; }
}
