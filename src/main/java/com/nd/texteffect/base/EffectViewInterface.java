package com.nd.texteffect.base;

import com.nd.texteffect.bean.EffectType;

/**
 * 一种文字特效的View
 */
public interface EffectViewInterface {

    /**
     * 播放特效
     */
    void startAnimator();

    /**
     * 显示特效播放完的状态
     */
    void setEndState();

    EffectType getEffectType();

    String getEffectText();

    void setEffectText(String text);

    /**
     * 特效播放完的回调
     */
    void setAnimatorListener(IEffectListener listener);
}
