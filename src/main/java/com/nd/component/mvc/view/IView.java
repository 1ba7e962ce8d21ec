package com.nd.component.mvc.view;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.mvpextend.IBaseView;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

/**
 * 底栏View接口类
 *
 */
public interface IView extends IBaseView {
    /**
     * 隐藏/显示底栏
     *
     * @param visibility 显示或隐藏底栏{@link android.view.View#VISIBLE}，{@link android.view.View#INVISIBLE}，{@link
     *                   android.view.View#GONE}
     */
    public void setFootContainerVisibility(int visibility);

    /**
     * 设置底栏背景颜色
     *
     * @param color 底栏背景颜色值
     */
    public void setFootViewBackgroundColor(int color);

    /**
     * 根据id设置底栏背景图片
     */
    public void setFootViewBackgroundResource(int defaultId, final Drawable difDrawable, boolean bHighVisibility);

    /**
     * 根据index初始化底栏View
     *
     * @param index           位置索引
     * @param textColor       文字颜色
     * @param difText         字符内容
     * @param res             资源内容
     * @param contentDesDefault 该tab的默认ContentDescription
     * @param isActionTo      是否属于AT，true 属于AT，false不属于AT
     */
    public void initTabItem(final int index, final ColorStateList textColor, final boolean isActionTo, final String difText, final StateListDrawable res, final String contentDesDefault);

    /**
     * 更新底栏tab
     *
     * @param index    位置索引
     * @param bChecked 是否选中
     * @param number   消息数
     */
    public void updateTabItem(final int index, final boolean bChecked, final int number);

    /**
     * 更新状态栏样式
     * @param notifyStatusBar 设置状态栏设置(白色还是黑色字体)
     */
    public void updateStatusBar(int notifyStatusBar);

    /**
     * 底栏附着到activity视图展示
     */
    public void onAttachBusinessWindow();

    /**
     * 底栏从activity视图隐藏
     */
    public void onDetachBusinessWindow();

    /**
     * 是否打开的页面需要修饰页面
     *
     * @param isDecorate true 是修饰页面，false 非修饰页面
     * @param pageUri    打开的页面Uri
     */
    public void notifyDecoratePage(boolean isDecorate, String pageUri);

    /**
     * 获取当前页面的名字
     *
     * @return 返回当前页面的名字
     */
    public String getPageName();

    /**
     * 打开页面
     *
     * @param intent  意图
     * @param pageUri 地址
     */
    public boolean showPage(Intent intent, String pageUri);

    /**
     * 更新当前页面
     *
     * @return 当前页面信息
     */
    public Object onUpdateCurrentPage();

    /**
     * 告知当前页面可以调整底栏了，同时传递详细信息
     *
     * @param jsonInfo 底栏调整信息
     */
    public void onMvpAdjustView(Map<String, Object> jsonInfo);

    /**
     * 当前页面被切换到前台，底栏重置到指定tab时
     *
     * @param option 第一个参数：uri 第二个参数：position
     * @param type   状态类型
     */
    public void onMvpPrepareView(final String option, final int type);

    /**
     * 重置之前选中的tab索引
     *
     * @param option 操作模式
     * @param type   状态类型
     */
    public void onNotifyMvpView(final String option, final int type);

    /**
     * 隐藏软键盘
     */
    public void hideSoftInputWindow();

    /**
     * 显示缺省页或是隐藏缺省页
     *
     * @param show true-显示缺省页，false-隐藏缺省页
     */
    public void showDialogOfNoneView(boolean show);

    /**
     * 画红点
     * @param pageUri 页面地址
     * @param state   红点状态
     * @param attr    红点属性
     */
    public void drawCorner(PageUri pageUri, BadgetStatus state, Map<String, Object> attr);

}
