package com.nd.android.sdp.im.boxparser.library;

/**
 * 持有 {@link Config} 的根视图，子元素沿父视图向上找到它取配置
 */
public interface Configable {

    Config getConfig();

    /**
     * @return 宽度是否随内容自适应
     */
    boolean isAutoWidth();
}
