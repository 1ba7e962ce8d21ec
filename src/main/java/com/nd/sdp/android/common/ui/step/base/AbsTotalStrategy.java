/*
 * Runs a step indicator's measure, child-view, layout and draw passes by handing each job to a
 * pluggable piece. An IAllocLocation computes rectangles for points, lines, texts and subtexts,
 * and an IStepAdapter supplies counts, statuses, colors, texts, pictures and child views. Separate
 * line, point and text drawers paint each part. onMyMeasure has to run before onMyLayout and the
 * draw methods, because they read the rectangle lists the allocator fills while measuring.
 * onCreateChildViews stores each view by index in weak caches that onMyLayout later reads back.
 */
package com.nd.sdp.android.common.ui.step.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import com.bumptech.glide.Glide;
import com.nd.sdp.android.common.ui.step.adapter.IStepAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class AbsTotalStrategy implements IDrawContent, ITotalStrategy {
    // 显示点的视图缓存
    private final ArrayMap<Integer, WeakReference<View>> mPointViewCache = new ArrayMap<>(5);
    // 显示线的视图缓存
    private final ArrayMap<Integer, WeakReference<View>> mLineViewCache = new ArrayMap<>(5);

    // 画线
    private IDrawLines mDrawLines;
    // 画点
    private IDrawPoints mDrawPoints;
    // 画文字介绍和副文字介绍
    private IDrawTexts mDrawTexts;
    // 画内容顺序
    private IDrawSeq mDrawSeq;
    // 显示的子视图位置计算
    private IAllocLocation mAllocRect;
    // Adapter
    private IStepAdapter mAdapter;

    /**
     * 获取点view，取第一次创建的
     *
     * @param idx 第N个点
     * @return 返回点view，未创建或已回收时为 null
     */
    private View getPointView(int idx) {
        // An index that was never created has no entry, and a collected view yields null from
        // get(); either way the caller skips that view.
        WeakReference<View> viewRef = mPointViewCache.get(idx);
        return viewRef != null ? viewRef.get() : null;
    }

    /**
     * 获取第N个点的尺寸
     *
     * @param idx 第N个点
     * @return 返回第N个点的尺寸
     */
    private Rect getPointRect(int idx) {
        // Returns null when there is no allocator, when its list has not been built yet
        // (DefaultAllocLocation leaves it null until a count of at least 2 has been measured), or
        // when the index is negative or past the end. Callers treat null as "nothing to place".
        return mAllocRect != null
                && mAllocRect.getPointsRect() != null
                && idx >= 0 && mAllocRect.getPointsRect().size() > idx ? mAllocRect.getPointsRect().get(idx) : null;
    }

    /**
     * 获取第idx个点到第idx+1个点之间的线尺寸
     *
     * @param idx 第N个点
     * @return 返回第N个点到第N+1个点的线尺寸
     */
    private Rect getLineRect(int idx) {
        // With DefaultAllocLocation the line list has one entry fewer than the point list, so the
        // last step index returns null here and its line view is not laid out.
        return mAllocRect != null
                && mAllocRect.getLineRect() != null
                && idx >= 0 && mAllocRect.getLineRect().size() > idx ? mAllocRect.getLineRect().get(idx) : null;
    }

    /**
     * 获取第idx个点到第idx+1个点之间的线view，取第一次创建的
     *
     * @param idx 第N个点
     * @return 返回第idx个点到第idx+1个点之间的线view，未创建或已回收时为 null
     */
    private View getLineView(int idx) {
        WeakReference<View> viewRef = mLineViewCache.get(idx);
        return viewRef != null ? viewRef.get() : null;
    }

    @Override
    public int[] onMyMeasure(int wSpec, int hSpec) {
        // Without an allocator, the incoming specs come back unchanged as the measured width and
        // height.
        return mAllocRect != null ? mAllocRect.setWidthHeightAndCount(wSpec, hSpec, getAdapter()) :
                new int[] { wSpec, hSpec };
    }

    @Override
    public List<View> onCreateChildViews() {
        int count = mAdapter != null ? mAdapter.getCount() : 0;
        // The capacity is doubled because each index can contribute both a point view and a line
        // view.
        List<View> childViews = new ArrayList<>(count * 2);
        // 默认从第一个点开始画
        for (int i = 0; i < count; i++) {
            View pointV = mAdapter != null ? mAdapter.onCreatePointView(i) : null;
            // A null view is still cached, wrapped in a reference, so later lookups for this index
            // return null rather than a view stored earlier.
            mPointViewCache.put(i, new WeakReference<>(pointV));
            if (pointV != null) {
                childViews.add(pointV);
            }

            // A line view is requested for every index, including the last; it is only positioned
            // if the allocator produced a line rectangle for that index.
            View lineV = mAdapter != null ? mAdapter.onCreateLineView(i) : null;
            mLineViewCache.put(i, new WeakReference<>(lineV));
            if (lineV != null) {
                childViews.add(lineV);
            }
        }

        return childViews;
    }

    @Override
    public void onMyLayout() {
        for (int i = 0; mAdapter != null && i < mAdapter.getCount(); i++) {
            // 线先布局
            View lineV = getLineView(i);
            Rect lineRect = getLineRect(i);
            if (lineV != null && lineRect != null) {
                lineV.layout(lineRect.left, lineRect.top, lineRect.right, lineRect.bottom);
            }

            // 点后布局,压在线上
            View pointV = getPointView(i);
            Rect pointRect = getPointRect(i);
            if (pointV != null && pointRect != null) {
                pointV.layout(pointRect.left, pointRect.top, pointRect.right, pointRect.bottom);
            }
        }
    }

    @Override
    public void onMyDraw(Canvas canvas, Context context) {
        // Nothing is drawn until a sequence strategy is set. This object is passed in so the
        // strategy can call back into onDrawLines, onDrawPoints and onDrawTexts.
        if (mDrawSeq != null) {
            mDrawSeq.onDrawAtSeq(canvas, context, this);
        }
    }

    @Override
    public void onDrawLines(Canvas canvas, Context context) {
        List<Rect> lineRect = mAllocRect != null ? mAllocRect.getLineRect() : null;
        if (mDrawLines != null) {
            // onStart and onEnd are still called when there is no allocator, and they then receive
            // a null list.
            mDrawLines.onStart(canvas,lineRect);
            for (int i = 0; lineRect != null && i < lineRect.size(); i++) {
                int color = Color.BLACK;
                if(mAdapter != null){
                    int status = mAdapter.getStatus(i + 1);
                    color = mAdapter.getColor4Status(status, i + 1);
                }
                mDrawLines.onDrawItem(canvas, context, color, i, lineRect.get((i)));
            }
            mDrawLines.onEnd(canvas,lineRect);
        }
    }

    @Override
    public void onDrawPoints(Canvas canvas, Context context) {
        List<Rect> pointRect = mAllocRect != null ? mAllocRect.getPointsRect() : null;
        if (mDrawPoints != null) {
            mDrawPoints.onStart(canvas,pointRect);
            for (int i = 0; pointRect != null && i < pointRect.size(); i++) {
                // Without an adapter the defaults are status 0, black and progress 100.
                int status = mAdapter != null ? mAdapter.getStatus(i) : 0;
                String url = mAdapter != null ? mAdapter.getPicWhenStatusAndIndex(status, i) : null;
                // When the adapter returns a picture URL, Glide loads it into the point's child
                // view if that view is an ImageView. The canvas drawer is skipped for this index
                // either way, so the url passed to onDrawItem below is always null or empty.
                if (!TextUtils.isEmpty(url)) {
                    View pointV = getPointView(i);
                    if (pointV instanceof ImageView) {
                        Glide.with(context)
                                .load(url)
                                .into((ImageView) pointV);
                    }
                    continue;
                }

                int viewColor = Color.BLACK;
                if(mAdapter != null){
                    viewColor = mAdapter.getColor4Status(status, i);
                }

                int textProgress = 100;
                if(mAdapter != null){
                    textProgress = mAdapter.getProgress(i);
                }

                mDrawPoints.onDrawItem(
                    canvas,
                    context,
                    i,
                    pointRect.get(i),
                    status,
                    viewColor,
                    url,
                    textProgress
                );
            }
            mDrawPoints.onEnd(canvas,pointRect);
        }
    }

    @Override
    public void onDrawTexts(Canvas canvas, Context context) {
        List<Rect> textRect = mAllocRect != null ? mAllocRect.getTextsRect() : null;
        List<Rect> subtextRect = mAllocRect != null ? mAllocRect.getSubtextsRect() : null;
        if (mDrawTexts != null) {
            mDrawTexts.onStart(canvas, textRect, subtextRect);
            // Texts are drawn only when there is an adapter; there are no fallback values here,
            // unlike for lines and points.
            for (int i = 0; mAdapter != null && textRect != null && i < textRect.size(); i++) {
                int status = mAdapter.getStatus(i);
                // The subtext rectangle is null when the allocator built no subtext list or the
                // list is shorter, for example when no adapter item has a subtext.
                Rect subTextR = subtextRect != null && subtextRect.size() > i? subtextRect.get(i) : null;
                Rect textR = textRect != null && textRect.size() > i? textRect.get(i) : null;
                mDrawTexts.onDrawItem(
                        canvas,
                        context,
                        i,
                        mAdapter.getText(i),
                        textR,
                        mAdapter.getSubtext(i),
                        subTextR,
                        status,
                        mAdapter.getColor4Status(status, i)
                );
            }
            mDrawTexts.onEnd(canvas, textRect, subtextRect);
        }
    }

    @Override
    public ITotalStrategy setDrawLineStrategy(IDrawLines strategy) {
        mDrawLines = strategy;
        return this;
    }

    public IDrawLines getDrawLineStrategy() {
        return mDrawLines;
    }

    @Override
    public ITotalStrategy setDrawPointStrategy(IDrawPoints strategy) {
        mDrawPoints = strategy;
        return this;
    }

    public IDrawPoints getDrawPointStrategy() {
        return mDrawPoints;
    }

    @Override
    public ITotalStrategy setDrawTextStrategy(IDrawTexts strategy) {
        mDrawTexts = strategy;
        return this;
    }

    public IDrawTexts getDrawTextStrategy() {
        return mDrawTexts;
    }


    /**
     * A null sequence is ignored, so once a sequence has been set it cannot be cleared through
     * this setter.
     */
    @Override
    public ITotalStrategy setDrawSeq(IDrawSeq seq) {
        if (seq != null) {
            mDrawSeq = seq;
        }
        return this;
    }

    public IDrawSeq getDrawSeq(IDrawContent dc) {
        return mDrawSeq;
    }


    public IAllocLocation getAllocRect() {
        return mAllocRect;
    }

    @Override
    public ITotalStrategy setAllocLocation(IAllocLocation allocRect) {
        mAllocRect = allocRect;
        return this;
    }

    @Override
    public ITotalStrategy setAdapter(IStepAdapter adapter) {
        mAdapter = adapter;
        return this;
    }

    @Override
    public IStepAdapter getAdapter() {
        return mAdapter;
    }
}
