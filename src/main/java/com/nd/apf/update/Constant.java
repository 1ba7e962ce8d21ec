/*
 * Holds the shared constants of the update module: broadcast action names, keys for preferences,
 * intents and provider data, download event and order-code values, patch settings and default
 * intervals, plus the UpdateState enum listing check, download and patch states. Nothing here
 * runs, so each reader and writer of a key must use the same literal, and changing a value changes
 * what is matched. Several constants hold equal strings under different names. Most key groups
 * keep one style, either snake_case or a leading dot, and new entries fit their group.
 */
package com.nd.apf.update;

/**
 * @file 常量
 */
public final class Constant {

    /**
     * 异常上报模块的名字
     */
    public static final String EXCEPTION_MODULE = "sdp-common-update";

    /**
     * 更新包下载广播
     */
    public static final String ACTION_DOWNLOAD_BROADCAST = "intent.action.download.broadcast";

    /**
     * 设置中断页面的broadcast
     */
    public static final String ACTION_SET_INTERRUPT_PAGE_BROADCAST =
            "intent.action.set.interrupt.page.broadcast";

    /**
     * 需要更新
     */
    public static final String ACTION_NEED_UPDATE_BROADCAST =
            "intent.action.need.update.broadcast";

    /**
     * UpdateActivity销毁
     */
    public static final String ACTION_UPDATE_ACTIVITY_DESTROYED =
            "intent.action.update.activity.destroyed.broadcast";


    /**
     * 更新包补丁变更广播
     */
    public static final String ACTION_PATCH_BROADCAST =
            "intent.action.patch.broadcast";

    /**
     * SharedPreference中key值
     * 下载时，操作顺序的code值，取值如VALUE_ORDER_CODE_STATUS_CREATE，
     * VALUE_ORDER_CODE_STATUS_PAUSE，VALUE_ORDER_CODE_STATUS_REMOVE
     */
    public static final String KEY_DOWN_ORDER_CODE = "key_down_order_code";

    /**
     * 下载UI回调中的事件值，如：forceUpdate
     */
    public static final String KEY_UI_DOWN_EVENT = "ui_click_event";

    /**
     * 设置中断页面的key
     */
    public static final String KEY_INTERRUPT_PAGE_URL = ".KEY_INTERRUPT_PAGE_URL";

    /**
     * 设置中断页面Activity的key
     */
    public static final String KEY_INTERRUPT_CLASS_NAME = ".KEY_INTERRUPT_CLASS_NAME";

    /**
     * 是否有新版本更新：自定义action
     */
    public static final String CHECK_UPDATE_VERSION =
            "cmp://com.nd.smartcan.appfactory.demo.main_component/check_have_new_version";

    /**
     * 检查结果返回的key值
     */
    public static final String CHECK_UPDATE_VERSION_BOOL_RESULT = "have_new_version";


    /**
     * define for UpdateInfo
     */
    public static final String UPDATE_HOST = "update_host";
    /**
     * Like UPDATE_HOST, these are undotted snake_case keys; KEY_VERSION_INFO_CHECKSUM and
     * PATCH_CHECKSUM are different strings, so a checksum written under one key is not read back
     * under another.
     */
    public static final String VERSION_URL = "version_url";
    public static final String CHECKSUM = "checksum";
    /**
     * NEW_APK_FILE_PATH, PATCH_NEWAPK_PATH and KEY_NEW_APK_PATH are three distinct literals, so
     * each site must read with the same constant it wrote with.
     */
    public static final String NEW_APK_FILE_PATH = "new_apk_file_path";
    public static final String OLD_APK_FILE_PATH = "old_apk_file_path";

    /**
     * 通知栏的下载状态
     */
    public enum UpdateState {
        /**
         * 最新版本，无需升级
         */
        CHECK_UPDATE_LATEST,

        /**
         * app自身进行版本升级或检查时,向组件检查升级时,请求地址有错误或错误
         */
        CHECK_UPDATE_REQUEST_ERROR,

