package com.nd.setting.base;

import android.view.View;

/**
 * 列表行视图: 由 BaseListAdapter 创建并复用
 */
public interface IViewProxy<T> {

    /**
     * @param data       行数据
     * @param position   行位置
     * @param count      总行数
     * @param extraParam 附加参数, 可为 null
     */
    void setData(T data, int position, int count, Object extraParam);

    View getView();
}
