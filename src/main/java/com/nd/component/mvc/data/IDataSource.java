package com.nd.component.mvc.data;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;

import com.nd.smartcan.appfactory.component.ComponentBase;

import java.util.ArrayList;

/**
 * 主容器相关的数据获取
 */
public interface IDataSource {

    /**
     * 获取页面的tab 管理 这里需要子类去实现定制化管理
     *
     * @param context 上下文参数
     * @param pageUrl pageUrl
     * @param type    type
     * @param tag     唯一标记
     * @return tab 页面集合
     */
    ArrayList<ITabInfo> getMainAcTabInfo(Context context, String pageUrl, String type, String tag);


    /**
     * 获取新消息数量
     *
     * @param activity activity
     * @param tag      最近的消息的标记
     * @param showNew  是否显示徽标
     * @return 新标记的tab 数量
     */
    int initNewItemData(Activity activity, String tag, boolean showNew);

    /**
     * 页面根据 数据源获取
     *
     * @param component component
     * @param tag       tag
     * @param dFalue    dFalue
     */
    boolean getComponentPropertyBool(ComponentBase component, String tag, boolean dFalue);

    /**
     * @param component component
     * @param tag       tag
     * @param dFalue    dFalue
     */
    int getComponentPropertyInt(ComponentBase component, String tag, int dFalue);

    /**
     * String counterpart of the boolean and int property getters; dFalue is returned when the tag
     * cannot be read.
     */
    String getComponentProperty(ComponentBase component, String tag, String dFalue);


    /**
     * 设置当前默认Tab的index
     *
     * @param component component
     * @param maxSize   最大的index
     * @param tabIndex  默认index
     * @return 返回默认的index
     */
    int getDefaultTabIndex(ComponentBase component, int maxSize, int tabIndex);


    /**
     * Returns the tab text color selector, covering the normal and pressed states.
     */
    ColorStateList getTextColor(Context context, ComponentBase component);

    /**
     * @param context   context
     * @param component component
     */
    int getContainerBgColor(Context context, ComponentBase component);


    /**
     * @param context   context
     * @param component component
     */
    int getContainerBgResId(Context context, ComponentBase component);


    /**
     * 获取动态更新的tab 的背景
     *
     * @param context context
     */
    String getContainerBgPath(Context context);


    /**
     * 获取默认的背景
     */
    int getDefaultContainerBgResId();


    /**
     * Tells whether the tab pages are supplied by custom code instead of the configured tab list.
     */
    boolean isCustomTabPages();
}