        /**
         * app自身进行版本升级或检查时,向组件检查升级时,发生异常
         */
        CHECK_UPDATE_EXCEPTION,

        /**
         * 强制更新 已经有新版本更新，邀请用户强制升级
         */
        CHECK_UPDATE_FORCE_UPDATE,

        /**
         * 非强制更新 已经有新版本更新，邀请用户非强制升级
         */
        CHECK_UPDATE_UNFORCE_UPDATE,

        /**
         * 下载开始 用于创建通知栏，告诉用户已经开始下载，并显示进度
         */
        DOWNLOAD_BEGIN,

        /**
         * 下载开始失败 用于告诉用户开始失败，取消通知栏显示
         */
        DOWNLOAD_BEGIN_FAIL,

        /**
         * 下载等待 告诉用户正在等待下载，更新通知栏描述
         */
        DOWNLOAD_WAIT,

        /**
         * 正在下载 正在下载,提供进度
         */
        DOWNLOADING,

        /**
         * 下载自动暂停(暂停原因：如磁盘空间不足，或者网络断掉)
         */
        DOWNLOAD_AUTO_PAUSE,

        /**
         * 下载手动暂停
         */
        DOWNLOAD_MANUAL_PAUSE,

        /**
         * 下载手动停止
         */
        DOWNLOAD_STOP,

        /**
         * 下载失败
         */
        DOWNLOAD_FAILED,

        /**
         * 下载结束
         */
        DOWNLOAD_FINISH,

        /**
         * 下载任务销毁
         */
        DOWNLOAD_DESTROY,


        /**
         * 差分失败,替换成功
         */
        PATCH_FAIL,

        /**
         * 差分成功
         */
        PATCH_SUCCESS,

        /**
         * 差分中
         */
        PATCHING,
    }

    /**
     * KEY_DOWN_ORDER_CODE 用户操作下载的事件，所对应到代码中类中操作方法的方法名，用于调通用方法
     */
    public static final String DOWN_EVENT_FORCEUPDATE = "forceUpdate";
    /**
     * With DOWN_EVENT_FORCEUPDATE these are the camelCase event strings of the kind the
     * KEY_UI_DOWN_EVENT comment gives as its example.
     */
    public static final String DOWN_EVENT_DEFAULTUPDATE = "defaultUpdate";
    public static final String DOWNLOAD_EVENT_RETRY = "retryDownload";


    /**
     * 下载时，操作顺序的code值
     */
    public static final String VALUE_ORDER_CODE_STATUS_CREATE = "value_order_code_status_create";
    /**
     * With CREATE these are the order-code values; STOP and NETWORK_CHANGE are absent from the
     * KEY_DOWN_ORDER_CODE comment but share the value_order_code_status_ prefix.
     */
    public static final String VALUE_ORDER_CODE_STATUS_PAUSE = "value_order_code_status_pause";
    public static final String VALUE_ORDER_CODE_STATUS_REMOVE = "value_order_code_status_remove";
    public static final String VALUE_ORDER_CODE_STATUS_STOP = "value_order_code_status_stop";
    public static final String VALUE_ORDER_CODE_STATUS_NETWORK_CHANGE = "value_order_code_status_network_change";

    /**
     * about Patch
     */
    public static final String IS_PATCH_SUCCESS = "is_patch_success";
    /**
     * PATCH_TOOL is only a key string, while the two PATCH_TOOL_ constants after it identify two
     * public binary-diff tools, xdelta3 and archive-patcher.
     */
    public static final String PATCH_TOOL = "patch_tool";
    public static final String PATCH_TOOL_XDELTA3 = "xdelta3";
    public static final String PATCH_TOOL_ARCHIVE_PATCHER = "archive-patcher";
    /**
     * These snake_case patch keys are distinct from the dotted KEY_VERSION_INFO_PATCH_ keys below,
     * which carry the fields of each entry in a version's patch list.
     */
    public static final String PATCH_FILE_PATH = "patch_file_path";
    public static final String PATCH_CHECKSUM = "patch_checksum";
    public static final String PATCH_SIZE = "patch_size";
    public static final String PATCH_DOWNLOAD_URL = "patch_download_url";
    /**
     * Unlike the rest of this group the value is camelCase, and it differs from the
     * new_apk_file_path held by NEW_APK_FILE_PATH.
     */
    public static final String PATCH_NEWAPK_PATH = "newApkPath";

