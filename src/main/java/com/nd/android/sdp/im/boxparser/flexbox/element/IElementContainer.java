package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;

import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;

import org.jsoup.nodes.Element;

import java.util.List;

/**
 * 容器元素：解析子元素，并给出其中全部的叶子元素
 */
public interface IElementContainer {

    void parseChildren(Context context, Element element, Config config);

    /**
     * @return 叶子元素（嵌套容器已展开）
     */
    List<ElementView> getChildren();
}
