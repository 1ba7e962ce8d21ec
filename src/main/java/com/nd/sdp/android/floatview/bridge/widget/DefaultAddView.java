/*
 * Draws a translucent dark circle centred on the view's bottom-right corner and hit-tests drag
 * events against it. onSizeChanged records the size, and onDraw rebuilds the circle path and,
 * while not in range, the hit region. setTouchRangeListener converts each event's screen
 * coordinates to view-local ones and tests them against that region. When the result changes it
 * redraws the circle larger or smaller, and it notifies the listener.
 */
package com.nd.sdp.android.floatview.bridge.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 默认的添加类型范围提示
 */

public class DefaultAddView extends BaseSwitchView {

    /**
     * zoomSize is how much smaller the resting circle is than the in-range one; width and height
     * hold the view size and also serve as the circle centre.
     */
    private float zoomSize,width,height;
    private Path path;
    private Region region,totalRegion;
    private boolean inRange;
    private OnTouchRangeListener listener;
    private Paint paint;

    public DefaultAddView(Context context) {
        super(context);
        init();
    }

    public DefaultAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DefaultAddView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        path = new Path();
        region = new Region();
        totalRegion = new Region();
        zoomSize = 18;
        paint = new Paint();
        paint.setColor(Color.parseColor("#AA000000"));
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        if(inRange){
            // In range, the full circle is drawn but the hit region keeps the smaller resting
            // shape. Example for a 200x150 view: the radius is 150 here and 132 below.
            path.addCircle(width,height,Math.min(width, height), Path.Direction.CW);
        }else {
            path.addCircle(width,height,Math.min(width, height)-zoomSize, Path.Direction.CW);
            // The region is the resting circle clipped to the rectangle from (zoomSize, zoomSize)
            // to the view's bottom-right, so only the visible quarter can be hit.
            totalRegion.set((int)zoomSize, (int) zoomSize, (int) width, (int) height);
            region.setPath(path, totalRegion);
        }
        if(canvas != null){
            canvas.drawPath(path, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    public void setTouchRangeListener(MotionEvent event, OnTouchRangeListener listener) {
        this.listener = listener;
        initTouchRange(event);
    }

    private boolean initTouchRange(MotionEvent event){
        // 判断触摸点是否落在提示区域内
        int[] location = new int[2];
        // Raw coordinates are screen-based, so subtracting the view's screen position gives the
        // point in the view's own coordinates, which the region uses. Before the first onDraw the
        // region is empty and no point is in range.
        getLocationOnScreen(location);
        boolean regionChange = region.contains((int) event.getRawX()- location[0],
                (int)event.getRawY()- location[1]);
        // Redraw only when the in-range state flips, so moves that stay in the same state cause no
        // invalidate.
        if(regionChange != inRange){
            inRange = regionChange;
            invalidate();
        }
        if(listener != null){
            listener.touchInRange(regionChange, this);
        }
        // touchInRange fires on every event, but touchUpInRange fires only when the finger lifts
        // inside the region.
        if(event.getAction() == MotionEvent.ACTION_UP && regionChange){
            //松手瞬间会在区域内
            if(listener != null){
                listener.touchUpInRange();
            }
        }
        return regionChange;
    }
}