    /**
     * 私有全局环境 metamsg的key
     */
    public static final String Apf_Private_Test_Safe_Mode = "apf-private-test-safe-mode";
    /**
     * Equal by value to PROVIDER_KEY_ENV_CLIENT and CONFIG_ENV_CLIENT, so changing one alone
     * splits lookups that currently agree.
     */
    public static final String ENV_CLIENT_KEY = "env_client";
    /**
     * Read as milliseconds, 30 * 60 * 1000 = 1,800,000 is 30 minutes; the product is computed in
     * int and then widened to long, which is exact here because it stays far below
     * Integer.MAX_VALUE.
     */
    public static final long DEFAULT_CHECK_UPDATE_INTERVAL = 30 * 60 * 1000;

    /**
     * 定义一个默认进度回调的时间间隔
     */
    public static final long DEFAULT_PROGRESS_INTERVAL = 1000L;

    /**
     * 灰度环境下的UpdateHost
     */
    @Deprecated
    public static final String DEFAULT_UPDATE_HOST = "http://update-host.example/client";

    //上次请求的时间
    public static final String LAST_REQUEST_TIME = "last_request_time";

    //DONT REMIND UPDATE
    public static final String KEY_DONT_REMIND_UPDATE_INTERVAL = "dont_remind_update_interval";
    //NEXT UPDATE TIME
    public static final String KEY_NEXT_UPDATE_TIMEMILLIS = "next_update_timeMillis";
    //是否显示菊花
    public static final String SHOW_DIALOG_NEXT_TIME = "show_dialog_next_time";
    public static final String IS_SHOW_TIP = "is_show_tip";

    public static final String KEY_IS_DEFAULT_UPDATE_SHOW_UI = "is_default_update_show_ui";
    /**
     * The two check-network keys differ only by their default versus gray_V1 suffix, so each names
     * a separate value.
     */
    public static final String KEY_CHECK_NETWORK_DEFAULT = "defaultCheckNetwork";
    public static final String KEY_CHECK_NETWORK_GRAY_V1 = "checkNetwork_gray_V1";
    public static final String KEY_UPDATA_GAP_MINUTE = "updataGapMinute";

    public static final String SP_NAME = "sp_apf_update";
    public static final String HTTP_BAIDU = "https://www.baidu.com";
    public static final String MSG_RemoteUrl = "remoteUrl";


    /**update_download的事件参数**/
    public static final String KEY_VERSION_INFO_ID = ".KEY_VERSION_INFO_ID";
    /**
     * These dotted keys carry one version record: id, code, name, description, download URL,
     * checksum, size, force flag and patch list, whose entries use the four
     * KEY_VERSION_INFO_PATCH_ keys below.
     */
    public static final String KEY_VERSION_INFO_CODE = ".KEY_VERSION_INFO_CODE";
    public static final String KEY_VERSION_INFO_NAME = ".KEY_VERSION_INFO_NAME";
    public static final String KEY_VERSION_INFO_DESCRIBE = ".KEY_VERSION_INFO_DESCRIBE";
    public static final String KEY_VERSION_INFO_DOWNLOAD_URL = ".KEY_VERSION_INFO_DOWNLOAD_URL";
    public static final String KEY_VERSION_INFO_CHECKSUM = ".KEY_VERSION_INFO_CHECKSUM";
    public static final String KEY_VERSION_INFO_SIZE = ".KEY_VERSION_INFO_SIZE";
    public static final String KEY_VERSION_INFO_IS_FORCE_UPDATE = ".KEY_VERSION_INFO_IS_FORCE_UPDATE";
    public static final String KEY_VERSION_INFO_PATCH_LIST = ".KEY_VERSION_INFO_PATCH_LIST";
    public static final String KEY_VERSION_INFO_PATCH_ORIGIN_CHECKSUM = ".KEY_VERSION_INFO_PATCH_ORIGIN_CHECKSUM";// 基于哪个origin版本的patch
    public static final String KEY_VERSION_INFO_PATCH_CHECKSUM = ".KEY_VERSION_INFO_PATCH_CHECKSUM";// 该patch文件自身的md5
    public static final String KEY_VERSION_INFO_PATCH_SIZE = ".KEY_VERSION_INFO_PATCH_SIZE";// 该patch文件自身的size
    public static final String KEY_VERSION_INFO_PATCH_DOWNLOAD_URL = ".KEY_VERSION_INFO_PATCH_DOWNLOAD_URL";// 该patch文件自身的downloadUrl

