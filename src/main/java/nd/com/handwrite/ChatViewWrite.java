/*
 * Renders handwritten chat input as flowing text. Each ChatWriteHandText in textStack is a glyph
 * bitmap, a space (SKIP) or a line break (ENTER). drawTexts lays the stack out afresh on every
 * draw, wrapping at the right padding and recording the caret and last row as it goes. addText and
 * the overflow checks read that caret, so they reflect the most recent draw. A Timer toggles the
 * cursor flag and requests redraws from its own thread, while getBitmapOnSend renders the same
 * layout off screen for sending.
 */
package nd.com.handwrite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>
 * 用于显示手写输入内容的画布，内容由一组 ChatWriteHandText 拼接排列而成，不需要在意单个字符的旋转，角度，缩放比例。
 * 由一个栈装着处理好的图片，不需要为了拼接做重复UI计算逻辑。
 * </p>
 */
public class ChatViewWrite extends View {
    protected Paint paint;

    /**
     * Width a SKIP item occupies, one twelfth of the screen width.
     */
    protected int spaceWidth2;
    /**
     * Gap added after every laid-out item and reserved by the right-edge check.
     */
    protected int spaceWidth;
    protected int lineHeight; // 行高
    protected int lineSpacing; // 行距

    /**
     * Ordered items are the only layout input; positions are never stored per item but recomputed
     * on each draw.
     */
    protected Stack<ChatWriteHandText> textStack;

    // 光标相关
    protected Timer cursorTimer; // 光标闪烁定时器
    protected CursorBlinkTask cursorTask; // 光标闪烁任务
    protected boolean cursorVisible; // 光标是否显示

    protected Rect padding = new Rect(15, 31, 15, 20);
    /**
     * Written by drawTexts after each item and read by wouldOverflowWidth and isOutOfHeight, so it
     * always holds the column where the next item would start.
     */
    protected float caretX; // 当前光标X坐标
    protected float caretY; // 当前光标Y坐标

    protected int cursorColor = Color.GREEN;
    protected int bgColor = Color.WHITE;

    /**
     * Zero-based index of the last row reached by drawTexts, so 0 means all content fits on one
     * line.
     */
    protected int rowCount;// 总行数
    protected Bitmap bgBitmap; // 背景图

    public ChatViewWrite(Context context) {
        super(context);
        init();
    }

