package com.nd.smartcan.webview.outerInterface;

/**
 * 页面元素长按的处理
 */
public interface IElementLongPress {

    /**
     * @param src 长按的元素地址(如图片的src)
     * @return 返回给js的结果
     */
    String onElementLongPress(String src);
}
