package com.nd.android.sdp.im.boxparser.flexbox.parser;

import android.view.ViewGroup;

import com.nd.android.sdp.im.boxparser.flexbox.element.ElementView;
import com.nd.android.sdp.im.boxparser.flexbox.exception.ParseException;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;

import java.util.List;

/**
 * IParser
 *
 */
public interface IFlexBoxParser {
    /**
     * 调用解析code代码
     * 
     * @param elementRoot
     *            存放element的容器ViewGroup
     * @param code
     *            html+css的自定义代码
     */
    List<ElementView> parse(ViewGroup elementRoot, String code, Config config, String jsonStr)
            throws ParseException;

    /**
     * 释放资源
     */
    void destroy();
}
