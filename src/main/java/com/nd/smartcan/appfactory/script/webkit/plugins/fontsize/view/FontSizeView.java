/*
 * Draws a horizontal track with totalCount + 1 evenly spaced ticks, an optional title above each
 * tick, and a round shadowed thumb, and lets the user pick a tick by dragging or tapping. init
 * reads defaults and styleable attributes and builds the paints. onSizeChanged computes the tick
 * positions, and onDraw renders from them and from currentProgress, the index shared by
 * setCurrentProgress, the touch helpers and the listener callback. On each finger up, onTouchEvent
 * reports the current index and the matching value from initData to the listener.
 */
package com.nd.smartcan.appfactory.script.webkit.plugins.fontsize.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.nd.sdp.android.apf.h5.R;
import com.nd.smartcan.appfactory.script.webkit.plugins.fontsize.internal.IFontSizePointResultListener;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FontSizeView extends View {

    private static final String TAG = FontSizeView.class.getSimpleName();

    /**
     * Kept for dp2px calls while drawing titles.
     */
    private Context context;
    //宽高
    private int width;
    private int height;
    // item 圆形的圆心
    private float circleX, circleY;
    //游标圆形的半径
    private int circleRadius;
    //横线条的宽度
    private int lineWidth;
    //横线条画笔
    private Paint mLinePaint;
    //圆形游标画笔
    private Paint mCirclePaint;

    private int circleColor;
    private int lineColor;
    //默认横向线条宽度
    private int defaultLineWidth;
    //游标圆形默认半径
    private int defaultCircleRadius;
    //默认线条的颜色
    private int defaultLineColor = Color.rgb(33, 33, 33);
    //默认最大节点数
    private int defaultMax = 4;
    //默认 游标圆圈的颜色
    private int defaultCircleColor = Color.WHITE;
    //默认刻度titles的颜色
    private int textNormalColor;
    //默认刻度 标准文字的颜色
    private int textStandarColor;
    //默认第几个节点是被选中的
    private int defaultPosition = 1;

    private int lineHeight;

    /**
     * Pixel gap between adjacent ticks; half of it is also the snap range used when a drag ends.
     */
    private int itemWidth;
    //字体大小的描述  title
    private List<String> mTickMarkTitles = new ArrayList<>();
    //字体大小的值
    private List<Object> mTickMarkValue = new ArrayList<>();
    //画外圈游标title的 画笔
    private final Paint mTickMarkTitlePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    //设置title 距离 底部的 距离
    private int titleMarginBottom;

    /**
     * Number of segments; points holds totalCount + 1 entries, and it must be positive because
     * onSizeChanged divides by it.
     */
    private int totalCount;
    //小字体
    private int smallSize;
    //标准字体
    private int standarSize;
    //大字体
    private int bigSize;
    //是字体大小，还是音量的大小，字体的大小，会改变
    private boolean isFontSize;
    //当前进度
    private int currentProgress;
    //手指按下或者 拖动时 当前的 横坐标
    private float currentX = 0;

    /**
     * Tick centres, rebuilt on every size change; onDraw and all touch helpers read from it.
     */
    private List<Point> points = new ArrayList<>();

    private IFontSizePointResultListener pointResultListener;

    /**
     * X of the last press, reset to 0 on release; compared with the release X to tell a tap from a
     * slide.
     */
    float downX = 0;
    //通过 down的时候，确定，是否是 在拖动
    private boolean canMove = false;

    public FontSizeView(Context context) {
        this(context, null);
    }

    public FontSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        defaultLineWidth = dp2px(context, 1);
        // circleRadius starts at the default and may be overridden from attrs.
        defaultCircleRadius = dp2px(context, 12);
        circleRadius = defaultCircleRadius;
        lineColor = defaultLineColor;
        lineWidth = dp2px(context, 1);
        circleColor = defaultCircleColor;

        textNormalColor = ContextCompat.getColor(getContext(), R.color.color1);
        textStandarColor = ContextCompat.getColor(getContext(), R.color.color2);

        // Starts on index 1, the same fallback step the dialog uses.
        currentProgress = defaultPosition;
        totalCount = defaultMax;
        isFontSize = true;
        smallSize = 14;
        standarSize = 16;
        bigSize = 26;
        // Default in raw pixels; a value from attributes is a dimension already converted to
        // pixels.
        titleMarginBottom = 80;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontSizeView);
            if (typedArray != null) {
                lineColor = typedArray.getColor(R.styleable.FontSizeView_fvLineColor, defaultLineColor);
                circleColor = typedArray.getColor(R.styleable.FontSizeView_fvCircleColor, defaultCircleColor);
                textNormalColor = typedArray.getColor(R.styleable.FontSizeView_fvTextNormalColor, textNormalColor);
                textStandarColor = typedArray.getColor(R.styleable.FontSizeView_fvTextStandarColor, textStandarColor);
                lineWidth = typedArray.getDimensionPixelSize(R.styleable.FontSizeView_fvLineWidth, defaultLineWidth);
                circleRadius = typedArray.getDimensionPixelSize(R.styleable.FontSizeView_fvCircleRadius, defaultCircleRadius);
                totalCount = typedArray.getInteger(R.styleable.FontSizeView_fvTotalCount, defaultMax);
                // These three are read as plain integers and treated as dp when onDraw converts
                // them with dp2px.
                smallSize = typedArray.getInteger(R.styleable.FontSizeView_fvSmallSize, smallSize);
                standarSize = typedArray.getInteger(R.styleable.FontSizeView_fvStanderSize, standarSize);
                bigSize = typedArray.getInteger(R.styleable.FontSizeView_fvBigSize, bigSize);
                isFontSize = typedArray.getBoolean(R.styleable.FontSizeView_isFontSize, isFontSize);
                titleMarginBottom = typedArray.getDimensionPixelSize(R.styleable.FontSizeView_fvTitleMarginBottom, titleMarginBottom);
                typedArray.recycle();
            }
        }
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(lineColor);
        mLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mLinePaint.setStrokeWidth(lineWidth);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(circleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);
        // 文字居中
        mTickMarkTitlePaint.setTextAlign(Paint.Align.CENTER);
        mTickMarkTitlePaint.setColor(textNormalColor);
        mTickMarkTitlePaint.setTextSize(FontSizeView.dp2px(context, 16));

        //给圆开启阴影
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mCirclePaint.setShadowLayer(3.0f, 0.0f, 3.0f, Color.rgb(66, 66, 66));
    }

    /**
     * 初始化 title和value
     */
    public void initData(List<String> titles, List<Object> values) {
        // Null or empty titles fall back to a fixed-size five-entry list; otherwise the caller's
        // list object is kept as is.
        mTickMarkTitles = new ArrayList<>();
        if (titles == null || titles.size() == 0) {
            mTickMarkTitles = Arrays.asList("A", getResources().getString(R.string.h5_implement_font_standard), "", "", "A");
        } else {
            // Only a warning: extra titles are never drawn, because onDraw loops over points, not
            // titles.
            if (titles.size() > totalCount + 1) {
                Logger.w(TAG, "initData 传入的title值比总节点数多，请检查数据");
            }
            mTickMarkTitles = titles;
        }
        mTickMarkValue = new ArrayList<>();
        // Without values, five defaults are used; their count matches the default five ticks.
        if (values == null || values.size() == 0) {
            mTickMarkValue.add(14);
            mTickMarkValue.add(16);
            mTickMarkValue.add(18);
            mTickMarkValue.add(22);
            mTickMarkValue.add(26);
        } else {
            // Mismatched counts only log a warning; the listener later gets null for any index
            // past the end of the values.
            if (mTickMarkTitles.size() != values.size()) {
                Logger.w(TAG, "initData 传入的title 和 value值数量不一致，请检查");
            }
            if (values.size() > totalCount + 1) {
                Logger.w(TAG, "initData 传入的value值比总节点数多，请检查数据");
            }
            mTickMarkValue = values;

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
        circleY = h / 2;
        lineHeight = h / 4;
        // Example: w = 1000, radius 36 and four segments give (1000 - 72) / 4 = 232, so the ticks
        // sit at 36, 268, 500, 732 and 964. Integer division can leave the last tick a few pixels
        // short of w - radius.
        itemWidth = (w - circleRadius * 2) / totalCount;
        points.clear();
        for (int i = 0; i <= totalCount; i++) {
            points.add(new Point(circleRadius + itemWidth * i, height / 2));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画横线条
        canvas.drawLine(points.get(0).x, getHeight() / 2, points.get(points.size() - 1).x, getHeight() / 2, mLinePaint);
        for (int i = 0; i < points.size(); i++) {//画出每个分段节点
            Point point = points.get(i);
            // Each tick is a 40 px vertical stroke centred on the track.
            canvas.drawLine(point.x + 1, height / 2 - 20, point.x + 1, height / 2 + 20, mLinePaint);
            if (mTickMarkTitles == null || mTickMarkTitles.size() == 0) {
                continue;
            }
            // Ticks beyond the title list get no label.
            if (i >= mTickMarkTitles.size()) {
                continue;
            }
            //画文字
            if (isFontSize) {
                mTickMarkTitlePaint.setColor(textNormalColor);
                // Index 0 uses the small size, index 1 uses the standard colour and size, and the
                // last title index uses the big size. With the default five titles, the first "A"
                // is small, the standard label is highlighted and the last "A" is big.
                if (i == 0) {
                    mTickMarkTitlePaint.setTextSize(dp2px(context, smallSize));
                } else if (i == 1) {
                    mTickMarkTitlePaint.setColor(textStandarColor);
                    mTickMarkTitlePaint.setTextSize(dp2px(context, standarSize));
                } else if (i == mTickMarkTitles.size() - 1) {
                    mTickMarkTitlePaint.setTextSize(dp2px(context, bigSize));
                } else {
                    mTickMarkTitlePaint.setTextSize(dp2px(context, standarSize));
                }
            }
            // With the centre-aligned paint, each title is centred on its tick, and its baseline
            // sits titleMarginBottom pixels above the track.
            canvas.drawText(mTickMarkTitles.get(i), point.x, getHeight() / 2 - titleMarginBottom, mTickMarkTitlePaint);
        }

        //画游标圆形
        if (canMove) {
            if (currentX < circleRadius) {
                currentX = circleRadius;
            }
            if (currentX > width - circleRadius) {
                currentX = width - circleRadius;
            }
            circleX = currentX;
        } else {
            circleX = points.get(currentProgress).x;
        }

        canvas.drawCircle(circleX, circleY, circleRadius, mCirclePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Only horizontal distance from the current thumb counts; a press anywhere in the
                // view's height within one radius starts a drag.
                canMove = isDownOnCircle(downX);
                break;
            case MotionEvent.ACTION_MOVE:
                if (canMove) {
                    currentX = event.getX();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // invalidate below only schedules a draw; by then canMove is false, so the thumb
                // is drawn at the snapped tick, not at the finger.
                currentX = 0;
                float upX = event.getX();
                if (canMove) {
                    Point point = getNearestPoint(upX);
                    if (point != null) {
                        invalidate();
                    }
                } else {
                    // A press and release less than 30 px apart count as a tap, which then selects
                    // a tick only if the release is within 30 px of it.
                    if (Math.abs(downX - upX) < 30) {
                        Point valid = isValidPoint(upX);
                        if (valid != null) {
                            invalidate();
                        }
                    }
                }
                // Fires on every release, even when the selection did not change or the touch hit
                // nothing.
                if (pointResultListener != null) {
                    //回调当前的 游标的 第一个参数 是当前位置的 标识， 第二个参数是值
                    Object value = null;
                    if (mTickMarkValue == null || currentProgress >= mTickMarkValue.size()) {
                        Logger.w(TAG, "请检查value值是否有传值，以及数据是否正确");
                    } else {
                        value = mTickMarkValue.get(currentProgress);
                    }
                    pointResultListener.onPointResult(currentProgress, value);
                }
                downX = 0;
                canMove = false;
                break;
        }
        // Consuming every event keeps MOVE and UP events coming after DOWN.
        return true;
    }

    /**
     * 离点击的x坐标距离最近的点
     *
     * @param upX
     * @return
     */
    private Point getNearestPoint(float upX) {
        // Updates currentProgress as a side effect. Example: itemWidth 232 gives a strict range of
        // 116 px, so a release exactly 116 px from two neighbouring ticks matches neither, and the
        // index stays unchanged.
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            if (Math.abs(point.x - upX) < itemWidth / 2) {
                currentProgress = i;
                return point;
            }
        }
        return null;
    }

    /**
     * 按下 的时候判断是否 在圆圈内
     *
     * @param x
     */
    private boolean isDownOnCircle(float x) {
        return Math.abs(points.get(currentProgress).x - x) < circleRadius;
    }

    /**
     * Same scan as getNearestPoint but with a fixed 30 px window; if ticks are closer than 60 px
     * apart, the leftmost match wins.
     */
    private Point isValidPoint(float x) {
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            if (Math.abs(point.x - x) < 30) {
                currentProgress = i;
                return point;
            }
        }
        return null;
    }

    /**
     * 设置 点击结果变化的监听
     */
    public void setFontSizePointResultListener(IFontSizePointResultListener pointResultListener) {
        this.pointResultListener = pointResultListener;
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 1 dp at density 1.5 gives 2.0, so 2, and 12 dp at density 3
        // gives 36.5, truncated to 36.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 设置当前progress
     *
     * @param currentProgress
     */
    public void setCurrentProgress(int currentProgress) {
        // Not bounds-checked; the index must stay within 0..totalCount, because onDraw reads
        // points with it.
        this.currentProgress = currentProgress;
        invalidate();
    }

}
