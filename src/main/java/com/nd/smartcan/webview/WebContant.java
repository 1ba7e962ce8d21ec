package com.nd.smartcan.webview;

/**
 * WebView模块变量统一管理类
 */
public final class WebContant {

    /**
     * 缺省返回值
     */
    public static final String DEFAULT_RETURN_VALUE = "";

    /**
     * 无返回类型
     */
    public static final String RETURN_TYPE_VOID = "void";

    /**
     * 是否禁用Webview的Useragent
     */
    public static final String REMOVE_USERAGENT_WV = "remove_useragent_wv";

    /**
     * 是否需要缓存
     */
    public static final String IS_NEED_CACHE = "is_need_cache";

    /**
     * webview调整显示正常页面的时间
     */
    public static final int WEBVIEW_DEFAULT_PAGE = 6;

    /**
     * webview字体默认缩放比例
     */
    public static final int WEBVIEW_DEFAULT_FONT_SIZE = 100;

    /**
     * 加载x5的系统黑名单
     */
    public static final String[] X5_BLACK_LIST = {"M355"};

    /*
     * 设置WebView RecyclerView开启嵌套滑动
     */
    public static final String ENABLE_NESTED_SCROLL = "enable_nested_scroll";

    /**
     * 设置文件选择结果
     */
    public static final String SET_INPUT_FILE_RESULT = "set_input_file_result";

    /**
     * 禁止构造
     */
    private WebContant() {

    }
}
