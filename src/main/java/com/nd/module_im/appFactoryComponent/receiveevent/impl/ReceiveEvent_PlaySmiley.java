package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 播放聊天表情：参数 smileyId 为表情编码（[组id:表情id]，可带 smiley:// 前缀），与聊天中点击表情消息一样交给表情库播放。
 * 树中没有哪个模块发出这个事件，事件名不知道，所以事件名为空：不向容器注册，经组件按处理方法名调用。
 */
public class ReceiveEvent_PlaySmiley extends ReceiveEvent_Base {
    private static final String METHOD_NAME = "playSmiley";
    private static final String PARAM_KEY_SMILEY_ID = "smileyId";

    public ReceiveEvent_PlaySmiley() {
        super("", METHOD_NAME, false);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        if (params != null && params.get(PARAM_KEY_SMILEY_ID) != null) {
            EmotionManager.getInstance().startPlayingInteraction(context, params.get(PARAM_KEY_SMILEY_ID).toString());
        }
        return null;
    }
}
