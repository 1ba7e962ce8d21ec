package com.nd.sdp.live.impl.base.recycleview;

/**
 * 一个条目的分割线：目前只有底边一条（颜色、粗细 dp、左右留白 dp）。
 */
public class Y_Divider {

    boolean bottomHave;
    int bottomColor;
    float bottomWidthDp;
    float bottomStartPaddingDp;
    float bottomEndPaddingDp;
}
