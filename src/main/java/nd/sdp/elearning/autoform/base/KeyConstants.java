package nd.sdp.elearning.autoform.base;

/**
 * Bundles
 */
public class KeyConstants {

    /**
     * 选择选项结果-值
     */
    public static final String PICK_RESULT_VALUE = "pickResultValue";
    /**
     * 选择选项结果-文字
     */
    public static final String PICK_RESULT_LABEL = "pickResultLabel";
}
