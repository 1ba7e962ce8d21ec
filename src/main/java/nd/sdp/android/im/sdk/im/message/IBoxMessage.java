package nd.sdp.android.im.sdk.im.message;

/***
 * 盒子消息接口
 */
public interface IBoxMessage extends ISDPMessage {


    /**
     * 盒子消息展示样式：气泡内展示、气泡外展示；
     */
    public enum BoxDisplay {
        /**
         * 气泡内展示
         */
        DISPLAY_IN_BUBBLE,
        /**
         * 气泡外展示
         */
        DISPLAY_NO_BUBBLE,
        /** 宽度充满父容器 */
        MATCH_PARENT };

    /***
     * 获取消息的展示方式
     * @return BoxDisplay
     */
    BoxDisplay getDisplayStyle();

    /***
     *获取消息的跳转地址
     * @return url
     */
    String getDataHref();


    /***
     * 获取消息的业务类型
     * @return String
     */
    String getBusiness();
}
