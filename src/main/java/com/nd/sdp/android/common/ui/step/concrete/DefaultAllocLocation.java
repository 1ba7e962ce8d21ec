/*
 * Computes the measured size and the per-step rectangles (point, connecting line, text and
 * optional subtext) for a horizontal row of 2 to 5 steps. setWidthHeightAndCount does all the
 * computing and caches its result array. The rectangle getters return the lists it filled, so they
 * are null or empty until it has run with an adapter holding at least 2 items. Each dimension
 * setter calls reset when its value changes, which forces the next measure to recompute.
 */
package com.nd.sdp.android.common.ui.step.concrete;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.btn.R;
import com.nd.sdp.android.common.ui.step.adapter.IStepAdapter;
import com.nd.sdp.android.common.ui.step.base.IAllocLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 默认显示位置计算，最多五组。
 *  说明： item count below 2 lays out nothing, above 5 is capped at 5;
 *        the width is always split into at least 3 columns
 *
 * Δ = 10dp [paddingLTRB]
 *
 * 测得的宽:
 *
 * mMeasureW = max(wSpec, [paddingLTRB] * (n + 1) + [pointW] * n), n = max(3, count)
 *
 * 测得的高:
 *
 * mMeasureH = [paddingLTRB] + [pointW]
 *           + [paddingText] + [hText]
 *           + ([paddingText] + [hSubtext])(有副文字时)
 *           + [paddingLTRB](底边留的空)
 * </pre>
 */
public class DefaultAllocLocation implements IAllocLocation {
    // changing these through their setters calls reset
    // margin (left,top,right,bottom)
    private int PADDING_LTRB = 20;
    // point width
    private int POINT_W = 64;
    /**
     * Vertical gap between a point and its text, and between the text and the subtext.
     */
    private int PADDING_TEXT = 10;
    // text height
    private int TEXT_H = 24;
    private int SUBTEXT_H = 20;

    // result
    private int mCount;
    /**
     * mCount, mMeasureWidth and mMeasureHeight are the cache key compared against new inputs
     * before the cached mWhResult is reused.
     */
    private int mMeasureWidth;
    private int mMeasureHeight;
    private int[] mWhResult;
    private List<Rect> mPointRects;
    private List<Rect> mLineRects;
    private List<Rect> mTextRects;
    private List<Rect> mSubtextRects;

    public DefaultAllocLocation(Context context) {
        // With a null context the pixel defaults above stay in place; otherwise the sizes come
        // from dp conversions and font-size dimension resources.
        if (context != null) {
            PADDING_LTRB = ResourceUtils.dpToPx(context, 10);
            POINT_W = ResourceUtils.dpToPx(context, 32);
            PADDING_TEXT = ResourceUtils.dpToPx(context, 5);
            TEXT_H = (int) context.getResources().getDimension(R.dimen.fontsize6);
            SUBTEXT_H = (int) context.getResources().getDimension(R.dimen.fontsize8);
        }
    }

    public DefaultAllocLocation setPaddingLTRB(int paddingLTRB) {
        if (PADDING_LTRB != paddingLTRB) {
            reset();
        }
        PADDING_LTRB = paddingLTRB;
        return this;
    }

    @Override
    public int getPointW() {
        return POINT_W;
    }

    @Override
    public DefaultAllocLocation setPointW(int pointW) {
        if (POINT_W != pointW) {
            reset();
        }
        POINT_W = pointW;
        return this;
    }

    public DefaultAllocLocation setPaddingText(int paddingText) {
        if (PADDING_TEXT != paddingText) {
            reset();
        }
        PADDING_TEXT = paddingText;
        return this;
    }

    public DefaultAllocLocation setTextH(int textH) {
        if (TEXT_H != textH) {
            reset();
        }
        TEXT_H = textH;
        return this;
    }

    public DefaultAllocLocation setSubtextH(int subtextH) {
        if (SUBTEXT_H != subtextH) {
            reset();
        }
        SUBTEXT_H = subtextH;
        return this;
    }

    /**
     * The lists are cleared in place rather than replaced, so anyone still holding a list returned
     * by a getter sees it empty. Nulling mWhResult forces the cache check to miss.
     */
    public void reset() {
        mWhResult = null;
        if (mPointRects != null) {
            mPointRects.clear();
        }
        if (mLineRects != null) {
            mLineRects.clear();
        }
        if (mTextRects != null) {
            mTextRects.clear();
        }
        if (mSubtextRects != null) {
            mSubtextRects.clear();
        }

    }

