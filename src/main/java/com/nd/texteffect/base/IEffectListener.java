package com.nd.texteffect.base;

/**
 * 特效动画的回调
 */
public interface IEffectListener {
    /**
     * 特效播放完
     */
    void effectEnd();
}
