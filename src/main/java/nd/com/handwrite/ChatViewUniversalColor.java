/*
 * Draws a color picker sized from the screen width: a sweep-gradient ring, a center disc in the
 * current color, and a bar below that blends black, the current color and white. Dragging over the
 * ring or bar recolors the disc, and updateBarShader moves the bar's middle stop to match. A press
 * that starts and ends on the disc reports its color to the ColorSwitchListener. initPaints
 * derives all geometry; onDraw and onTouchEvent both use it with the origin moved to the ring
 * center.
 */
package nd.com.handwrite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/*
 * 颜色选择版
 */
public class ChatViewUniversalColor extends View {

    private Paint ringPaint;
    private Paint centerPaint;
    private float ringRadius;
    private int[] sweepColors;
    /**
     * Both the offset from the top-left corner to the ring center and the ring's outer radius.
     * onDraw translates by it and onTouchEvent subtracts it.
     */
    private int ringOffset;
    private int centerRadius;
    /**
     * inCenter tracks whether a press that began on the disc is still over it; pressed is true
     * while such a press is held.
     */
    private boolean inCenter;
    private boolean pressed;
    private int halfWidth;
    private Paint barPaint;
    private int barHalfWidth;
    private int barTop;
    private int barBottom;
    private int[] barColors;
    private ChatViewScrawlContainer.ColorSwitchListener colorListener;

    public ChatViewUniversalColor(Context context) {
        super(context);
        init();
    }

