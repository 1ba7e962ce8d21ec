package com.nd.component;

import com.nd.smartcan.appfactory.businessInterface.IContainerPageItem;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

/**
 * 附加到 Tab 中的页面 用于保存控制页面的显示还是隐藏的 如果不想显示,请设置 visible=false
 */
public final class TabPageInfo implements IContainerPageItem {

    /** pageUri 页面跳转的模式 */
    private PageUri pageUri;
    /** 不带参数的url */
    private String urlWithoutParameters;
    /** 参数信息 */
    private Map<String, String> param;

    /** 是否可见 */
    private boolean visible;

    /**
     * Optional listener. When it is null, visibility changes are only stored.
     */
    private ITabVisibleChange visibleChange;

    /**
     * setter 设置 pageUri 参数 会同时赋值 urlWithoutParameters param
     * @param pageUri pageUri 值
     */
    public void setPageUri(PageUri pageUri) {
        this.pageUri = pageUri;

        // The derived URL and params are only updated for a non-null uri. Passing null clears
        // pageUri but leaves the earlier urlWithoutParameters and param in place.
        if (pageUri != null) {
            urlWithoutParameters = pageUri.getUrlWithOutParam();
            param = pageUri.getParam();
        }
    }

    /**
     * 获取 mPageUri
     * @return PageUri 的值
     */
    public PageUri getPageUri() {
        return pageUri;
    }

    /**
     * 设置 visibleChange
     * @param t 实现 ITabVisibleChange 接口的对象
     */
    public void setITabVisibleChange(ITabVisibleChange t) {
        this.visibleChange = t;
    }

    /**
     * 从设置的 url 处获取 不带参数的URL
     * @return 不带参数的URL
     */
    @Override
    public String getUrlWithoutParameters() {
        return urlWithoutParameters;
    }

    /**
     * 返回 param 参数对象
     * @return param对象
     */
    @Override
    public Map<String, String> getParam() {
        return param;
    }

    /**
     * 是否可见
     * @return 可见 true not false
     */
    @Override
    public boolean isVisible() {
        return visible;
    }

    /**
     * 注意如果 visibleChange 不为 null 将更新 tab 的操作
     * @param visible 是否可见
     */
    @Override
    public void setVisible(boolean visible) {
        // The field is set before the callback so the listener reads the new value through
        // isVisible. The callback fires even when the value did not change.
        this.visible = visible;
        if (visibleChange != null) {
            visibleChange.updateTabVisible(this);
        }
    }
}
