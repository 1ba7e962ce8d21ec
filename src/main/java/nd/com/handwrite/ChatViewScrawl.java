/*
 * Custom view for freehand drawing. Touch events build smoothed strokes that are painted into an
 * offscreen ARGB_4444 bitmap, while each stroke is also recorded as a DrawAction group (a move,
 * then quads, then an end) in scrawActionGroups. onDraw centers the optional background bitmap and
 * overlays the paint bitmap. After resetBitmap, requestRedraw replays the recorded groups onto the
 * new canvas. getBitmapOnSend composites the background color, the background image and the
 * strokes into a separate bitmap for sending.
 */
package nd.com.handwrite;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;

import nd.com.handwrite.action.DrawAction;
import nd.com.handwrite.action.EndAction;
import nd.com.handwrite.action.MoveAction;
import nd.com.handwrite.action.QuadAction;
import nd.com.handwrite.action.ScrawlGroup;
import nd.com.handwrite.action.WriteGroup;

/**
 * Without a background image, isBlank decides whether onDraw paints plain white or the layers.
 */
public class ChatViewScrawl extends View {

    private int bgColor = Color.WHITE;
    /** 手指落下的最新XY */
    private float lastX, lastY;
    private Bitmap paintBitmap;
    private Bitmap bgBitmap;
    private Bitmap sendBitmap;
    private Canvas bitmapCanvas;
    private Canvas sendCanvas;
    private int viewWidth, viewHeight;
    /**
     * Any nonzero mode makes startStroke use WriteStroke and WriteGroup instead of the scrawl
     * types.
     */
    private int eraserMode = 0;// 0：非橡皮模式
    private int strokeSize = 12;// 笔触大小
    private int strokeColor = Color.RED;// 笔触颜色
    /** 画板为空 */
    private boolean isBlank = true;
    /** 重绘 */
    private boolean redrawAll = false;
    /** 画中的笔触 */
    private ArrayList<HandwriteStroke> finishedStrokes = new ArrayList<HandwriteStroke>();
    /** 当前的笔触 */
    private HandwriteStroke currentStroke = null;
    /** 当前的笔触组 */
    private DrawAction currentActionGroup;
    /** 整幅画的所有笔触组 */
    private ArrayList<DrawAction> scrawActionGroups = new ArrayList<DrawAction>();

    public ChatViewScrawl(Context context) {
        super(context);
        init();
    }

    public ChatViewScrawl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setScrawActionGroups(ArrayList<DrawAction> actionGroups) {
        // The caller's list is stored by reference, so later strokes are appended to that same
        // list.
        this.scrawActionGroups = actionGroups;
    }

    public ArrayList<DrawAction> getScrawActionGroups() {
        return scrawActionGroups;
    }

    /** 初始化尺寸和画布 */
    private void init() {
        initSize();
        createCanvas();
    }

