package nd.com.handwrite.action;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * 橡皮擦的一笔：重放时擦除笔迹层上经过的像素，露出背景
 */
public class WriteGroup extends DrawAction {

    private static final long serialVersionUID = 1L;

    private final int size;

    public WriteGroup(int size) {
        this.size = size;
    }

    @Override
    protected Paint createPaint() {
        Paint paint = createStrokePaint(size);
        paint.setColor(Color.TRANSPARENT);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return paint;
    }
}