    public ChatViewWrite(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatViewWrite(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * <p>初始化</p>
     */
    protected void init() {
        initSizes();
        initPaint();
    }

    /**
     * <p>初始化尺寸</p>
     */
    protected void initSizes() {
        // All sizes derive from the screen width, not the view size; a 1080 px screen gives
        // spaceWidth2 90, lineHeight 154, spaceWidth 7, lineSpacing 28 and padding 22 left/right,
        // 30 top/bottom.
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        lineSpacing = 25;

        spaceWidth = 5;
        spaceWidth2 = width / 12; // 空格宽
        lineHeight = width / 7; // 行高
        // Must follow spaceWidth2 because it is derived from it, and lineSpacing is in turn
        // derived from this value.
        spaceWidth = spaceWidth2 / 12; // 字符间距
        lineSpacing = spaceWidth * 4; // 行距

        int padLR = width / 48;
        int padUD = width / 36;
        padding = new Rect(padLR, padUD, padLR, padUD);// 内边距
        // The caret starts at the padded top-left corner so overflow checks made before the first
        // draw measure from there.
        caretX = padding.left;
        caretY = padding.top;
    }

    /**
     * <p>初始化画笔</p>
     */
    protected void initPaint() {
        // One paint draws the glyph bitmaps and, after drawTexts recolours it, the cursor line.
        paint = new Paint();
        paint.setColor(bgColor);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        textStack = new Stack<>();
    }

    /**
     * <p>启动光标定时器</p>
     */
    protected void startCursorTimer() {
        // The flag starts hidden, so the first tick after 100 ms shows the cursor and later ticks
        // toggle it once a second.
        cursorVisible = false;
        cursorTimer = new Timer();
        cursorTask = new CursorBlinkTask();
        cursorTimer.schedule(cursorTask, 100, 1000);
    }

    /**
     * <p>开始光标闪烁</p>
     */
    public void startCursorBlink() {
        // Guard keeps repeated calls from stacking timers; release nulls the timer so a later call
        // starts a new one.
        if (cursorTimer == null) {
            startCursorTimer();
        }
    }

    /**
     * <p>添加要显示的内容</p>
     *
     * @param text 要显示的内容
     * @return true 添加成功
     */
    public boolean addText(ChatWriteHandText text) {
        // A null item counts as accepted, so callers show no error, but nothing is stored or
        // redrawn.
        if (text == null) {
            return true;
        }

        // An item is refused only when it would need a new row and that row would pass the bottom;
        // otherwise it is pushed and drawTexts does the wrapping. ENTER always opens a row, so
        // only the height check applies, and other types are pushed unchecked.
        switch (text.getType()) {
            case ENTER:
                if (isOutOfHeight()) {
                    return false;
                }
                break;
            case TEXT:
                if (wouldOverflowWidth(text.getBitmap().getWidth())) {
                    if (isOutOfHeight()) {
                        return false;
                    }
                }
                break;
            case SKIP:
                if (wouldOverflowWidth(spaceWidth2)) {
                    if (isOutOfHeight()) {
                        return false;
                    }
                }
                // A typed space shows the cursor at once instead of waiting for the next timer
                // tick.
                cursorVisible = true;// 光标马上显示
                break;
            default:
        }

        textStack.add(text);

        postRedraw("addText");

        return true;
    }

    /**
     * <p>将要显示的宽度是否超过</p>
     *
     * @param width 显示宽度
     * @return true 超过
     */
    protected boolean wouldOverflowWidth(int width) {
        // With view width 1080, padding 22 and gap 7, caretX 960 and width 90 give 1079 >= 1080,
        // false, so the item fits; width 91 reaches 1080 and wraps.
        return caretX + width + padding.right + spaceWidth >= getWidth();
    }

    /**
     * <p>是否超过当前画布高度</p>
     *
     * @return true 超过
     */
    protected boolean isOutOfHeight() {
        // Reserves the current row plus one more row and its spacing below caretY; with lineHeight
        // 154 and lineSpacing 28 a new row is refused once caretY + 336 exceeds the view height.
        return caretY + lineHeight * 2 + lineSpacing > getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Background goes first so glyphs and the cursor are painted over it.
        drawBackground(canvas);
        drawTexts(canvas, true);
    }

    /**
     * <p>画背景</p>
     *
     * @param canvas 画布
     */
    protected void drawBackground(Canvas canvas) {
        // Falls back to a solid bgColor when there is no bitmap or it has already been recycled.
        if (bgBitmap == null || bgBitmap.isRecycled()) {
            canvas.drawColor(bgColor);
            return;
        }

        // 居中，可能比View尺寸大可能比View小
        canvas.drawBitmap(bgBitmap,
                (getWidth() - bgBitmap.getWidth()) / 2,
                (getHeight() - bgBitmap.getHeight()) / 2,
                null);
    }

    /**
     * <p>绘制要显示的手写内容</p>
     *
     * @param canvas  画布
     * @param showCur 是否显示光标
     */
    protected void drawTexts(Canvas canvas, boolean showCur) {
        // Shared by onDraw and getBitmapOnSend. caretX is reset here and updated after every item,
        // so each wouldOverflowWidth call in the loop measures from the current column.
        ChatWriteHandText text;
        int col = padding.left;
        int top = padding.top;
        int row = 0;

        int size = textStack.size();
        // An empty stack leaves the caret at the padded top-left corner.
        caretX = col;
        caretY = top;

        for (int i = 0; i < size; i++) {
            text = textStack.get(i);
            switch (text.getType()) {
                case ENTER:
                    // ENTER moves to the start of the next row and takes no horizontal space.
                    row++;
                    top = getLineTop(row);
                    col = padding.left;
                    break;
                case TEXT:
                    Matrix matrix = new Matrix();
                    Bitmap b = text.getBitmap();
                    if (b == null) {
                        break;
                    }
                    // A glyph that would cross the right edge starts the next row instead.
                    if (wouldOverflowWidth(b.getWidth())) {
                        col = padding.left;
                        row++;
                        top = getLineTop(row);
                    }
                    // Glyphs are centred vertically in the row; a 100 px high bitmap in a 154 px
                    // row is drawn 27 px below the row top.
                    matrix.postTranslate(col, top + (lineHeight - b.getHeight()) / 2);
                    canvas.drawBitmap(b, matrix, paint);
                    col += b.getWidth() + spaceWidth;
                    break;
                case SKIP:
                    // A space that does not fit only causes the wrap; the break skips the advance,
                    // so the new row starts at the left padding.
                    if (wouldOverflowWidth(spaceWidth2)) {
                        col = padding.left;
                        row++;
                        top = getLineTop(row);
                        break;
                    }
                    col += spaceWidth2 + spaceWidth;
                    break;
                default:
            }

            // The caret follows every item; a glyph without a bitmap leaves it where it was.
            caretX = col;
            caretY = top;
        }
        // Callers pass false when rendering for sending, so the exported image never shows the
        // cursor.
        if (showCur && cursorVisible) {// 绘制光标
            paint.setColor(cursorColor);
            canvas.drawLine(col, top, col, top + lineHeight, paint);
        }
        rowCount = row;
    }

    /**
     * <p>获取行顶</p>
     *
     * @return 行顶 px
     */
    protected int getLineTop(int row) {
        // Rows are spaced by lineHeight + lineSpacing; with padding 30, lineHeight 154 and
        // lineSpacing 28, row 2 starts at 30 + 2 * 182 = 394.
        return padding.top + row * (lineHeight + lineSpacing);
    }

    /**
     * <p>清除画布内容并清除背景</p>
     */
    public void clearContent() {
        // Items are only dropped here and their bitmaps are not recycled as release does; with the
        // background also gone, hasContent becomes false.
        if (textStack.size() > 0) {// 清除内容
            textStack.clear();
        }
        HandWriteUtils.recycleBitmap(bgBitmap);
        // 清除背景图
        bgBitmap = null;
        postRedraw("removeAllText");
    }

    /**
     * <p>移除最后一个手写字符，类似CTRL+Z</p>
     */
    public ChatWriteHandText removeLastText() {
        // Undo works on the newest item of any type, including spaces and line breaks, and returns
        // it, or null when empty.
        if (textStack.size() > 0) {
            ChatWriteHandText last = textStack.remove(textStack.size() - 1);
            postRedraw("removeCaretText");
            return last;
        }
        return null;
    }

    /**
     * <p>获取要发送的图片</p>
     *
     * @return 图片
     */
    public Bitmap getBitmapOnSend() {
        Bitmap bmp = null;
        // All allocation sits inside the try so an OutOfMemoryError becomes a toast and a null
        // result.
        try {
            bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            // Forces anti-aliasing and bitmap filtering for every draw into this off-screen
            // canvas.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG |
                    Paint.FILTER_BITMAP_FLAG));
            canvas.drawColor(bgColor);// 底色
            drawBackground(canvas);
            // When the stack is empty, caretY and rowCount keep the values from the last onDraw.
            if (textStack.size() > 0) {
                drawTexts(canvas, false);
            }

            // Without a background, a single row goes to getBigBitmap and more rows are cropped to
            // the last row's bottom plus spacing, capped at the view height, e.g. caretY 394 keeps
            // 394 + 154 + 28 = 576 px. With a background the full view-size bitmap is returned.
            return bgBitmap == null || bgBitmap.isRecycled() ? rowCount == 0 ? getBigBitmap() : // 只有一行时横向放大
                    Bitmap.createBitmap(bmp,
                            0, // left
                            0, // top
                            bmp.getWidth(), // width
                            (int) Math.min(bmp.getHeight(), caretY + lineHeight + lineSpacing)) : bmp;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // Asks the VM to collect before the toast; the caller receives null.
            System.gc();
            HandWriteUtils.showToastRes(getContext(), R.string.im_chat_hand_write_low_memory_send);
        }
        return null;
    }

