/*
 * Contract for one setting row: hand out its view, fill it from a detail map, switch whether it
 * can be operated, and release it.
 */
package com.nd.module_im.group.setting.item;

import android.view.View;

import java.util.Map;

public interface IGroupSettingItem {

    /**
     * 载入布局
     */
    public View getView();

    /**
     * 初始化
     */
    void initItem(Map<String, Object> detail);

    /**
     * 设置是否可操作，以实现操作权限
     *
     * @param opreable
     */
    void setOperable(boolean opreable);

    void destroy();

}
