package nd.com.handwrite.action;

import android.graphics.Paint;

/**
 * 涂鸦的一笔：按颜色和笔触大小重放
 */
public class ScrawlGroup extends DrawAction {

    private static final long serialVersionUID = 1L;

    private final int color;
    private final int size;

    public ScrawlGroup(int color, int size) {
        this.color = color;
        this.size = size;
    }

    @Override
    protected Paint createPaint() {
        Paint paint = createStrokePaint(size);
        paint.setColor(color);
        return paint;
    }
}