    /**
     * <p>只有一行时获取，将所有文字横向放大生成一张图片发送</p>
     *
     * @return 生成的图片
     */
    protected Bitmap getBigBitmap() {
        ChatWriteHandText text;
        ChatWriteHandTextType type;

        // Trims trailing spaces and line breaks from the stack itself, which also changes what the
        // view shows afterwards; a stack holding no glyph is emptied.
        for (int i = textStack.size() - 1; i >= 0 ; i--){
            text = textStack.get(i);
            type = text.getType();
            if (type != ChatWriteHandTextType.TEXT) {// 不是文字，移除
                textStack.remove(i);
                continue;
            }
            break;
        }

        // 1、计算长度宽度
        float origWidth = 0;
        int origHeight = 0;
        int spaceWidth2 = this.spaceWidth2;
        int spaceWidth = this.spaceWidth;

        for (ChatWriteHandText item : textStack) {
            type = item.getType();
            int width;

            if (type == ChatWriteHandTextType.TEXT) {
                width = item.getBitmap().getWidth();
                origHeight = Math.max(origHeight, item.getBitmap().getHeight());
            } else {
                width = spaceWidth2;
            }
            origWidth += origWidth == 0 ? width : width + spaceWidth;
        }

        // Stretches the row to the screen width minus two gaps: widths 100, a space of 90 and 120
        // with gap 7 give origWidth 324, so on 1080 px ratio is 1066 / 324, about 3.29, and an 80
        // px glyph becomes 263 px high.
        int realWidth = getResources().getDisplayMetrics().widthPixels - spaceWidth * 2;
        float ratio = (realWidth / (origWidth * 1.0f));

        int realHeight = (int) (origHeight * ratio);
        // The output is never taller than realWidth; when the height would exceed it, the ratio is
        // taken from the height instead.
        if (realHeight > realWidth) {
            realHeight = realWidth;
            ratio = (realWidth / (origHeight * 1.0f));
        }

        // Scaled gap; half of it becomes the left margin and the space between items.
        spaceWidth = (int) (spaceWidth * ratio);

        // 2、创建画布
        Bitmap finalBitmap = Bitmap.createBitmap(getResources().getDisplayMetrics().widthPixels,
                realHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG |
                Paint.FILTER_BITMAP_FLAG));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        // 3、加载节点图标
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the icon's dimensions, then decodes and scales it to a quarter per side;
        // srcRect covers that whole scaled icon and is passed to every item's draw.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.im_chat_doodle_icon_node, options);