    /**
     * A second run of dotted keys, covering download status, progress, file paths, patch results,
     * failure messages and network changes, in the same leading-dot style as the version-info
     * keys.
     */
    public static final String KEY_DOWN_STATUS = ".KEY_DOWN_STATUS";
    public static final String EXTRA_VERSION_INFO = ".EXTRA_VERSION_INFO";
    public static final String KEY_DOWNLOAD_PROGRESS = ".KEY_DOWNLOAD_PROGRESS";
    public static final String KEY_PROGRESS_INTERVAL = ".KEY_PROGRESS_INTERVAL";      // 进度变化间隔回调事件
    public static final String KEY_IS_DOWN_FILE = ".KEY_IS_DOWN_FILE";                 // Activity在展示的时候，是不是已经开始下载任务
    public static final String KEY_LOCAL_FILE_PATH = ".KEY_LOCAL_FILE_PATH";
    public static final String KEY_DOWNLOAD_URL = ".KEY_DOWNLOAD_URL";
    public static final String KEY_IS_PATCH = ".KEY_IS_PATCH";
    public static final String KEY_PATCH_MESSAGE = ".KEY_PATCH_MESSAGE";
    public static final String KEY_NEW_APK_PATH = ".KEY_NEW_APK_PATH";
    public static final String KEY_FAIL_MESSAGE = ".KEY_FAIL_MESSAGE";
    public static final String KEY_EXTRA = ".KEY_EXTRA";
    public static final String KEY_NETWORK_CHANGE_FLAG = ".KEY_NETWORK_CHANGE_FLAG";
    public static final String KEY_NETWORK_CHANGE_TYPE = ".KEY_NETWORK_CHANGE_TYPE";
    /**
     * Unlike its dotted neighbours this key is the undotted PascalCase literal
     * DownloadFailedResult, outside the .KEY_ pattern of this group.
     */
    public static final String KEY_DOWNLOAD_FAILED_REASON = "DownloadFailedResult";
    public static final String KEY_IS_DOWN_IN_NOT_WIFI = ".KEY_IS_DOWN_IN_NOT_WIFI";
    public static final String KEY_IS_GO_INTERRUPT_PAGE = ".KEY_IS_GO_INTERRUPT_PAGE";
    /**
     * These three dotted keys are unrelated strings to the undotted LAST_REQUEST_TIME, although
     * all of them concern the last request.
     */
    public static final String LAST_REQUEST_VERSION_CODE = ".LAST_REQUEST_VERSION_CODE";
    public static final String LATEST_VERSION_CODE = ".LATEST_VERSION_CODE";
    public static final String IS_LAST_REQUEST_FORCE = ".IS_LAST_REQUEST_FORCE";
    public static final String UPDATE_RECEIVER_PERMISSION = ".permission.APPFACTORY_UPDATE_NETWORK_RECEIVE_BROADCAST";

