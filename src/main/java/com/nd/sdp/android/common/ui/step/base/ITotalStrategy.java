package com.nd.sdp.android.common.ui.step.base;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.nd.sdp.android.common.ui.step.adapter.IStepAdapter;

import java.util.List;

/**
 * 步骤条的整体策略：测量、创建子 View、布局、绘制
 */
public interface ITotalStrategy {

    /**
     * @return {宽, 高}
     */
    int[] onMyMeasure(int wSpec, int hSpec);

    List<View> onCreateChildViews();

    void onMyLayout();

    void onMyDraw(Canvas canvas, Context context);

    ITotalStrategy setDrawLineStrategy(IDrawLines strategy);

    ITotalStrategy setDrawPointStrategy(IDrawPoints strategy);

    ITotalStrategy setDrawTextStrategy(IDrawTexts strategy);

    ITotalStrategy setDrawSeq(IDrawSeq seq);

    ITotalStrategy setAllocLocation(IAllocLocation allocRect);

    ITotalStrategy setAdapter(IStepAdapter adapter);

    IStepAdapter getAdapter();
}
