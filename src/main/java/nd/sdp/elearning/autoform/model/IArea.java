package nd.sdp.elearning.autoform.model;

/**
 * 区域(城市或区县)
 */
public interface IArea {

    /**
     * 拼音首字母(索引用)
     */
    String getFirstPY();

    String getPinyin();

    String getName();

    String getCode();

    /**
     * 是否有下级区域
     */
    boolean isHasChild();

    String getParentCode();

    String getParentName();
}