        int reqWidth = options.outWidth / 4;
        int reqHeight = options.outHeight / 4;
        Rect srcRect = new Rect(0, 0, reqWidth, reqHeight);
        Bitmap srcBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.im_chat_doodle_icon_node), reqWidth, reqHeight, true);

        // 4、画每个字符
        int borderWidth = spaceWidth / 2;
        int left = borderWidth;
        Rect rect;
        // Each item gets a full-height slot of its scaled width, recorded with setArea before draw
        // is called.
        for (ChatWriteHandText hwb : textStack) {
            rect = new Rect();
            rect.left = left;
            rect.top = 0;
            rect.bottom = realHeight;

            if (hwb.getType() == ChatWriteHandTextType.TEXT) {
                rect.right = left + (int) (hwb.getBitmap().getWidth() * ratio);
            } else {
                rect.right = left + (int) (spaceWidth2 * ratio);
            }

            hwb.setArea(rect);// 记录大小
            hwb.draw(canvas, srcBmp, srcRect, paint);

            left = (rect.right + borderWidth);
        }

        // The scaled icon is needed only while drawing, so it is recycled before returning.
        srcBmp.recycle();
        return finalBitmap;
    }

    /**
     * <p>释放</p>
     */
    public void release() {
        // Beyond clearContent, also recycles each item's bitmap and cancels the blink timer,
        // returning the caret to the top-left corner.
        HandWriteUtils.recycleBitmap(bgBitmap);
        bgBitmap = null;
        caretX = padding.left;
        caretY = padding.top;

        Bitmap bitmap;
        for (ChatWriteHandText text : textStack) {
            bitmap = text.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        textStack.clear();

        if (cursorTimer != null) {
            cursorTimer.cancel();
            cursorTimer = null;
        }
        cursorTask = null;
    }

    /**
     * <p>设置背景图</p>
     *
     * @param bgBitmap 背景图
     */
    public void setBgBitmap(Bitmap bgBitmap) {
        // A null argument is ignored, so the current background stays.
        if (bgBitmap == null) {
            return;
        }

        this.bgBitmap = bgBitmap;
        postRedraw("setBgBitmap");
    }

    /**
     * <p>刷新重画</p>
     *
     * @param tag 刷新情况
     */
    protected void postRedraw(String tag) {
        // postInvalidate is used because redraws are also requested from the Timer thread.
        postInvalidate();
    }

    /**
     * <p>是否有内容</p>
     *
     * @return true 有
     */
    public boolean hasContent() {
        // Only glyphs count; spaces and line breaks alone report content only when a background is
        // set.
        for (ChatWriteHandText item : textStack) {
            if (item.getType() == ChatWriteHandTextType.TEXT) {
                return true;
            }
        }
        return bgBitmap != null;
    }

    /**
     * <p>保存状态</p>
     *
     * @param outState 转场传参
     */
    public void saveState(Bundle outState) {
        if (outState == null) {
            return;
        }

        // STACKS is written only for a non-empty stack, while ROW and the caret are always
        // written.
        if (!textStack.isEmpty()) {
            ArrayList<ChatWriteHandText> stacks = new ArrayList<>();
            stacks.addAll(textStack);
            outState.putParcelableArrayList("STACKS", stacks);
        }
        outState.putInt("ROW", rowCount);
        outState.putFloat("TOP", caretY);
        outState.putFloat("START", caretX);
    }

    /**
     * <p>获取保存的状态</p>
     *
     * @param savedInstanceState 转场传参
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        // ROW marks that the caret values were saved alongside it; the next draw recomputes the
        // caret from the stack anyway.
        if (savedInstanceState.containsKey("ROW")) {// 行号，光标位置
            rowCount = savedInstanceState.getInt("ROW");
            caretX = savedInstanceState.getFloat("START");
            caretY = savedInstanceState.getFloat("TOP");
        }

        // Items are replaced only when some were saved; otherwise the current stack stays as it
        // is.
        if (savedInstanceState.containsKey("STACKS")) {// 还原内容
            textStack.clear();
            ArrayList<ChatWriteHandText> stacks = savedInstanceState.getParcelableArrayList("STACKS");
            textStack.addAll(stacks);
        }
    }

    /**
     * <p>光标闪烁任务</p>
     */
    protected class CursorBlinkTask extends TimerTask {

        public CursorBlinkTask() {
        }

        @Override
        public void run() {
            // Runs on the Timer thread, flipping the flag and requesting a redraw through
            // postInvalidate.
            if (cursorVisible) {
                cursorVisible = false;
            } else {
                cursorVisible = true;
            }
            postRedraw("mDrawCursorTimer");
        }
    }
}