    @Override
    public int[] setWidthHeightAndCount(int wSpec, int hSpec, IStepAdapter adapter) {
        int countTmp = adapter != null ? adapter.getCount() : 0;
        // Counts below 2 become 0 and counts above 5 become 5 (for example, 1 becomes 0 and 7
        // becomes 5). The width always reserves at least 3 columns: with padding 20, point 64 and
        // count 2, that is 20*4 + 64*3 = 272.
        int count = countTmp < 2? 0 : countTmp > 5 ? 5:countTmp;
        int widthCount = Math.max(3, count);
        int measureWidth = Math.max(wSpec, (PADDING_LTRB * (widthCount + 1) + getPointW() * widthCount));

        // The cached result is reused only when lists exist, the clamped count is the same and at
        // least 2, and both the width and the height match.
        if (mPointRects != null && mCount == count && count >= 2) {
            if (mWhResult != null && mMeasureWidth == measureWidth && mMeasureHeight == hSpec) {
                return mWhResult;
            }
        }
        reset();
        mCount = count;
        mMeasureWidth = measureWidth;
        mMeasureHeight = hSpec;
        mWhResult = new int[] { mMeasureWidth, mMeasureHeight };

        // With fewer than 2 items only the size is returned; the rectangle lists stay cleared or
        // null.
        if (adapter == null || count < 2) {
            return mWhResult;
        }

        boolean hasSubtext = false;
        // The subtext check scans the unclamped adapter count, so a subtext on an item past the
        // fifth still reserves subtext space.
        for(int i = 0; i < adapter.getCount(); i++){
            if(!TextUtils.isEmpty(adapter.getSubtext(i))){
                hasSubtext = true;
                break;
            }
        }

        // caculate
        int temCount = Math.max(3, mCount);
        // This pointW is the column width, not the point size. It is the width left after the
        // paddings, split evenly: (272 - 80) / 3 = 64.
        int pointW = (mMeasureWidth - (PADDING_LTRB * (temCount + 1))) / temCount;
        mPointRects = new ArrayList<>(temCount);
        mLineRects = new ArrayList<>(temCount);
        mTextRects = new ArrayList<>(temCount);
        if(hasSubtext){
            mSubtextRects = new ArrayList<>(temCount);
        }
        // At least 3 columns are always built; with 2 items the middle column is removed
        // afterwards.
        for (int i = 0; i < temCount; i++) {
            if (i == 0) {
                // The first point is centered in the first column. With padding 20, column 64 and
                // point 64 this gives left 20, top 20, right 84, bottom 84.
                mPointRects.add(new Rect(
                        PADDING_LTRB + pointW / 2 - POINT_W / 2,
                        PADDING_LTRB,
                        0,
                        PADDING_LTRB + POINT_W)
                );
                mPointRects.get(0).right = mPointRects.get(0).left + POINT_W;
            } else {
                // diff p[i] - p[i-1] = PADDING_LTRB + pointW
                mPointRects.add(new Rect(mPointRects.get(i - 1)));
                mPointRects.get(i).left += PADDING_LTRB + pointW;
                mPointRects.get(i).right += PADDING_LTRB + pointW;

                // A line runs from the previous point's center to this point's center and spans
                // the point's height; in the example above that is 52 to 136.
                mLineRects.add(new Rect(
                        mPointRects.get(i - 1).centerX(),
                        mPointRects.get(i - 1).top,
                        mPointRects.get(i).centerX(),
                        mPointRects.get(i).bottom
                ));
            }

            // The text rectangle is one column wide, centered under its point, and starts
            // PADDING_TEXT below it.
            mTextRects.add(new Rect(
                    mPointRects.get(i).centerX() - pointW / 2,
                    mPointRects.get(i).bottom + PADDING_TEXT,
                    mPointRects.get(i).centerX() + pointW / 2,
                    mPointRects.get(i).bottom + PADDING_TEXT + TEXT_H
            ));
            if(hasSubtext){
                mSubtextRects.add(new Rect(mTextRects.get(i)));
                mSubtextRects.get(i).top = mTextRects.get(i).bottom + PADDING_TEXT;
                mSubtextRects.get(i).bottom = mSubtextRects.get(i).top + SUBTEXT_H;
            }
        }

        // think about two group < temCount
        if (mCount == 2) {
            // For two items the middle point is dropped so the two points sit in the outer
            // columns. The first line is then stretched to the third column's center (220 in the
            // example), so one line joins both points.
            mPointRects.remove(1);
            mTextRects.remove(1);
            mLineRects.get(0).right = mLineRects.get(1).right;
            mLineRects.remove(1);
            if(hasSubtext){
                mSubtextRects.remove(1);
            }
        }

        // caculate measure height
        mWhResult[1] = mTextRects.get(0).bottom + PADDING_LTRB;
        if(hasSubtext){
            mWhResult[1] += PADDING_TEXT + SUBTEXT_H;
        }

        // hight max
        if (mMeasureHeight > mWhResult[1]) {
            mWhResult[1] = mMeasureHeight;
        }

        return mWhResult;
    }

    @Override
    public List<Rect> getPointsRect() {
        return mPointRects;
    }

    @Override
    public List<Rect> getLineRect() {
        return mLineRects;
    }

    @Override
    public List<Rect> getTextsRect() {
        return mTextRects;
    }

    @Override
    public List<Rect> getSubtextsRect() {
        return mSubtextRects;
    }
}
