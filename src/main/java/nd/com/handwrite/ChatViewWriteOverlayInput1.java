/*
 * Captures finger strokes as lists of points, turns drawing speed into brush width, and draws each
 * stroke by stamping a scaled brush bitmap along straight segments and quadratic curves into a
 * screen-sized cache bitmap that onDraw shows. Touch handling records points into currentStroke
 * and strokes, then posts copies to the handler, which draws only the newest part and grows
 * dirtyRect. Lifting the finger schedules an export one second later, and any new touch cancels
 * it. The export redraws all recorded strokes at 0.15 scale into three layered bitmaps, crops to
 * the drawn pixels, hands the result to the listener and resets the canvas.
 */
package nd.com.handwrite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ChatViewWriteOverlayInput1 extends View {
    private Paint cachePaint;
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    /**
     * Last speed in brush widths per second; set by computeWidth and read by limitWidthChange to
     * size the allowed width change.
     */
    private float speed;
    /**
     * Time of the last accepted point, the start of the next interval in computeWidth.
     */
    private long lastTime;
    /**
     * Coordinates of the previous touch event, updated after every event, including moves that are
     * ignored.
     */
    private float lastX;
    private float lastY;
    /**
     * Width of the scaled brush bitmap, a quarter of the drawable's width; also the distance unit
     * in computeWidth.
     */
    private int brushWidth;
    private int strokeSize;
    private int speedLimit;
    private float widthStep;
    private float maxWidth, minWidth;
    /**
     * Screen size from display metrics, not the view's measured size; the cache and export bitmaps
     * are sized from these.
     */
    private int viewWidth;
    private int viewHeight;
    private Bitmap brushBitmap;
    private Rect brushBounds;
    private ArrayList<StrokePoint> currentStroke;
    private List<List<StrokePoint>> strokes = new ArrayList<List<StrokePoint>>();
    /**
     * Last point stamped, set by stampPoint; drawRecentPoints starts its next segment or curve
     * here so consecutive pieces join.
     */
    private StrokePoint lastPoint;
    private OnDrawFinishListener drawFinishListener;
    /**
     * Union of stamped squares, clamped to the view; a left or top of 0 is treated as not yet set,
     * and left offsets exported x values.
     */
    private Rect dirtyRect = new Rect();

    /**
     * True only while renderStrokes runs, routing stampPoint to the three layer canvases and
     * changing drawSegment's step count.
     */
    private boolean isExporting;

    public interface OnDrawFinishListener {
        /**
         * Receives the cropped export and the recorded strokes, whose coordinates and widths have
         * already been scaled in place by the export.
         */
        public void onDrawFinish(Bitmap strokeBitmap, List<List<StrokePoint>> strokes);
    }

    /**
     * Built with the no-argument constructor, so it runs on the creating thread's looper after the
     * touch event returns; what 0 exports and resets, what 1 draws the newest part of a stroke.
     */
    protected Handler handler = new Handler() {
                                  public void handleMessage(Message msg) {
                                      super.handleMessage(msg);
                                      switch (msg.what) {
                                          case 0:
                                              // input finished: export the strokes and reset the canvas
                                              if (drawFinishListener != null) {
                                                  // Must run before initCache and strokes.clear, since
                                                  // it reads every recorded point and dirtyRect.
                                                  Bitmap strokeBitmap = exportBitmap();
                                                  // The listener gets the live strokes list, which is
                                                  // cleared as soon as it returns, so it has to copy
                                                  // anything it keeps.
                                                  drawFinishListener.onDrawFinish(strokeBitmap, strokes);
                                              }
                                              // Fresh transparent cache and brush; dirtyRect is
                                              // replaced so the next batch starts with 0 sentinels
                                              // again.
                                              initCache();
                                              strokes.clear();
                                              dirtyRect = new Rect();
                                              invalidate();
                                              break;
                                          case 1:
                                              ArrayList<StrokePoint> points = (ArrayList<StrokePoint>) msg.obj;
                                              if (points != null && !points.isEmpty()) {
                                                  boolean isPenUp = msg.arg1 == 1;
                                                  // arg2 is 1 only for the single-point message from
                                                  // startStroke.
                                                  boolean recycleBrush = msg.arg2 == 1;
                                                  StrokePoint startPoint = points.get(points.size() - 1);
                                                  drawStroke(isPenUp, points);

                                                  // On pen up, onTouchEvent has already stored the up
                                                  // coordinates in lastX/lastY, so the dirty area
                                                  // covers a strokeSize square there; otherwise it
                                                  // covers the newest point.
                                                  StrokePoint point = isPenUp ? new StrokePoint(lastX, lastY, strokeSize, 0)
                                                          : startPoint;
                                                  updateDirtyRect(point, recycleBrush);
                                              }
                                              break;
                                      }
                                  }

                              };

    public ChatViewWriteOverlayInput1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatViewWriteOverlayInput1(Context context) {
        super(context);
        init();
    }

    /**
     * Order matters: initMetrics sets viewWidth, viewHeight and the width limits that initCache
     * and computeWidth rely on.
     */
    private void init() {
        initPaint();
        initMetrics();
        initCache();
    }

    private void initPaint() {
        cachePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // Alpha 200 applies to every live stamp and again when onDraw copies the cache with the
        // same paint.
        cachePaint.setAlpha(200);
    }

    private void initCache() {
        cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
        // PaintFlagsDrawFilter clears no flags and adds anti-aliasing and bitmap filtering to
        // every draw on this canvas.
        cacheCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        cacheCanvas.drawColor(Color.TRANSPARENT);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // First pass reads only the drawable's dimensions; the brush is then decoded fully and
        // scaled to a quarter of them, e.g. an 80x80 image gives a 20x20 brush.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(),
                R.drawable.im_chat_doodle_icon_node, opt);
        brushWidth = opt.outWidth / 4;
        int brushHeight = opt.outHeight / 4;
        brushBounds = new Rect(0, 0, brushWidth, brushHeight);
        brushBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
                getResources(), R.drawable.im_chat_doodle_icon_node),
                brushWidth, brushHeight, true);
        invalidate();
    }

    private void initMetrics() {
        viewWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        viewHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        setSeize(40);
    }

    public void setOnDrawFinishListener(OnDrawFinishListener drawFinishListener) {
        this.drawFinishListener = drawFinishListener;
    }

    private void endStroke() {
        sendStrokeMessage(true, currentStroke, false);
        // Export runs one second after lift-off unless a new touch removes message 0 first.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Grows dirtyRect to cover the point's square, clamped to the view's right and bottom. With
     * isPenDown and left still 0, left is set directly; otherwise it only shrinks, and only for
     * squares not crossing the left edge. Top treats 0 as unset on every call. Example: a first
     * point at (100, 50) of width 40 gives left 80, top 30, right 120, bottom 70.
     */
    private void updateDirtyRect(StrokePoint point, boolean isPenDown) {
        RectF r1 = pointBounds(point, 1f);
        if (isPenDown && dirtyRect.left == 0) {
            dirtyRect.left = (int) Math.max(r1.left, 0);
        } else if (r1.left >= 0) {
            dirtyRect.left = (int) Math.min(dirtyRect.left, r1.left);
        }
        dirtyRect.right = (int) Math.max(dirtyRect.right, r1.right);
        dirtyRect.right = Math.min(dirtyRect.right, getWidth());
        if (dirtyRect.top == 0) {
            dirtyRect.top = (int) r1.top;
        } else {
            dirtyRect.top = (int) Math.min(dirtyRect.top, r1.top);
        }
        dirtyRect.bottom = (int) Math.max(dirtyRect.bottom, r1.bottom);
        dirtyRect.bottom = Math.min(dirtyRect.bottom, getHeight());
    }

    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(cacheBitmap, 0, 0, cachePaint);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Any touch cancels a pending export, so writing resumed within one second joins the same
        // batch.
        handler.removeMessages(0); // remove prev messages
        boolean result = false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                result = startStroke(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                addStrokePoint(x, y, lastX, lastY);
                break;
            case MotionEvent.ACTION_UP:
                endStroke();
                break;
        }
        // Stored after every event, so the next move measures from this event whether or not a
        // point was recorded.
        lastX = x;
        lastY = y;
        // Returning true only for ACTION_DOWN makes the framework deliver the rest of the gesture
        // here.
        return result;
    }

    /**
     * add stroke point from action down event
     */
    private boolean startStroke(float x, float y) {
        // computeWidth(0, 0) takes the dt == 0 branch, so speed is 0 and the first point gets
        // maxWidth.
        float width = computeWidth(0, 0);
        StrokePoint lowestPoint = new StrokePoint(x, y, width, 0);
        currentStroke = new ArrayList<StrokePoint>();
        // The same list object is kept in strokes and extended by later moves.
        strokes.add(currentStroke); // add to record
        currentStroke.add(lowestPoint);
        lastTime = System.currentTimeMillis();
        sendStrokeMessage(false, currentStroke, true);
        return true;
    }

    private void sendStrokeMessage(boolean isPenUp, ArrayList<StrokePoint> firstStroke, boolean isClearLast) {
        // Copies references into a new list so later points are not in this message; the
        // StrokePoint objects stay shared, so width changes made while drawing also reach strokes.
        ArrayList<StrokePoint> points = new ArrayList<StrokePoint>(0);
        points.addAll(firstStroke);
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = points;
        msg.arg1 = isPenUp ? 1 : 0;
        msg.arg2 = isClearLast ? 1 : 0;
        handler.sendMessage(msg);
    }

    /**
     * Drops moves of at most 1 px on both axes; because lastX/lastY still advance, a run of tiny
     * moves is dropped even if it adds up, while lastTime stays put so dt spans them.
     */
    private void addStrokePoint(float x, float y, float lastX, float lastY) {
        long now = System.currentTimeMillis();
        if (Math.abs(x - lastX) > 1.0f || Math.abs(y - lastY) > 1.0f) { // new
            // point
            float stroke = distance(lastX, lastY, x, y);
            // Distance from the previous event and time since the last accepted point give the
            // speed-based width.
            float width = computeWidth(stroke, now - lastTime);
            StrokePoint point = new StrokePoint(x, y, width, stroke);
            // Runs before the append, so the three points it inspects are the previous ones.
            smoothPressure(width, point);
            currentStroke.add(point);
            sendStrokeMessage(false, currentStroke, false);

            lastTime = now;
        }
    }

    /** smooth width turns using the last three points */
    private void smoothPressure(float width, StrokePoint point) {
        // Needs three earlier points. If their widths dip (first > second <= third) and the new
        // width is below first, the new point takes first + 1; if they peak (first < second >
        // third) and the new width is above first, it takes first - 1. Example: 30, 26, 28 with
        // new width 25 gives 31.
        int len = currentStroke.size();
        if (len > 2) {
            float third = currentStroke.get(len - 1).width;
            float second = currentStroke.get(len - 2).width;
            float first = currentStroke.get(len - 3).width;
            if (third >= second) { // up
                if (second < first && first > width) {
                    point.width = first + 1;
                }
            } else { // down
                if (second > first && first < width) {
                    point.width = first - 1;
                }
            }
        }
    }

    /**
     * Below speed 1 gives maxWidth, above speedLimit gives minWidth, between it falls linearly;
     * with pen size 40 (max 40, min about 13.3, limit 30) speed 15.5 gives 40 - (14.5 / 29) *
     * 26.7, about 26.7.
     */
    private float computeWidth(float stroke, float dt) {
        if (dt == 0) {
            speed = 0;
        } else {
            // Example: 20 px in 10 ms with a 20 px brush gives 20 * 1000 / (10 * 20) = 100, above
            // the limit.
            speed = stroke * 1000 / (dt * brushWidth);
        }
        float width;
        if (speed < 1) {
            width = maxWidth;
        } else if (speed > speedLimit) {
            width = minWidth;
        } else {
            width = maxWidth - ((speed - 1) / (speedLimit - 1))
                    * (maxWidth - minWidth);
        }
        return width;
    }

    private void drawStroke(boolean fromUp, ArrayList<StrokePoint> points) {
        int len = points.size();
        // A lone point, the pen-down message, is stamped by itself, which also sets lastPoint for
        // the next segment.
        if (len == 1) {
            stampPoint(points.get(0));
        } else {
            drawRecentPoints(len, fromUp, points);
        }
    }

    /** limit sudden width change for smooth */
    private void limitWidthChange(StrokePoint p1, StrokePoint p2, boolean fromUp) {
        float deltaWidth = p2.width - p1.width;
        // Allowed change is speed / 2, at least 1 and at most widthStep; with pen size 40 and
        // speed 4, p1 width 30 and p2 width 40 give p2 32.
        float width = Math.max(speed / 2, 1);
        width = Math.min(widthStep, width);
        if (deltaWidth > width) {
            p2.width = p1.width + width;
        } else if (deltaWidth < -width) {
            p2.width = p1.width - width;
        }
        if (fromUp) {
            // On pen up the final width is replaced outright: 2 if p1 is thinner than strokeSize *
            // 2 / 3 (integer math, 26 for 40), else one less than p1.
            if (p1.width < strokeSize * 2 / 3) {
                p2.width = 2;
            } else {
                p2.width = p1.width - 1;
            }
        }
    }

    /**
     * draw the newest part of the stroke
     */
    private void drawRecentPoints(int len, boolean fromUp, ArrayList<StrokePoint> points) {
        StrokePoint p2 = points.get(len - 1);
        // p2 is the newest recorded point; its width is changed in place and so also in strokes.
        limitWidthChange(lastPoint, p2, fromUp);
        // Second point: a straight segment from the first point to the midpoint with the first
        // point's width, or to the point itself on pen up.
        if (len == 2) {
            if (!fromUp) {
                p2 = midPoint(lastPoint, p2);
                p2.width = lastPoint.width;
            }
            drawSegment(lastPoint, p2, fromUp);
        } else {
            // Later points: a curve from lastPoint, the previous midpoint, bent toward a copy of
            // the previous point, ending at the midpoint of the previous and newest points.
            StrokePoint p1 = points.get(len - 2);
            StrokePoint p3 = midPoint(p1, p2);
            p2 = new StrokePoint(p1.x, p1.y, p1.width, p1.angle);
            if (fromUp) {
                // On pen up the curve is skipped and a straight segment joins lastPoint to the
                // final point.
                drawSegment(lastPoint, points.get(len - 1), true);
            } else {
                drawCurve(lastPoint, p3, p2);
            }
        }
    }

    /**
     * 11-point curve generated with quadratic Bezier interpolation
     */
    private void drawCurve(StrokePoint start, StrokePoint cp, StrokePoint end) {
        // quadraticPoint treats its second argument as the curve's end and its third as the
        // control; eleven samples give ten straight segments.
        final int ptNumPerCurve = 10;
        ArrayList<StrokePoint> lastPts = new ArrayList<StrokePoint>();
        for (int i = 0; i <= ptNumPerCurve; i++) {
            lastPts.add(quadraticPoint(start, cp, end, ptNumPerCurve, i));
        }

        for (int i = 1; i <= ptNumPerCurve; i++) {
            drawSegment(lastPts.get(i - 1), lastPts.get(i), false);
        }
    }

    private StrokePoint midPoint(StrokePoint start, StrokePoint end) {
        return new StrokePoint((start.x + end.x) / 2, (start.y + end.y) / 2,
                (start.width + end.width) / 2, 0);
    }

    /**
     * Stamps evenly from start to end inclusive with linearly interpolated width; zero-length
     * segments draw nothing. Example: dx 10, dy 4 gives 10 stamps 10/9 px apart.
     */
    private void drawSegment(StrokePoint start, StrokePoint end, boolean isPenUp) {
        float dx = end.x - start.x;
        float dy = end.y - start.y;
        if (dx == 0 && dy == 0) {
            return;
        }
        float dw = end.width - start.width;

        // While exporting, coordinates are already scaled, so dividing by scale keeps the
        // full-size stamp density: 3 scaled px give 20 steps.
        int steps = Math.max(3, (int) (Math.max(Math.abs(dx), Math.abs(dy)) / (isExporting ? 1f * scale : 1f)));

        for (int i = 0; i < steps; i++) {
            float x = start.x + i * dx / (steps - 1);
            float y = start.y + i * dy / (steps - 1);
            float w = start.width + i * dw / (steps - 1);
            stampPoint(new StrokePoint(x, y, w, 0));
        }
    }

    private StrokePoint quadraticPoint(StrokePoint start, StrokePoint cp, StrokePoint end,
            int steps, int t) {
        // Weights (1-r)^2, 2r(1-r), r^2 go to start, end and cp, so t = 0 gives start and t =
        // steps gives cp; the width weights (1-r), r(1-r), r^2 also sum to 1.
        float rate = t / (float) steps;
        float ratio = 1 - rate;
        float x = ratio * ratio * start.x + 2 * rate * ratio * end.x + rate
                * rate * cp.x;
        float y = ratio * ratio * start.y + 2 * rate * ratio * end.y + rate
                * rate * cp.y;
        float width = ratio * start.width + rate * (1 - rate) * end.width + rate * rate
                * cp.width;
        return new StrokePoint(x, y, width, 0);
    }

    private void stampPoint(StrokePoint p) {
        if (brushBitmap != null && !brushBitmap.isRecycled() && brushBounds != null && p != null) {
            // Export draws three stamps per point at full, 0.8 and 0.6 of the width onto separate
            // layers, each with its own paint alpha.
            if (isExporting) {
                layerFarCanvas.drawBitmap(brushBitmap, brushBounds,
                        pointBounds(p, 1.0f), layerFarPaint);
                layerMidCanvas.drawBitmap(brushBitmap, brushBounds,
                        pointBounds(p, 0.8f), layerMidPaint);
                layerNearCanvas.drawBitmap(brushBitmap, brushBounds,
                        pointBounds(p, 0.6f), layerNearPaint);
            } else {
                cacheCanvas.drawBitmap(brushBitmap, brushBounds,
                        pointBounds(p, 1f), cachePaint);
                invalidate();
            }
            // Updated on every stamp, so after a segment or curve it holds that piece's end.
            lastPoint = p;
        }
    }

    private RectF pointBounds(StrokePoint p, float k) {
        // Square of side p.width * k centred on the point; the brush bitmap is stretched into it.
        float hw = p.width / 2f * k;
        float left = p.x - hw;
        float right = p.x + hw;
        float top = p.y - hw;
        float bottom = p.y + hw;
        return new RectF(left, top, right, bottom);
    }

    protected float distance(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public void setSeize(int penSize) {
        strokeSize = penSize;
        // For pen size 40: speedLimit 30 (integer math), widthStep about 5.71, maxWidth 40,
        // minWidth about 13.33; a later call affects only future widths.
        speedLimit = strokeSize * 3 / 4;
        widthStep = strokeSize * (1 / 7f);
        maxWidth = strokeSize * 1f;
        minWidth = strokeSize * (1 / 3f);
    }

    /**
     * Export size factor: a 1080 x 1920 screen becomes a 162 x 288 bitmap.
     */
    private float scale = 0.15f;
    private Paint layerFarPaint;
    private Paint layerMidPaint;
    private Paint layerNearPaint;
    private Bitmap layerFarBitmap;
    private Bitmap layerMidBitmap;
    private Bitmap layerNearBitmap;
    private Canvas layerFarCanvas;
    private Canvas layerMidCanvas;
    private Canvas layerNearCanvas;

    private Bitmap exportBitmap() {
        // Must be set before renderStrokes so stampPoint targets the layer canvases; renderStrokes
        // clears it.
        isExporting = true;
        Bitmap colorBitmap = Bitmap.createBitmap((int) (viewWidth * scale),
                (int) (viewHeight * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(colorBitmap);
        renderStrokes(canvas, scale);
        cacheCanvas.setBitmap(cacheBitmap);

        int width = colorBitmap.getWidth();
        int height = colorBitmap.getHeight();
        // Bounding box of non-transparent pixels; the starting minima are the full screen size,
        // larger than any scaled index.
        int xMin = viewWidth;
        int yMin = viewHeight;
        int xMax = -1;
        int yMax = -1;
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int color = colorBitmap.getPixel(x, y);
                if (color != Color.TRANSPARENT) {
                    if (xMin > x) {
                        xMin = x;
                    }
                    if (xMax < x) {
                        xMax = x;
                    }
                    if (yMin > y) {
                        yMin = y;
                    }
                    if (yMax < y) {
                        yMax = y;
                    }
                }
            }
        }

        yMin = Math.max(0, yMin);
        xMin = Math.max(0, xMin);
        yMax = Math.min(yMax, colorBitmap.getHeight());
        xMax = Math.min(xMax, colorBitmap.getWidth());
        // Both edge pixels are included, hence the + 1.
        Bitmap bitmap = Bitmap.createBitmap(colorBitmap, xMin, yMin, xMax
                - xMin + 1, (yMax - yMin + 1));
        return bitmap;
    }

    private void renderStrokes(Canvas canvas, float scale) {
        // Size uses the field scale while point math uses the parameter; exportBitmap passes the
        // field, so they match.
        int bitmapWidth = (int) (viewWidth * this.scale);
        int bitmapHeight = (int) (viewHeight * this.scale);

        layerFarPaint = new Paint(Paint.ANTI_ALIAS_FLAG
                | Paint.DITHER_FLAG);
        layerFarPaint.setAlpha(100);
        layerFarBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                Bitmap.Config.ARGB_8888);
        layerFarCanvas = new Canvas(layerFarBitmap);

        layerMidPaint = new Paint(Paint.ANTI_ALIAS_FLAG
                | Paint.DITHER_FLAG);
        layerMidPaint.setAlpha(140);
        layerMidBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                Bitmap.Config.ARGB_8888);
        layerMidCanvas = new Canvas(layerMidBitmap);

        layerNearPaint = new Paint(Paint.ANTI_ALIAS_FLAG
                | Paint.DITHER_FLAG);
        layerNearPaint.setAlpha(255);
        layerNearBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                Bitmap.Config.ARGB_8888);
        layerNearCanvas = new Canvas(layerNearBitmap);
        synchronized (strokes) {
            for (List<StrokePoint> stroke : strokes) {
                for (int i = 0; i < stroke.size(); i++) {
                    StrokePoint p = stroke.get(i);
                    // Points are rewritten in place, leaving the recorded strokes in export
                    // coordinates; x is also shifted by dirtyRect.left, y is not.
                    p.width = p.width * scale;
                    p.x = (p.x - dirtyRect.left) * scale;
                    p.y = p.y * scale;
                    p.angle = p.angle * scale;
                }
                int len = stroke.size();
                if (len == 0) {
                    continue;
                }
                // Same shapes as the live path: a lone stamp, a half segment to the first
                // midpoint, then curves between successive midpoints bent toward each point.
                if (len == 1) {
                    stampPoint(stroke.get(0));
                    continue;
                }
                if (len == 2) {
                    StrokePoint p1 = stroke.get(0);
                    StrokePoint p3 = midPoint(p1, stroke.get(1));
                    stampPoint(p1);
                    drawSegment(p1, p3, false);
                    continue;
                }
                StrokePoint p1 = stroke.get(0);
                StrokePoint p2 = stroke.get(1);
                StrokePoint p3 = midPoint(p1, p2);
                stampPoint(p1);
                drawSegment(p1, p3, false);

                for (int i = 2; i < len; i++) {
                    p1 = stroke.get(i);
                    StrokePoint pa = midPoint(p1, p2);
                    StrokePoint lastPa = p3;
                    // j = 0 yields p3 itself, so the first of the eleven segments has zero length
                    // and draws nothing.
                    for (int j = 0; j < 11; j++) {
                        StrokePoint last = lastPa;
                        lastPa = quadraticPoint(p3, pa, p2, 10, j);
                        drawSegment(last, lastPa, false);
                    }
                    // Slide the window: the current point becomes the next control and pa the next
                    // start.
                    p2 = p1;
                    p3 = pa;
                }
            }
        }
        // Each layer's alpha is applied twice, once per stamp and again here, merging far, mid,
        // then near.
        canvas.drawBitmap(layerFarBitmap, 0, 0, layerFarPaint);
        canvas.drawBitmap(layerMidBitmap, 0, 0, layerMidPaint);
        canvas.drawBitmap(layerNearBitmap, 0, 0, layerNearPaint);

        // After the layers go to HandWriteUtils.recycleBitmap and isExporting is cleared,
        // stampPoint draws to the cache canvas again.
        HandWriteUtils.recycleBitmap(layerFarBitmap);
        HandWriteUtils.recycleBitmap(layerMidBitmap);
        HandWriteUtils.recycleBitmap(layerNearBitmap);
        layerFarCanvas = null;
        layerMidCanvas = null;
        layerNearCanvas = null;
        isExporting = false;
    }

}
