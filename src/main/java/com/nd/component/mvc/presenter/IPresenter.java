package com.nd.component.mvc.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.nd.android.skin.Skin;
import com.nd.smartcan.appfactory.mvpextend.IBasePresenter;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.List;

/**
 * 底栏Presenter接口类
 *
 */
public interface IPresenter extends IBasePresenter {

    /**
     * 切换到新的tab对应的页面
     *
     * @param uri 意图地址
     */
    public void goTabPage(String uri);

    /**
     * 是否存在和uri符合的纯业务页面
     *
     * @param uri 意图地址
     * @return 如果底栏页面中有和%uri相同地址的纯业务页面,返回true, 否则false
     */
    public boolean hasTabPage(String uri);

    /**
     * 获取消息在tab中的索引.
     *
     * @param uri 消息地址
     * @return tab中的索引.
     */
    public int getTabIndexByUri(String uri);

    /**
     * 设置红点消失
     *
     * @param context  上下文
     * @param keyValue 键值对,key为红点对应的Uri,value为Mvp页面类型，为了方便起见这里的类型定死为String
     */
    public void onRedTipDisappear(final Context context, final MapScriptable<String, Object> keyValue);

    /**
     * 用于取出锚点在list中的位置
     *
     * @param mvpPageUri     指定锚点
     * @param currentPageUri 已打开页面
     * @return 返回该锚点在list参数中的位置
     */
    public int getExistViewHolderIndex(PageUri mvpPageUri, List<PageUri> currentPageUri);

    /**
     * 获取PageUri
     *
     * @param position tab位置
     * @return 该tab对应的pageUri，当error时为NULL
     */
    public PageUri getPageUriAt(int position);

    /**
     * 获取底栏tab总数
     *
     * @return 底栏tab总数
     */
    public int getFootTabCount();

    /**
     * 获取底栏可见tab总数
     *
     * @return 底栏可见tab总数
     */
    public int getFootVisibleTabCount();

    /**
     * 监听点击底栏事件
     *
     * @param position 底栏tab位置
     * @param bundle   param内容
     */
    public void tabClicked(int position, Bundle bundle);

    /**
     * 设置底栏tab的背景动画
     *
     * @param arvgLottieView 动画显示的view，LottieAnimationView
     * @param url            动画资源路径
     * @return 设置成功返回true，设置失败返回false
     */
    public boolean setTabAnimation(final LottieAnimationView arvgLottieView, String url);

    /**
     * 设置分态皮肤值
     *
     * @param skin 分态皮肤值
     */
    public void setSkin(Skin skin);

    /**
     * 调用MVP组件的生命周期方法。
     * 注意：需要MVP，URI方式跳转的组件才需要调用！
     */
    public void onCreate(Activity activity, Bundle bundle);

    /**
     * 调用MVP组件的生命周期方法。
     * 注意：需要MVP，URI方式跳转的组件才需要调用！
     */
    public void onStart(Activity activity);


    /**
     * 调用MVP组件的生命周期方法。
     * 注意：需要MVP，URI方式跳转的组件才需要调用！
     */
    public void onResume(Activity activity);

    /**
     * 调用MVP组件的生命周期方法。
     * 注意：需要MVP，URI方式跳转的组件才需要调用！
     */
    public void onPause(Activity activity);

    /**
     * 调用MVP组件的生命周期方法。
     * 注意：需要MVP，URI方式跳转的组件才需要调用！
     */
    public void onStop(Activity activity);

    /**
     * 调用MVP组件的生命周期方法。
     * 注意：需要MVP，URI方式跳转的组件才需要调用！
     */
    public void onDestroy(Activity activity);


    /**
     * 调用MVP组件的生命周期方法。
     * 注意：需要MVP，URI方式跳转的组件才需要调用！
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * MVP组件，是否控制回退
     *
     * @return 是否控制回退事件
     */
    public boolean isCallKeyBack();

    /**
     * 调用Activity的此方法，检测容器Activity，是否是用URI方式跳转的组件
     *
     * @param activity 容器Activity
     * @param keyCode  按键
     * @param event    键盘事件
     * @return true :如果消费（即执行）了该事件，否则false
     */
    public boolean onKeyUp(Activity activity, int keyCode, KeyEvent event);

    /**
     * 调用Activity的此方法，检测容器Activity，是否是用URI方式跳转的组件
     *
     * @param activity 容器Activity
     * @param event    事件
     * @return true :如果消费（即执行）了该事件，否则false
     */
    public boolean dispatchKeyEvent(Activity activity, KeyEvent event);

    /**
     * 调用Activity的此方法，检测容器Activity，是否是用URI方式跳转的组件
     *
     * @param activity           容器Activity
     * @param outState           Bundle
     */
    public void onSaveInstanceState(Activity activity, Bundle outState);

    /**
     * 调用Activity的此方法，转发给组件
     *
     * @param requestCode 权限请求码
     * @param permissions 权限字符串数组
     * @param grantResults 授予状态结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * 调用MVP组件OnNewIntent方法
     */
    public void onNewIntent(Intent intent);

    /**
     * 显示缺省页或是隐藏缺省页
     *
     * @param show true-显示缺省页，false-隐藏缺省页
     */
    public void showDialogOfNoneView(boolean show);

    /**
     * Declared alongside recordEnd, and both take only the page name. A caller that wants a start
     * and an end to match must pass the same pagedName string to each.
     */
    public void recordStart(String pagedName);

    /**
     * Takes the same pagedName that was given to recordStart.
     */
    public void recordEnd(String pagedName);
}
