/*
 * Variant of ChatViewWrite that lays handwritten elements out from right to left. initSizes and
 * release put the caret at the right edge inside the padding. drawTexts walks textStack and places
 * each TEXT bitmap to the left of the previous one, breaking to a new line when wouldOverflowWidth
 * says the next piece would reach the left edge. ENTER elements start a new line and SKIP elements
 * leave a gap, while the other overrides only delegate to the base class.
 */
package nd.com.handwrite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.AttributeSet;

public class RtlChatViewWrite extends ChatViewWrite {
    public RtlChatViewWrite(Context context) {
        super(context);
    }

    public RtlChatViewWrite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RtlChatViewWrite(Context context, AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);
    }

    @Override
    protected void initSizes() {
        super.initSizes();
        caretX = getWidth() - padding.right;
    }

    /**
     * Reads caretX, which drawTexts updates after every element, so it tests the space left of the
     * previous element. For example, caretX 480, width 100, padding.right 20 and spaceWidth 10
     * leave 350, so the piece fits.
     */
    @Override
    protected boolean wouldOverflowWidth(int width) {
        return caretX - width - padding.right - spaceWidth <= 0;
    }

    @Override
    protected void drawTexts(Canvas canvas, boolean saveBitmap) {
        // currentLine counts from 0 and ends up in rowCount as the index of the last line used.
        int currentLine = 0;
        int base = padding.top;
        int offset = getWidth() - padding.right;
        final int count = textStack.size();
        caretX = offset;
        caretY = base;

        for (int i = 0; i < count; ++i) {
            ChatWriteHandText pElement = textStack.get(i);
            switch (pElement.getType()) {
                case TEXT: {
                    Matrix matrix = new Matrix();
                    Bitmap subBitmap = pElement.getBitmap();
                    // An element without a bitmap is skipped and takes no space.
                    if (subBitmap == null) {
                        break;
                    }
                    // A wrapped piece is drawn at the right edge of the new line.
                    if (wouldOverflowWidth(subBitmap.getWidth())) {
                        offset = getWidth() - padding.right;
                        base = getLineTop(++currentLine);
                    }
                    // 从右往左画
                    matrix.postTranslate(offset - subBitmap.getWidth(),
                            (lineHeight - subBitmap.getHeight()) / 2 + base);
                    // The translate puts the bitmap's right edge at offset and centres it
                    // vertically in the line; offset then moves left by its width plus spaceWidth.
                    canvas.drawBitmap(subBitmap, matrix, paint);
                    offset -= subBitmap.getWidth() + spaceWidth;
                }
                break;
                case ENTER:
                    base = getLineTop(++currentLine);
                    offset = getWidth() - padding.right;
                    break;
                case SKIP:
                    // A SKIP that does not fit only starts a new line; otherwise it leaves a gap
                    // of spaceWidth2 plus spaceWidth.
                    if (wouldOverflowWidth(spaceWidth2)) {
                        offset = getWidth() - padding.right;
                        base = getLineTop(++currentLine);
                    } else {
                        offset -= spaceWidth2 + spaceWidth;
                    }
                    break;
                default:
                    break;
            }
            caretX = offset;
            caretY = base;
        }

        // The cursor is a vertical line one line high at the final offset, drawn only when both
        // saveBitmap and cursorVisible are true.
        if (saveBitmap && cursorVisible) {
            paint.setColor(cursorColor);
            float cursorX = offset;
            // 画光标
            canvas.drawLine(cursorX,
                    base, cursorX,
                    base + lineHeight,
                    paint);
        }
        rowCount = currentLine;
    }

    @Override
    public void release() {
        super.release();
        // Puts the caret back at the right edge after the base release runs, so later input starts
        // from the right.
        caretX = getWidth() - padding.right;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void initPaint() {
        super.initPaint();
    }

    @Override
    protected void startCursorTimer() {
        super.startCursorTimer();
    }

    @Override
    public void startCursorBlink() {
        super.startCursorBlink();
    }

    @Override
    public boolean addText(ChatWriteHandText pElement) {
        return super.addText(pElement);
    }

    @Override
    protected boolean isOutOfHeight() {
        return super.isOutOfHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        super.drawBackground(canvas);
    }

    @Override
    protected int getLineTop(int line) {
        return super.getLineTop(line);
    }

    @Override
    public void clearContent() {
        super.clearContent();
    }

    @Override
    public ChatWriteHandText removeLastText() {
        return super.removeLastText();
    }

    @Override
    public Bitmap getBitmapOnSend() {
        return super.getBitmapOnSend();
    }

    @Override
    protected Bitmap getBigBitmap() {
        return super.getBigBitmap();
    }

    @Override
    public void setBgBitmap(Bitmap bgBitmap) {
        super.setBgBitmap(bgBitmap);
    }

    @Override
    protected void postRedraw(String string) {
        super.postRedraw(string);
    }

    @Override
    public boolean hasContent() {
        return super.hasContent();
    }

    @Override
    public void saveState(Bundle out) {
        super.saveState(out);
    }

    @Override
    public void restoreState(Bundle in) {
        super.restoreState(in);
    }
}
