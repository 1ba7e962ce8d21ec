package com.nd.sdp.android.common.ui.step.base;

import com.nd.sdp.android.common.ui.step.adapter.IStepAdapter;

/**
 * 步骤条可替换的各项策略
 */
public interface IStrategyList {

    IStepAdapter getAdapter();

    IStrategyList setAdapter(IStepAdapter adapter);

    IStrategyList setDrawSeq(IDrawSeq seqInfo);

    IStrategyList setAllocLocation(IAllocLocation locationStrategy);

    IStrategyList setDrawTextStrategy(IDrawTexts drawTextStrategy);

    IStrategyList setDrawPointStrategy(IDrawPoints drawPointStrategy);

    IStrategyList setDrawLineStrategy(IDrawLines drawLineStrategy);
}
