package nd.com.handwrite;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * 橡皮擦模式的一笔：擦除笔迹层上经过的像素，露出背景（颜色不用）
 */
public class WriteStroke extends ScrawlStroke {

    public WriteStroke(float x, float y, int size, int color) {
        super(x, y, size, color);
        paint.setColor(Color.TRANSPARENT);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }
}
