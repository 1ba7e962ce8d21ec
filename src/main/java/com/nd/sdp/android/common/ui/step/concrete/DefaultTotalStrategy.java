/*
 * Builds the default step-drawing setup by wiring the default sequence, line, point, text and
 * location strategies into AbsTotalStrategy. Only the line and location strategies receive the
 * context.
 */
package com.nd.sdp.android.common.ui.step.concrete;

import android.content.Context;

import com.nd.sdp.android.common.ui.step.base.AbsTotalStrategy;

/**
 * 执行策略组合
 *
 */
public class DefaultTotalStrategy extends AbsTotalStrategy {
    public DefaultTotalStrategy(Context context) {
        super();
        setDrawSeq(new DefaultDrawSeq());
        setDrawLineStrategy(new DefaultDrawLines(context));
        setDrawPointStrategy(new DefaultDrawPoints());
        setDrawTextStrategy(new DefaultDrawTexts());
        setAllocLocation(new DefaultAllocLocation(context));
    }

}
