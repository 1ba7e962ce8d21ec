package com.velsavan.android.rt.base;

/**
 * 文本视图记录本次触摸是否点中了链接（由 LocalLinkMovementMethod 设置）
 */
public interface LinkHitable {

    boolean isLinkHit();

    void setLinkHit(boolean isHit);
}