    public ChatViewUniversalColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initPaints(Color.BLACK);
        setContentDescription(getContext().getString(R.string.im_chat_hand_write_color_pallet));
    }

    public void setOnColorSwitchListener(
            ChatViewScrawlContainer.ColorSwitchListener listener) {
        colorListener = listener;
    }

    /**
     * All sizes come from half the screen width, using integer division. On a 1080-pixel screen,
     * halfWidth is 540, centerRadius 30, ringRadius 135 and the stroke 180. The stroke is centered
     * on ringRadius, so ringOffset is 135 + 90 = 225. The bar then spans x -225 to 225 and y 285
     * to 315 from the center.
     */
    public void initPaints(int defaultColor) {
        this.setBackgroundColor(Color.LTGRAY);

        sweepColors = new int[]{0xFFFF0000, 0xFFFF00FF, 0xFF0000FF,
                0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000};

        // Centered at 0,0 because onDraw translates to the ring center first. The first and last
        // stops are equal, so the sweep has no seam where it wraps.
        Shader sweepGradient = new SweepGradient(0, 0, sweepColors, null);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        halfWidth = dm.widthPixels / 2;
        centerRadius = halfWidth / 18;
        ringRadius = halfWidth / 4;

        float ringWidth = halfWidth / 3;
        ringOffset = (int) (ringRadius + ringWidth / 2);
        barTop = ringOffset + 2 * centerRadius;
        barBottom = barTop + centerRadius;
        barHalfWidth = ringOffset;

        ringPaint.setShader(sweepGradient);
        ringPaint.setStyle(Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(defaultColor);
        centerPaint.setStrokeWidth(1);

        barColors = new int[]{Color.BLACK, defaultColor, Color.WHITE};

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStrokeWidth(1);
        updateBarShader(defaultColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFB8B8B8);
        // Every shape after this is drawn around the ring center, in the same coordinates that
        // onTouchEvent computes.
        canvas.translate(ringOffset, ringOffset);
        canvas.drawCircle(0, 0, ringRadius, ringPaint);
        canvas.drawCircle(0, 0, centerRadius, centerPaint);
        RectF barRect = new RectF(0 - barHalfWidth, barTop, barHalfWidth,
                barBottom);
        canvas.drawRect(barRect, barPaint);

        // While the center is held, an outline marks it: opaque with the finger inside, half
        // transparent once dragged out. setAlpha also changes the alpha of the paint's color, so
        // the alpha is restored and the style goes back to FILL for the next disc.
        if (pressed) {
            int alpha = centerPaint.getAlpha();
            centerPaint.setStyle(Style.STROKE);
            if (inCenter) {
                centerPaint.setAlpha(255);
            } else {
                centerPaint.setAlpha(128);
            }
            canvas.drawCircle(0, 0, centerRadius
                    + centerPaint.getStrokeWidth(), centerPaint);

            centerPaint.setAlpha(alpha);
            centerPaint.setStyle(Style.FILL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Shifts the touch so the ring center is the origin; len is the distance from it. inRing
        // is true anywhere inside the ring's outer edge, including the hole and the disc.
        float x = event.getX() - ringOffset;
        float y = event.getY() - ringOffset;
        boolean inCircle = false;
        boolean inRing = false;
        double len = Math.sqrt(x * x + y * y);
        if (len <= centerRadius) {
            inCircle = true;
        }
        if (len <= ringOffset) {
            inRing = true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d("pannel", "touch" + x + ":" + y);
                // Only a press that starts on the disc sets pressed. Any other down goes to
                // performClick, and colors are then picked on moves.
                pressed = inCircle;
                if (pressed) {
                    inCenter = true;
                    invalidate();
                } else {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressed) {
                    if (inCenter != inCircle) {
                        inCenter = inCircle;
                        invalidate();
                    }
                } else {
                    // The left half of the bar blends barColors[0] into [1] and the right half [1]
                    // into [2]. Adding barHalfWidth on the left puts both halves on a 0..1 scale:
                    // with 225, x = -112.5 becomes 112.5, a scalar of 0.5. updateBarShader then
                    // stores the result in barColors[1], so later moves blend from the new color.
                    float top = -barHalfWidth;
                    if (x >= top && x <= barHalfWidth
                            && y <= barBottom && y >= barTop) {
                        int start = 0;
                        int end = 0;
                        if (x < 0) {
                            start = barColors[0];
                            end = barColors[1];
                            x += barHalfWidth;
                        } else {
                            start = barColors[1];
                            end = barColors[2];
                        }
                        float scalar = x / barHalfWidth;
                        int a = interpolate(Color.alpha(start), Color.alpha(end), scalar);
                        int r = interpolate(Color.red(start), Color.red(end), scalar);
                        int g = interpolate(Color.green(start), Color.green(end), scalar);
                        int b = interpolate(Color.blue(start), Color.blue(end), scalar);

                        int color = Color.argb(a, r, g, b);

                        centerPaint.setColor(color);
                        updateBarShader(color);
                        invalidate();
                    } else if (inRing) {
                        // atan2 gives -pi..pi, so dividing by 2*pi and adding 1 to negatives gives
                        // a 0..1 position. With y growing downward, a touch straight below the
                        // center gives 0.25.
                        float r = (float) Math.atan2(y, x) / 6.283185F;
                        if (r < 0) {
                            r += 1;
                        }
                        int color = sweepColorAt(sweepColors, r);
                        centerPaint.setColor(color);
                        updateBarShader(color);
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    // The color is reported only if the finger lifts while still on the disc.
                    // Dragging off first and releasing reports nothing.
                    if (inCircle) {
                        if (colorListener != null) {
                            colorListener.onColorSelected(centerPaint.getColor());
                        }
                    }
                    pressed = false;
                    invalidate();
                }
            default:
                break;
        }
        // Always true, so the view receives the move and up events of every gesture.
        return true;
    }

    /**
     * Splits 0..1 into colors.length - 1 segments and blends the two stops around position. With
     * seven stops, 0.25 gives p = 1.5, so stops 1 and 2 mix half and half. The bounds checks keep
     * i + 1 inside the array.
     */
    private int sweepColorAt(int[] colors, float position) {
        if (position <= 0) {
            return colors[0];
        }
        if (position >= 1) {
            return colors[colors.length - 1];
        }

        float p = position * (colors.length - 1);
        int i = (int) p;
        p -= i;

        int c0 = colors[i];
        int c1 = colors[i + 1];
        int a = interpolate(Color.alpha(c0), Color.alpha(c1), p);
        int r = interpolate(Color.red(c0), Color.red(c1), p);
        int g = interpolate(Color.green(c0), Color.green(c1), p);
        int b = interpolate(Color.blue(c0), Color.blue(c1), p);

        return Color.argb(a, r, g, b);
    }

    /**
     * Rounds the scaled difference: from 0 to 255 at 0.5, this gives 0 + Math.round(127.5) = 128.
     */
    private int interpolate(int start, int end, float scalar) {
        return start + Math.round(scalar * (end - start));
    }

    /**
     * Sets the disc color and the bar's middle stop and redraws. Unlike touch input, it does not
     * call the listener.
     */
    public void setColor(int color) {
        centerPaint.setColor(color);
        updateBarShader(color);
        invalidate();
    }

    public int getColor() {
        return centerPaint.getColor();
    }

    /**
     * Replaces only the middle stop, so the bar keeps black and white at its ends. The gradient
     * spans the bar's full width and clamps beyond it.
     */
    private void updateBarShader(int color) {
        barColors[1] = color;
        float top = -barHalfWidth;
        Shader gradient = new LinearGradient(top, 0, barHalfWidth, 0,
                barColors, null, TileMode.CLAMP);
        barPaint.setShader(gradient);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs. Height adds four centerRadius below the ring for the gap and
        // the bar, giving 450 by 570 on a 1080-pixel screen.
        int w = ringOffset * 2;
        int h = ringOffset * 2 + centerRadius * 4;
        setMeasuredDimension(w, h);
    }
}
