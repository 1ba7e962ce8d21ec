package com.nd.sdp.live.rnbv.LinearGradient;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * 按 colors/locations 从 start 到 end 画线性渐变（默认从上到下）。
 */
public class LinearGradientView extends View {

    private final Paint paint = new Paint();
    private int[] colors;
    private float[] locations;
    private float startX = 0, startY = 0, endX = 0, endY = 1;

    public LinearGradientView(Context context) {
        super(context);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setLocations(float[] locations) {
        this.locations = locations;
        invalidate();
    }

    public void setStart(float x, float y) {
        startX = x;
        startY = y;
        invalidate();
    }

    public void setEnd(float x, float y) {
        endX = x;
        endY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colors == null || colors.length < 2) {
            return;
        }
        float[] stops = locations != null && locations.length == colors.length ? locations : null;
        paint.setShader(new LinearGradient(startX * getWidth(), startY * getHeight(), endX * getWidth(), endY * getHeight(),
                colors, stops, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
