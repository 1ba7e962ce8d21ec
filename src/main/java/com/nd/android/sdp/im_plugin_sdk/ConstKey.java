/*
 * Holds the string keys shared between the IM host and its plugins: event names for showing and
 * closing a group ad, and the keys under which objects such as popup windows, layout managers,
 * message lists and adapters are passed.
 */
package com.nd.android.sdp.im_plugin_sdk;

public class ConstKey {

    /**
    * 事件
    */
    public static class EventKey {
        public static final String GROUPAD_EVENT = "groupad_event_ad_view";//显示
        /**
         * Unlike the show event, this name is written in CamelCase, so listeners must match its
         * exact case.
         */
        public static final String GROUP_AD_CLOSE_EVENT = "GroupAdCloseEvent";//关闭
    }

    /**
    * 插件类相关的key
    */
    public static class PluginClassKey {
        //popupWindow.class
        public static final String PLUGIN_KEY_POPUP = "popupWindow";
        public static final String PLUGIN_KEY_POP_DROPDOWN_VIEW = "popDropDownView";
        //layoutManager.class
        public static final String PLUGIN_KEY_LAYOUT_MANAGER = "layoutManager";
        //onStartCmd id
        public static final String PLUGIN_KEY_SUBSCRIPTION = "subscription";
        //Handle1V6Dispatch.Handle(event)
        public static final String KEY_TRIGGER_EVENT_OBSERVER = "triggerEventObserver";
        //List<SendingMessage>
        public static final String KEY_SDP_MESSAGE_LIST = "sdp_message_list";
        //MessageAdapter
        public static final String KEY_SDP_MESSAGE_ADAPTER = "sdp_message_adapter";
        //群聊contact_id
        public static final String KEY_CONTACT_ID = "contact_id";

    }
}
