package nd.sdp.elearning.autoform.base;

/**
 * 事件总线消息
 */
public class EventConstants {

    /**
     * 退出搜索
     */
    public static final String EXIT_SEARCH_FRAGMENT = "exit_search_fragment";

    /**
     * 获取区域列表成功
     */
    public static final String GET_COUNTIES = "get_counties";
}
