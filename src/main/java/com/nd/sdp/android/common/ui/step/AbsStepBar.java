/*
 * A ViewGroup that hands its measuring, child-view creation, layout and drawing to one
 * ITotalStrategy held in mDrawStrategy. The adapter and the point, line, text, sequence and
 * location strategies are stored inside that strategy, so each setter here forwards to it when
 * present, requests a layout and returns this for chaining. A layout request leads to onMeasure,
 * which rebuilds the children from the strategy. onLayout then lets the strategy place them, and
 * dispatchDraw lets it paint before the children are drawn. With no strategy set, layout does
 * nothing and only the ordinary child drawing remains.
 */
package com.nd.sdp.android.common.ui.step;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.common.ui.step.adapter.IStepAdapter;
import com.nd.sdp.android.common.ui.step.base.IAllocLocation;
import com.nd.sdp.android.common.ui.step.base.IDrawLines;
import com.nd.sdp.android.common.ui.step.base.IDrawPoints;
import com.nd.sdp.android.common.ui.step.base.IDrawSeq;
import com.nd.sdp.android.common.ui.step.base.IDrawTexts;
import com.nd.sdp.android.common.ui.step.base.IStrategyList;
import com.nd.sdp.android.common.ui.step.base.ITotalStrategy;

import java.util.List;

public abstract class AbsStepBar extends ViewGroup implements IStrategyList{
    private ITotalStrategy mDrawStrategy;
    public AbsStepBar(Context context) {
        super(context);
    }

    public AbsStepBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsStepBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ITotalStrategy getDrawStrategy() {
        return mDrawStrategy;
    }

    /**
     * The layout request makes the next measure pass ask the new strategy for its size and child
     * views.
     */
    public void setDrawStrategy(ITotalStrategy mDrawStrategy) {
        this.mDrawStrategy = mDrawStrategy;
        requestLayout();
    }

    @Override
    public IStepAdapter getAdapter() {
        // Returns null while no strategy is set, because the adapter is kept only inside the
        // strategy.
        return mDrawStrategy != null ? mDrawStrategy.getAdapter() : null;
    }

    @Override
    public IStrategyList setAdapter(IStepAdapter adapter) {
        // With no strategy the adapter is not stored anywhere; only the layout request happens.
        if(mDrawStrategy != null){
            mDrawStrategy.setAdapter(adapter);
        }
        requestLayout();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calling super first fills getMeasuredWidth/Height with the default sizes, which the
        // strategy may then adjust.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(mDrawStrategy != null){
            int[] size = mDrawStrategy.onMyMeasure(getMeasuredWidth(), getMeasuredHeight());
            // The strategy's result is used only if it holds both a width and a height, as {width,
            // height}; otherwise the default measurement stays.
            if(size != null && size.length > 1) {
                setMeasuredDimension(size[0], size[1]);
            }
            // Children are dropped and recreated from the strategy on every measure pass, so this
            // view never holds children from an earlier pass.
            removeAllViewsInLayout();
            List<View> childViews = mDrawStrategy.onCreateChildViews();
            // A null list adds no children, and null entries are skipped.
            for(int i = 0; childViews != null && i < childViews.size();i++) {
                if(childViews.get(i) != null){
                    addView(childViews.get(i));
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if(mDrawStrategy != null){
            // The bounds passed to onLayout are not forwarded, so the strategy places children
            // from its own state.
            mDrawStrategy.onMyLayout();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if(mDrawStrategy != null){
            // The strategy paints first and super then draws the children, so child views appear
            // on top of the strategy's drawing.
            mDrawStrategy.onMyDraw(canvas, getContext());
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public IStrategyList setDrawSeq(IDrawSeq seqInfo) {
        if(mDrawStrategy != null){
            mDrawStrategy.setDrawSeq(seqInfo);
        }
        requestLayout();
        return this;
    }

    @Override
    public IStrategyList setAllocLocation(IAllocLocation locationStrategy) {
        if(mDrawStrategy != null){
            mDrawStrategy.setAllocLocation(locationStrategy);
        }
        requestLayout();
        return this;
    }

    @Override
    public IStrategyList setDrawTextStrategy(IDrawTexts drawTextStrategy) {
        if(mDrawStrategy != null){
            mDrawStrategy.setDrawTextStrategy(drawTextStrategy);
        }
        requestLayout();
        return this;
    }

    @Override
    public IStrategyList setDrawPointStrategy(IDrawPoints drawPointStrategy) {
        if(mDrawStrategy != null){
            mDrawStrategy.setDrawPointStrategy(drawPointStrategy);
        }
        requestLayout();
        return this;
    }

    @Override
    public IStrategyList setDrawLineStrategy(IDrawLines drawLineStrategy) {
        if(mDrawStrategy != null){
            mDrawStrategy.setDrawLineStrategy(drawLineStrategy);
        }
        requestLayout();
        return this;
    }
}
