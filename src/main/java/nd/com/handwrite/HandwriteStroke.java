/*
 * Holds one stroke's colour, width, an anti-aliased, dithered Paint and a Path that appendLine and
 * appendCurve extend.
 */
package nd.com.handwrite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * 每一笔的基类 不提供绘制 绘制交由 ChatWriteHandText完成
 */
public class HandwriteStroke {
    /**
     * Black unless the colour constructor sets it.
     */
    public int color = Color.BLACK;
    public float width;

    public Paint paint;
    public Path path;

    HandwriteStroke() {
        paint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    HandwriteStroke(int color) {
        this.color = color;
        paint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    public void appendLine(float x, float y) {
        path.lineTo(x, y);
    }

    /**
     * Follows Path.quadTo: x, y is the control point and x2, y2 is the end.
     */
    public void appendCurve(float x, float y, float x2, float y2) {
        path.quadTo(x, y, x2, y2);
    }

    public void draw(Canvas canvas){

    }
}
