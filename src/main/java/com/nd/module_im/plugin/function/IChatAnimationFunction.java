package com.nd.module_im.plugin.function;

import android.view.ViewGroup;

import java.util.List;

/***
 * 聊天动画插件对业务的接口（插件不存在时PluginWrapper返回null）
 */
public interface IChatAnimationFunction {

    /***
     * 把动画层加到聊天界面的内容区
     */
    void attachView(ViewGroup container);

    /***
     * 播放内容服务上的Lottie动画
     * @param container   动画的容器
     * @param serviceName 动画文件所在的内容服务
     * @param dentryId    动画文件的dentryId
     */
    void playAnimationLottie(ViewGroup container, String serviceName, String dentryId);

    /***
     * 按消息文字检查是否有对应的动画，有则播放
     */
    void checkAndPlayingAnimation(ViewGroup container, List<String> texts);

    /***
     * 播放亲密度升级的动画
     * @param path 本地动画文件路径
     */
    void playAnimationLift(ViewGroup container, String path);
}
