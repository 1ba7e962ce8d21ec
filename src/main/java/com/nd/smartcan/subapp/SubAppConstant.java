/*
 * Holds the shared keys and values for sub-app code: broadcast actions, intent extra keys,
 * fragment tags, service status strings, request parameter names, and type identifiers.
 * SubAppActivity and ChangeBroadcastReceiver depend on the same action strings and the same
 * UNIQUE_ID and ACTIVITY_MESSAGE keys, so changing a value here changes both ends at once.
 * FLAG_DEFAULT_FRAGMENT and FLAG_DEFAULT_FRAGMENT_BUSINESS act both as fragment tags and as the
 * only flags that changeFragment accepts.
 */
package com.nd.smartcan.subapp;

public class SubAppConstant {
    /**
     * The value is concatenated at compile time, and each segment keeps its trailing carriage
     * return, so consumers receive those characters as part of the string.
     */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCo+aPAcc//R+guu5gcwBQakASO\r" +
            "+jwSIywpBoBpCTKLOF3gX/4ZNpIYTwiFDcNOpfl+NbmChLGqPu2solVJy3ZgQdUn\r" +
            "chTK5uQ4b3Il/KfcFyoKtCUZgPHJZoFY4E46JlRgsuB1zZ/Iiu9giFxEh55V2XBj\r" +
            "dXKwzkAkOjL7yrr77QIDAQAB\r";
    //下载缓存目录
    public static final String CACHE_DOWNLOAD_FOLDER = "LightDownload";
    //解压目录中文件夹的名称
    public static final String UNZIP_FOLDER_NAME = "files";
    //正在下载中的文件后缀
    public static final String DOWNLOAD_FILE_SUFFIX = ".temporary";

    /**服务的状态**/
    public static final  String SERVICE_STATUS = "service_status";
    public static final  String IS_SILENCE = "is_silence";

    /*查询本高度*/
    public static final  String SERVICE_STATUS_QUERY_SUCCESS = "service_status_query_success";
    /**
     * Each service stage below has a success and a fail status, and most have an in-progress "ing"
     * status; only the update-finish stage has no in-progress value.
     */
    public static final  String SERVICE_STATUS_QUERY_FAIL = "service_status_query_fail";
    public static final  String SERVICE_STATUS_QUERY_ING = "service_status_query_ing";

    /*更新组件配置*/
    public static final  String SERVICE_STATUS_UPDATE_CONFIG_SUCCESS = "service_status_update_config_success";
    public static final  String SERVICE_STATUS_UPDATE_CONFIG_FAIL = "service_status_update_config_fail";
    public static final  String SERVICE_STATUS_UPDATE_CONFIG_ING = "service_status_update_config_ing";

    /*下载解压*/
    public static final  String SERVICE_STATUS_DOWN_SUCCESS = "service_status_down_success";
    public static final  String SERVICE_STATUS_DOWN_FAIL = "service_status_down_fail";
    public static final  String SERVICE_STATUS_DOWN_ING = "service_status_down_ing";
    /**
     * Unlike the status strings around it, this value has no service_status_ prefix.
     */
    public static final  String SERVICE_DOWN_PROCESS_VALUE = "down_process_value";

    /*文件重命名完成*/
    public static final  String SERVICE_STATUS_RENAME_SUCCESS = "service_status_rename_success";
    public static final  String SERVICE_STATUS_RENAME_FAIL = "service_status_rename_fail";
    public static final  String SERVICE_STATUS_RENAME_ING = "service_status_rename_ing";

    /*网络校验完成*/
    public static final  String SERVICE_STATUS_VERIFY_SUCCESS = "service_status_verify_success";
    public static final  String SERVICE_STATUS_VERIFY_FAIL = "service_status_verify_fail";
    public static final  String SERVICE_STATUS_VERIFY_ING = "service_status_verify_ing";

    /*更新完成*/
    public static final  String SERVICE_STATUS_UPDATE_FINISH_SUCCESS = "service_status_update_finish_success";
    public static final  String SERVICE_STATUS_UPDATE_FINISH_FAIL = "service_status_update_finish_fail";



    /* **** END **** */

    public static final int TYPE_NO_LIGHT_APP = -1;


    /**
     * 服务消息的广播动作
     */
    public static final  String SERVICE_MESSAGE_ACTION = "service_message_action";
    /**
     * 标记flag，变化fragment
     */
    public static final  String ACTIVITY_CHANGE_FRAGMENT_ACTION = "activity_change_fragment_action";
    /**
     * 标记flag，修改显示信息
     */
    public static final  String ACTIVITY_CHANGE_MESSAGE_ACTION = "activity_change_message_action";




    /**通过activity 传递的消息信息**/
    public static final  String  ACTIVITY_MESSAGE_FLAG = "activity_message_flag";

    /**
     * Used for two purposes: as the broadcast extra that ChangeBroadcastReceiver reads for message
     * updates, and as the argument key under which SubAppActivity passes the last message to a new
     * DefaultFragment.
     */
    public static final  String  ACTIVITY_MESSAGE = "message";




    /******声明的所有一些动作来源常量*****/

    /**提示****/
    public static final String PROTOCOL_FLAG = "sub_app";

    /**启动时候，更新组件唯一的标识参数**/
    public static final String UNIQUE_ID = "unique_id";

    public static final String UNIQUE_IDS = "unique_ids";


    /**
     * Serves as the fragment tag for DefaultFragment and as the ACTIVITY_MESSAGE_FLAG value that
     * makes changeFragment show a fresh DefaultFragment.
     */
    public static final String FLAG_DEFAULT_FRAGMENT = "flag_default_fragment";

    /**
     * Serves as the tag for the fragment from IBusinessControl.getFragment and as the flag that
     * requests it; changing either tag string also changes which broadcast flag is accepted.
     */
    public static final String FLAG_DEFAULT_FRAGMENT_BUSINESS = "flag_default_fragment_business";


    public static final String START_UPDATE_SUB_APP_ACTION = "start_update_sub_app_action";


    /****END******/


    /****post传递参数****/
    public static final String COMPONENT_ID = "component_id";

    /****END ****/




    /*get参数****/

    public static final String LITE_APP_HOST = "lite_app_host";

    public static final String CS_URL = "cs_url";

    public static final String SERVICE_URL = "service_url";

    public static final String SUB_APP_MANAGE = "sub_app_manage";

    /*****END*****/




    //**********T.S.类型常量解析START**************//

    public static final int HTML = 0;
    /**
     * Evaluates to 1 as a compile-time constant, so it stays one above HTML if HTML changes.
     */
    public static final int REACT = HTML + 1;

    public static final String GET = "get";
    public static final String POST = "post";

    public static final String COMPONENT = "component";
    public static final String WIDGET = "widget";

    public static final String LOCAL_H5 = "local-h5";
    public static final String ONLINE_H5 = "online-h5";
    public static final String REACT_ANDROID = "react-android";

    /**
     * Relative paths with no leading slash, so they only make sense when joined to some base
     * directory.
     */
    public static final String H5_APP_DIRECTORY = "app_factory/h5_app";
    public static final String SALT = "^8";
    public static final String REACT_APP_DIRECTORY = "app_factory/react_app";

    //**********T.S.类型常量解析END**************//


}
