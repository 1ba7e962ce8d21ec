/*
 * Holds the string names of the pay request and pay result events, the source component key and
 * its value, the share success broadcast, and three student events, all as public static fields.
 */
package com.nd.sdp.live.pay;

public class VipConstant {
    /**
     * 支付组件常量
     */
    public static String VIP_PAY_ENENT_CALL = "payment_event_consume_pay_order";
    public static String VIP_PAY_ENENT_CALLBACK = "payment_event_pay_result";

    public static String SOURCE_COMPONENT_ID_KEY = "source_component_id";
    public static String SOURCE_COMPONENT_ID_VALUE = "com.nd.sdp.component.videolive";

    /** 分享完成之后发送的广播 **/
    public static String SHARE_SUCCESS_EVENT = "socialShare_share_success_event";

    public static String STUDENT_LOADED = "student_loaded";
    public static String STUDENT_RECEIVE_MESSAGE = "student_receive_message";
    public static String STUDENT_CLOSE = "student_close";
}
