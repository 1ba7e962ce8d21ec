package nd.sdp.elearning.autoform.widget;

/**
 * FlowAdapter 的数据变化通知
 */
public interface FlowNotification {

    void onChange();
}
