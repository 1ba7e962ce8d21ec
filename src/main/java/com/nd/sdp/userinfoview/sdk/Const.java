/*
 * Event keys, storage names, status codes and API path templates shared across the SDK. The class
 * is final with a private constructor, so it only serves as a namespace for static constants, and
 * its nested classes group related codes and paths.
 */
package com.nd.sdp.userinfoview.sdk;

public final class Const {

    private Const() {
    }

    public static final String EVENT_CLICK_PERSON_AVATAR_PRE = "uiv_click_avatar_pre"; //点击前触发
    public static final String EVENT_CLICK_PERSON_AVATAR_PRE_RESULT = "uiv_click_avatar_pre_result"; //点击后返回触发
    public static final String EVENT_KEY_UID = "uid"; //用户uid，参数
    public static final String EVENT_KEY_COMPONENT = "component"; //用户点击组件key，参数
    public static final String EVENT_CLICK_PERSON_AVATAR = "uv_on_click_person_avatar"; //点击触发

    public static final String NORMAL_REFRESH_TYPE = "normal";//用户刷新类型

    /**
     * An int -1 that widens to long -1 when compared with the long uids used elsewhere.
     */
    public static final int INVALID_UID = -1;
    public static final String INVALID_DENTRY_ID = "-1";
    public static final String UNKNOWN_HOST = "unknown_host";
    /**
     * 24 * 60 * 60 = 86400 seconds, which is one day.
     */
    public static final int DEFAULT_EXPIRATION_SECOND = 24 * 60 * 60;
    /**
     * The same day in milliseconds: 86400 * 1000L = 86,400,000, and the L makes the product a
     * long.
     */
    public static final long EXPIRE_DURATION = DEFAULT_EXPIRATION_SECOND * 1000L;
    public static final String SEPARATOR = "@@";
    public static final String TAG_PREFIX = "UIV";
    public static final String HOST = "host";
    public static final String HTTP_HEAD_SDK_GIT_REVERSION = "uivs-git-revision";
    public static final String HTTP_HEAD_SDK_POM_VERSION = "uivs-pom-version";
    public static final String PLATFORM = "Android";
    public static final String SP_FILE = "user-info-view";
    public static final String MODEL_HOST = "model_host";

    public static final String PROPERTY_CACHE_EXPIRATION_SECOND = "uv_cache_expiration_second";
    /**
     * 网络请求的userUid 数量上限
     */
    public static final int MAX_REQUEST_UID_COUNT = 20;

    /**
     * 页面整体数据返回状态
     */
    public @interface DataCallbackStatusEnum {

    }

    /**
     * 根据templateId和拉取的uids从Cache中拿数据获取组件版本
     */
    public static final class CacheDataStatus {
        /**
         * CacheDataStatus codes 0 to 4 are plain ints compared by value, so a new code needs a
         * number not already used here.
         */
        public static final int NO_CACHE = 0;//该uid没有数据
        public static final int CACHE_EXPIRE = 1;//该uid数据过期，需去后台请求
        public static final int NORMAL = 2; //该uid数据正常
        public static final int NO_DATA = 3;//该uid的缓存数据存在，但是是无效数据
        public static final int SOME_NO_CACHE = 4;//该uid中有些是有效数据、有些数据不存在，需要重新拉去服务器数据刷新整个页面
    }

    /**
     * 页面整体数据结果反馈
     */
    public static final class DataCallbackStatus {
        /**
         * DataCallbackStatus reuses 0 to 2 in a separate range, so a bare value does not tell
         * which of the two classes it belongs to.
         */
        public static final int NORMAL = 0;
        public static final int NO_REFRESH = 1; //有恢复缓存，并且不需要再去获取新q的数据刷新
        public static final int SOME_REFRESH = 2;
    }

    public static final class Api {
        /**
         * A private constructor here too, since Api holds only endpoint paths.
         */
        private Api() {
        }

        public static final String USER_INFO = "/client/users/items/actions/query";
        /**
         * ${platform} and ${componentKeys} are placeholders that have to be replaced before this
         * path is requested.
         */
        public static final String TEMPLATES = "/templates/${platform}/items?component_keys=${componentKeys}";
        /**
         * Only ${platform} needs replacing in this path.
         */
        public static final String TEMPLATE_UPDATE_TIME = "/templates/${platform}/update_time";
        public static final String REFRESH_USER_DATA =  "/caches/source_types/users/actions/refresh";
    }

    public static final String COMPONENT_ID = "com.nd.sdp.component.userinfo-view-single-app";
    /**
     * %d is a format placeholder, so the name must be completed with a number before use.
     */
    public static final String SP_INTERCEPTION_LOG = "interception_log_list_%d";
    public static final String PROPERTY_UPDATE_TIME_EXPIRE_SECOND = "uv_update_time_expire_second";
    public static final String KEY_NEW_LANG = "new_lang";

    /**
     * 组件是否需要注销用户
     */
    public static final String PROPERTY_NEED_CANCELED_USER = "uv_need_cancel_user";
    /**
     * 最终跳转的组件的key
     * ${模板id}
     * 例子:com.nd.sdp.component.contacts-member-view
     */
    public static final String MY_PAGE_URL = "my_page_url";
}
