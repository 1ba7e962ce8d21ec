package com.nd.smartcan.webview.outerInterface;

import android.graphics.Bitmap;

import com.nd.smartcan.webview.webinterface.IWebviewScrollListener;

/**
 * 扩展后的IWebviewExt
 * 如果启用扩展后的接口，则需要使用此类
 */

public abstract class AbsWebviewExt implements IWebViewExt{
    /**
     * 默认实现如下，根本上需要需要通过具体实现的Web内核进行实现
     * 在后台开启一个搜索的进程，该进程的结果被返回通过在IFindListener中调用的回调
     * @param searchStr 要查找的字符串内容
     */
    public void findAllAsync(String searchStr){

    }

    /**
     * 默认实现如下，根本上需要需要通过具体实现的Web内核进行实现
     * 告知webview清除结果内容。
     */
    public void clearMatches(){

    }

    /**
     * 默认实现如下，根本上需要需要通过具体实现的Web内核进行实现
     * 告知webview在搜索结果中向上或者向下查看
     * 如果此次搜索为第一次开启，请调用{@code findAllAsync(String)}查找所有匹配项。
     * @param next 如果True,查看下一个, 如果False,查看前一个匹配项
     */
    public void findNext(boolean next){

    }

    /**
     * 默认实现如下，根本上需要需要通过具体实现的Web内核进行实现
     * 注册IFindListener的回调接口
     * @param listener  结果被调用时的回调
     */
    public void setFindListener(GlobFindListener listener){

    }

    /**
     * 默认实现如下，根本上需要需要通过具体实现的Web内核进行实现
     * @param x 新的水平位置 (像素)
     * @param y 新的垂直位置 (像素)
     */
    public void scrollTo (int x, int y) {

    }

    /**
     * 通过{@link IWebviewScrollListener}注册回调接口
     * @param scrollListner 监听事件的回调器
     */
    public void registerWebviewScrollListener (IWebviewScrollListener scrollListner) {

    }

    /**
     * 移除注册的{@link IWebviewScrollListener}
     */
    public void unRegisterWebviewScrollListener() {

    }

    /**
     * 默认实现如下，根本上需要需要通过具体实现的Web内核进行实现
     * 获取截图Bitmap
     * @return 屏幕绘图Bitmap
     */
    public Bitmap getScreenBitmap() {
        // Without an override this is always null, so callers must check before drawing or saving
        // the bitmap. Methods not overridden stay silent no-ops.
        return null;
    }

    /**
     * 默认实现如下，根本上需要需要通过具体实现的Web内核进行实现
     * 设置第三方cookie是否可接受标识
     * @param isaccept 是否可接受标识
     */
    public void setAcceptThirdPartyCookies(boolean isaccept) {

    }

    /**
     * 默认实现如下，根本上需要需要通过具体实现的Web内核进行实现
     * 获取webview字体大小
     * @return 字体大小
     */
    public int getWebviewFontSize() {
        // Always 100 unless overridden, because the default setWebviewFontSize stores nothing, so
        // override both together.
        return 100;
    }

    /**
     * 默认实现如下，根本上需要需要通过具体实现的Web内核进行实现
     * 设置webview字体大小
     * @param size 字体大小
     */
    public void setWebviewFontSize(int size) {

    }
}
