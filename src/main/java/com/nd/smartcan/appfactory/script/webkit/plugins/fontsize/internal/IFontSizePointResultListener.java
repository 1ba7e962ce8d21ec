package com.nd.smartcan.appfactory.script.webkit.plugins.fontsize.internal;

/**
 * Receives the node picked when a touch on FontSizeView ends.
 */
public interface IFontSizePointResultListener {


    /**
     * 选中的 index下标 ，以 及值
     *
     * @param position
     * @param value
     */
    void onPointResult(int position, Object value);

}
