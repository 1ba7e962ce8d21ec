/*
 * Draws an image view with rounded corners by clipping the canvas to a path before the image is
 * drawn. Corner radii come from layout attributes: there is one general radius plus one per
 * corner, and any corner left at 0 falls back to the general radius. The size is captured in
 * onLayout and used in onDraw to build the path.
 */
package nd.sdp.elearning.lecture.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import nd.sdp.elearning.lecture.R;

import utils.LogUtils;

/**
 * 圆角图片
 *
 */

public class RoundImageView extends AppCompatImageView {


    /**
     * View size in pixels, updated on each layout and read by onDraw.
     */
    float width, height;
    private int radius;
    private int defaultRadius = 0;

    private int leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius;
    private Path path = new Path();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Below API 18, clipPath is not supported on hardware-accelerated canvases, so the view is
        // drawn in software there.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LectureRoundIv);
        radius = ta.getDimensionPixelOffset(R.styleable.LectureRoundIv_radius, defaultRadius);

        leftTopRadius = ta.getDimensionPixelOffset(R.styleable.LectureRoundIv_left_top_radius, defaultRadius);
        rightTopRadius = ta.getDimensionPixelOffset(R.styleable.LectureRoundIv_right_top_radius, defaultRadius);
        rightBottomRadius = ta.getDimensionPixelOffset(R.styleable.LectureRoundIv_right_bottom_radius, defaultRadius);
        leftBottomRadius = ta.getDimensionPixelOffset(R.styleable.LectureRoundIv_left_bottom_radius, defaultRadius);
        LogUtils.e("radius --> " + radius);

        // A corner radius equal to the 0 default counts as unset and takes the general radius. For
        // example, radius 16 with left_top_radius 4 gives 4 for the top-left corner and 16 for the
        // other three.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }

        ta.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Largest radius needed on each side. Clipping is skipped unless the width holds both
        // horizontal radii and the height is strictly larger than both vertical ones, so that
        // opposite corners never overlap.
        int z1 = Math.max(leftTopRadius, leftBottomRadius);
        int z2 = Math.max(rightTopRadius, rightBottomRadius);
        int h1 = Math.max(leftTopRadius, rightTopRadius);
        int h2 = Math.max(leftBottomRadius, rightBottomRadius);
        if (width >= (z1 + z2) && height > (h1 + h2)) {
            //左上
            path.reset();
            // Traces the outline clockwise from the top edge. Each corner is a quadratic curve
            // with the corner point as its control point, which approximates a circular arc.
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);

            path.quadTo(width, 0, width, rightTopRadius);
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);

            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);

            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            // Clipping before super.onDraw limits the drawn image to the rounded shape.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);


    }


}
