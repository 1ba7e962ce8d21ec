/*
 * Draws one horizontal track along the top edge of the view and overlays a coloured segment for
 * each study range in a list, scaled against a total duration. Stroke width and both colours come
 * from styled XML attributes read once at construction. setProgressData swaps in new ranges and a
 * duration, then requests a redraw.
 */
package com.nd.hy.android.course.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.data.StudyProgress;

import java.util.List;

public class SegmentedProgressBar extends View {

    /**
     * Stroke width in pixels for both the track and the segments; it defaults to 0 when the
     * attribute is absent.
     */
    private int pWidth;
    private int pBottomcolor;
    private int pUpcolor;
    private List<StudyProgress> progressData;
    private long duration;

    public SegmentedProgressBar(Context context) {
        this(context, null);
    }

    public SegmentedProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors funnel into init, so the attributes are read the same way whichever one the
     * layout inflater or caller uses.
     */
    public SegmentedProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, 0);
    }

    public SegmentedProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.SegmentedProgressBar, defStyleAttr, defStyleRes);

        pWidth = a.getDimensionPixelSize(R.styleable.SegmentedProgressBar_pWidth, 0);
        pBottomcolor = a.getColor(R.styleable.SegmentedProgressBar_pBottomColor, 0);
        pUpcolor = a.getColor(R.styleable.SegmentedProgressBar_pUpColor, 0);
        // The TypedArray is recycled only after all three values are copied out, since it cannot
        // be read afterwards.
        a.recycle();
    }

    /**
     * Keeps the passed list itself, so later changes to it show on the next draw; a null list or a
     * duration of zero or less leaves only the track drawn.
     */
    public void setProgressData(List<StudyProgress> progressData, long duration) {
        this.progressData = progressData;
        this.duration = duration;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint pBottom = new Paint();
        pBottom.setColor(pBottomcolor);
        pBottom.setStrokeWidth(pWidth);
        // The track always spans the full measured width at y = 0, even before any progress data
        // is set.
        canvas.drawLine(0, 0, getMeasuredWidth(), 0, pBottom);

        if (null != progressData && duration > 0) {
            Paint pUp = new Paint();
            pUp.setColor(pUpcolor);
            pUp.setStrokeWidth(pWidth);

            for (StudyProgress s : progressData) {
                // Each range maps linearly onto the width: with width 400, duration 1000, ps 250
                // and pe 500, the segment runs from x = 100 to x = 200.
                canvas.drawLine(
                        s.getPs() * getMeasuredWidth() / duration,
                        0,
                        s.getPe() * getMeasuredWidth() / duration,
                        0,
                        pUp);
            }
        }
    }
}
