package nd.com.handwrite;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 涂鸦的一笔：从落笔点开始，按颜色和笔触大小绘制
 */
public class ScrawlStroke extends HandwriteStroke {

    public ScrawlStroke(float x, float y, int size, int color) {
        super(color);
        width = size;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(size);
        paint.setColor(color);
        path.moveTo(x, y);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