    /**
     * EXT_ProviderModule的相关参数
     * ProviderKey
     */
    public static final String PROVIDER_NAME = "com.apf.user.portrait.provider";
    /**
     * The literal spells the word as protrait, unlike portrait in PROVIDER_NAME, so code must use
     * this constant rather than retyping the string.
     */
    public static final String PROVIDER_KEY_NAME = "user_protrait";
    public static final String PROVIDER_KEY_BUILD_CODE = "build_code";
    public static final String PROVIDER_KEY_PLATFORM = "platform";
    public static final String PROVIDER_KEY_LANGUAGE = "language";
    public static final String PROVIDER_KEY_CHANNEL = "channel";
    public static final String PROVIDER_KEY_DEVICE_MODEL_ID = "device_model_id";
    public static final String PROVIDER_KEY_VERSION_NAME = "version_name";
    public static final String PROVIDER_KEY_BUILD_CONFIG = "build_configuration";
    public static final String PROVIDER_KEY_SYSTEM_VERSION = "system_version";
    public static final String PROVIDER_KEY_DISK_SPACE = "disk_space";
    public static final String PROVIDER_KEY_PACKAGE_NAME = "package_name";
    public static final String PROVIDER_KEY_GEOGRAPHIC = "geographic";
    public static final String PROVIDER_KEY_EXT_FIELDS = "ext_fields";
    /**
     * Equal by value to ENV_CLIENT_KEY and CONFIG_ENV_CLIENT.
     */
    public static final String PROVIDER_KEY_ENV_CLIENT = "env_client";
    /**
     * Appends .filter to PROVIDER_NAME, just as EXT_PROVIDER_FILTER_NAME appends .filter to
     * EXT_PROVIDER_NAME; the provider and ext-provider pairs are different strings.
     */
    public static final String PROVIDER_FILTER_NAME = "com.apf.user.portrait.provider.filter";

    /**
     * CONFIG KEY
     * AppFactory中使用的配置信息
     */
    public static final String CONFIG_ENV_CLIENT = "env_client";
    /**
     * CONFIG_STAGE is the stage key that the generated-G comment below names, together with env,
     * as excluded.
     */
    public static final String CONFIG_STAGE = "stage";

    /**
     * 扩展用户画像包名
     */
    public static final String EXT_PROVIDER_NAME = "com.apf.user.portrait";

    /**
     * 扩展用户画像过滤项
     */
    public static final String EXT_PROVIDER_FILTER_NAME = "com.apf.user.portrait.filter";

    /**
     * 生成的G xml中
     * appfactory的KEY除开 stage和env之外的key
     * 包含生成的I18N
     */
    public static final String G_ZHCN_COMPONENTS_BUILD = "com.nd.smartcan.appfactory.generate.G_zhCN_components_build";
    /**
     * Differs from the zh-CN constant only in its G_en versus G_zhCN segment; both are dotted
     * names under com.nd.smartcan.appfactory.generate.
     */
    public static final String G_EN_COMPONENTS_BUILD = "com.nd.smartcan.appfactory.generate.G_en_components_build";


    public static final String KEY_MAIN_COMPONENT = "com.nd.smartcan.appfactory.demo.main_component";

    /**
     * 进入应用退出事件
     */
    public static final String EVENT_EXIT_APPLICATION = "event_exit_application";
    /**
     * Separate from EVENT_EXIT_APPLICATION: this is the broadcast action, following the
     * intent.action.*.broadcast pattern shared by most ACTION_ constants.
     */
    public static final String ACTION_EXIT_APPLICATION = "intent.action.exit.application.broadcast";

    /**
     * 进入交互界面通知事件
     */
    public static final String ACTION_GO_INTERRUPT_PAGE_BROADCAST = "intent.action.go.interrupt.page.broadcast";

    /**
     * 强制更新下载的action
     */
    public static final String ACTION_UPDATE_DOWNLOAD = "com.nd.android.common.update.intent.action.ACTION_FORCE_UPDATE";

    /**
     * Activity 中中断页面的Key
     */
    public static final String VALUE_INTERRUPT_PAGE_URL = "cmp://com.nd.smartcan.appfactory.demo.main_component/newupdate";
}
