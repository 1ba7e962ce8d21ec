package com.nd.sdp.android.common.ui.step.base;

import android.content.Context;
import android.graphics.Canvas;
import com.nd.sdp.android.common.ui.step.base.IDrawContent;

/**
 * 连线、节点、文字的绘制顺序
 */
public interface IDrawSeq {

    void onDrawAtSeq(Canvas canvas, Context context, IDrawContent drawContent);
}