    /** view还没有大小时使用屏幕大小 */
    private void initSize() {
        // At construction the view has no size yet, so the canvas is sized to the full screen. For
        // example, a 1080x2340 display gives a 1080x2340 paint bitmap.
        if (getWidth() == 0 && getHeight() == 0) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            viewWidth = metrics.widthPixels;
            viewHeight = metrics.heightPixels;
        } else {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }
    }

    /** 恢复bitmap */
    public void resetBitmap() {
        createCanvas();
    }

    /** 创建画布 */
    private void createCanvas() {
        PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        try {
            // If memory runs out, the hosting activity is finished after the toast.
            paintBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(paintBitmap);
            bitmapCanvas.setDrawFilter(pfd);
        } catch (OutOfMemoryError e) {
            // 如果内存溢出，则退出活动
            HandWriteUtils.showToastRes(getContext(), R.string.im_chat_hand_write_low_memory);
            Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
            activity.finish();
        }
    }

    /** 清除画纸内容（回收背景图和发送图，重建画布） */
    public void clearDrawing() {
        isBlank = true;
        // The background and send bitmaps are recycled and a fresh blank paint bitmap replaces the
        // old one. The recorded action groups are left as they are.
        HandWriteUtils.recycleBitmap(bgBitmap);
        bgBitmap = null;
        HandWriteUtils.recycleBitmap(sendBitmap);
        sendBitmap = null;
        createCanvas();
        postInvalidate();
    }

    /** 手指点下屏幕时开始新笔触 */
    private void onTouchDown(float x, float y) {
        lastX = x;
        lastY = y;
        startStroke(x, y);
    }

    /** 开始新笔触 */
    public void startStroke(float x, float y) {
        if (eraserMode == 0) {// 普通模式
            currentStroke = new ScrawlStroke(x, y, strokeSize, strokeColor);
            // The action group takes the same color and size as the stroke, so a replay matches
            // what was drawn live.
            currentActionGroup = new ScrawlGroup(strokeColor, strokeSize);
        } else {// 橡皮擦模式
            currentStroke = new WriteStroke(x, y, strokeSize, strokeColor);
            currentActionGroup = new WriteGroup(strokeSize);
        }
        
        currentActionGroup.appendAction(new MoveAction(x, y));
    }

    /** 在同一个stroke绘制， 一直到手指离开屏幕 */
    private void moveStroke(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // 滑动距离小于2，则不画
        if (dx < 2 && dy < 2) {
            return;
        }
        // 滑动曲线
        float cX = (x + lastX) / 2;
        float cY = (y + lastY) / 2;
        if (currentStroke != null) {
            currentStroke.appendCurve(lastX, lastY, cX, cY);
        }

        if (currentActionGroup != null) {
            currentActionGroup.appendAction(new QuadAction(cX, cY));
        }

        lastX = x;
        lastY = y;
    }

    /** 手指抬起，且笔触终止 */
    private void endStroke(float x, float y) {
        // A stroke is finished only when a down event started it. A stray up event is ignored.
        if (currentStroke != null) {
            currentStroke.appendLine(x, y);
            // The finished stroke is drawn into the paint bitmap once more, and its group is
            // stored for later replay.
            currentStroke.draw(bitmapCanvas);
            finishedStrokes.add(currentStroke);
            currentActionGroup.appendAction(new EndAction(x, y));
            scrawActionGroups.add(currentActionGroup);
            currentStroke = null;
        }
    }

    // =================================================================================================
    // ============================================= 重写父方法
    // =========================================================
    // =================================================================================================

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }

        // Any touch event marks the canvas as non-blank, so hasContent becomes true.
        isBlank = false;
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                moveStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                endStroke(x, y);
                invalidate();
                break;
            default:
                break;
        }
        // Returning true for every non-null event keeps move and up events coming after the down
        // event.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isBlank) {// 如果画板为空
            canvas.drawColor(bgColor);
        } else {
            if (bgBitmap != null && !bgBitmap.isRecycled()) {
                // The background is centered. For example, an 800 px wide image in a 1080 px wide
                // view is drawn at x = 140.
                canvas.drawBitmap(bgBitmap, (getWidth() - bgBitmap.getWidth()) / 2, (getHeight() - bgBitmap.getHeight()) / 2, null);
            }

            if (redrawAll) {// 重绘
                // The flag is cleared first so that the full replay happens only once per
                // requestRedraw.
                redrawAll = false;
                for (DrawAction item : scrawActionGroups) {
                    item.draw(bitmapCanvas);
                }
            } else {// 如果当前笔触不为空，则绘制
                if (currentStroke != null) {
                    // While the finger moves, the current stroke is redrawn into the paint bitmap
                    // on every frame.
                    currentStroke.draw(bitmapCanvas);
                }
            }
            canvas.drawBitmap(paintBitmap, 0, 0, null);
        }
    }

    /** 获取发送图片 */
    public Bitmap getBitmapOnSend() {
        try {
            // The width comes from the screen-sized canvas, but the height is the view's current
            // height, so the image is cut to the visible area.
            sendBitmap = Bitmap.createBitmap(viewWidth, getHeight(), Bitmap.Config.ARGB_4444);
            sendCanvas = new Canvas(sendBitmap);
            sendCanvas.drawColor(bgColor);
            if (bgBitmap != null && !bgBitmap.isRecycled()) {
                sendCanvas.drawBitmap(bgBitmap, (getWidth() - bgBitmap.getWidth()) / 2, (getHeight() - bgBitmap.getHeight()) / 2, null);
            }

            sendCanvas.drawBitmap(paintBitmap, 0, 0, null);
            return sendBitmap;
        } catch (OutOfMemoryError e) {
            // 如果内存不足，系统发送画板内容失败（截图）
            HandWriteUtils.showToastRes(getContext(), R.string.im_chat_hand_write_low_memory_send);
            return null;
        }
    }

    /** 设置橡皮擦模式(0非橡皮擦模式) */
    public void setEraserModule(int mode) {
        eraserMode = mode;
    }

    /** 设置笔触大小 */
    public void setCurrentSize(int strokeWidth) {
        strokeSize = strokeWidth;
    }

    /** 设置笔触颜色 */
    public void setCurrentColor(int color) {
        strokeColor = color;
    }

    /** 设置背景图片 */
    public void setBgBitmap(Bitmap bgBitmap) {
        // A null bitmap is ignored and leaves the current background in place.
        if (bgBitmap != null) {
            isBlank = false;
            this.bgBitmap = bgBitmap;
            invalidate();
        }
    }

    /** 释放资源（释放空间、清空笔迹数据） */
    public void release() {
        // The bitmaps are recycled and the canvases dropped. Setting isBlank makes onDraw paint
        // only the color and skip the recycled paint bitmap. resetBitmap must run before drawing
        // again.
        HandWriteUtils.recycleBitmap(paintBitmap);
        HandWriteUtils.recycleBitmap(bgBitmap);
        HandWriteUtils.recycleBitmap(sendBitmap);
        bitmapCanvas = null;
        sendCanvas = null;
        currentStroke = null;
        isBlank = true;
        finishedStrokes.clear();
        invalidate();
    }

    /** 画板是否有内容 */
    public boolean hasContent() {
        return !isBlank;
    }

    /** 请求重绘 */
    public void requestRedraw() {
        // The next onDraw replays every recorded group onto the paint bitmap.
        redrawAll = true;
        isBlank = false;
        invalidate();
    }
}
