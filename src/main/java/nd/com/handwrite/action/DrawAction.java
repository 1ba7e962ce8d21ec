package nd.com.handwrite.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 涂鸦的绘制动作。一笔是一个动作组（{@link ScrawlGroup}、{@link WriteGroup}），组内依次记下落笔、曲线、抬笔等动作，
 * 可随画板状态一起保存，恢复时按顺序重放。
 */
public abstract class DrawAction implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 组内的动作 */
    private final ArrayList<DrawAction> actions = new ArrayList<DrawAction>();

    /** 在组末尾追加一个动作 */
    public void appendAction(DrawAction action) {
        if (action != null) {
            actions.add(action);
        }
    }

    /**
     * 把本动作加到路径上
     *
     * @param path 重放中的路径
     * @param last 路径上一个点的坐标（x, y），动作结束后更新为本动作的点
     */
    protected void addToPath(Path path, float[] last) {
    }

    /** 本组的画笔，没有画笔的动作不单独绘制 */
    protected Paint createPaint() {
        return null;
    }

    /** 重放：按顺序把组内动作连成路径，用本组的画笔画到画布上 */
    public void draw(Canvas canvas) {
        Paint paint = createPaint();
        if (canvas == null || paint == null || actions.isEmpty()) {
            return;
        }
        Path path = new Path();
        float[] last = new float[2];
        for (DrawAction action : actions) {
            action.addToPath(path, last);
        }
        canvas.drawPath(path, paint);
    }

    /** 一笔的画笔：圆头、平滑 */
    static Paint createStrokePaint(int size) {
        Paint paint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(size);
        return paint;
    }
}
