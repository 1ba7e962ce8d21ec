package com.nd.smartcan.appfactory.dynamicModule;

/**
 * Intent extra keys and values shared by the activity, its fragment and the receiver.
 */
public final class DynamicModuleConstants {

    // Fragment 里用作默认的请求码
    public static final int MY_REQUEST_CODE = 0;

    // Activity 跳转时传递的组件 id
    public static final String COMPONENT_ID = "component_id";

    // Activity 跳转时传递的页面 uri
    public static final String PAGE_URI = "page_uri";

    // Activity 跳转时传递的 event name
    public static final String EVENT_NAME = "event_name";

    // Activity 跳转时传递的 event param
    public static final String EVENT_PARAM = "event_param";

    // Activity 跳转时传递的 classPath
    public static final String CLASS_PATH = "class_path";

    // Activity 跳转时传递的 event provider name
    public static final String PROVIDER_NAME = "provider_name";

    // Activity 跳转时传递的 event provider type
    public static final String PROVIDER_TYPE = "provider_type";

    // Activity 跳转时传递的 receiveEvent 方法是否要放到线程池里运行
    public static final String IS_RUN_IN_THREAD = "is_run_in_thread";

    /**
     * Event name triggered after a provider is added; its param holds PROVIDER_NAME.
     */
    public static final String EVENT_PROVIDER_ADDED = "event_provider_added";

    // ActionOnDestroy 的一些取值
    public static final String ACTION_ON_DESTROY = "action_on_destroy";
    /**
     * Any other value, including the default 0, means no action on destroy.
     */
    public static final int GO_PAGE_ON_DESTROY = 1;
    public static final int TRIGGER_EVENT_ON_DESTROY = 2;
    public static final int ADD_PROVIDER_ON_DESTROY = 3;

    /**
     * Local broadcast action sent by the fragment and matched by the receiver's filter.
     */
    public static final String ACTION_DYNAMIC_MODULE_INSTALLED = "action_dynamic_module_installed";
}
