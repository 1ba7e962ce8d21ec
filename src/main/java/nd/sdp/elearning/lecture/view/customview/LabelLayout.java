/*
 * A ViewGroup that lays out its children left to right and wraps them into rows. Rows are
 * separated by 4 dp, and 4 dp is left after each child. onMeasure and onLayout apply the same wrap
 * rule, so the size measured matches where children are placed. setLabels replaces all children
 * with styled TextViews, one per label.
 */
package nd.sdp.elearning.lecture.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import nd.sdp.elearning.lecture.R;
import nd.sdp.elearning.lecture.util.ScreenUtil;

public class LabelLayout extends ViewGroup {

    private float textSize;
    private int verticalSpacing;
    private int horizontalSpacing;

    public LabelLayout(Context context) {
        this(context, null);
    }

    public LabelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConfig(context);
    }

    private void initConfig(Context context) {
        verticalSpacing = (int) ScreenUtil.dp2px(context.getApplicationContext(), 4);
        horizontalSpacing = (int) ScreenUtil.dp2px(context.getApplicationContext(), 4);
        textSize = ScreenUtil.sp2px(context.getApplicationContext(), 13);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        int childWidth;
        int childHeight;
        int w = 0;
        int h = 0;
        int height = 0;
        int row = 0;
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            childWidth = childView.getMeasuredWidth();
            childHeight = childView.getMeasuredHeight();
            // GONE children take no space here or in onLayout.
            if (childView.getVisibility() != View.GONE) {
                // On wrap, the finished row's height and one vertical gap are added and the new
                // row's height starts from this child.
                if (w + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                    height += h + verticalSpacing;
                    h = childHeight;
                    row++;
                    w = 0;
                } else {
                    h = Math.max(h,childHeight);
                }
                w += childWidth;
                w += horizontalSpacing;
            }
        }
        // The last row has no following gap, so only its height is added.
        height += h;
        height += getPaddingTop() + getPaddingBottom();
        // A single row reports its content width (including one trailing spacing) plus padding;
        // any wrap reports the full available width.
        if (row == 0) {
            w += getPaddingLeft() + getPaddingRight();
        }else{
            w = widthSize;
        }
        // EXACTLY specs are honoured as given; otherwise the computed size is used.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : w,
                (heightMode == MeasureSpec.EXACTLY) ? heightSize : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int leftPosition = getPaddingLeft();
        // Right edge in local coordinates, so currentLeft + childWidth > rightPosition is the same
        // test as in onMeasure.
        int rightPosition = r - l - getPaddingRight();
        int topPosition = getPaddingTop();
        int bottomPosition = b - t - getPaddingBottom();

        int currentTop = topPosition;
        int currentLeft = leftPosition;

        int maxHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            if (childView.getVisibility() != View.GONE) {
                // Wrapping resets to the left padding and moves down by the tallest child of the
                // finished row plus the vertical spacing.
                if (currentLeft + childWidth > rightPosition) {
                    currentTop = currentTop + maxHeight + verticalSpacing;
                    currentLeft = leftPosition;
                    maxHeight = childHeight;
                } else {
                    maxHeight = Math.max(maxHeight, childHeight);
                }
                childView.layout(currentLeft, currentTop, currentLeft + childWidth, currentTop + childHeight);
                currentLeft += childWidth;
                currentLeft += horizontalSpacing;
            }
        }
    }


    public void setLabels(List<String> labels) {
        // Existing children are removed first, so a null list leaves the layout empty.
        removeAllViews();
        if (labels != null) {
            for (String label : labels) {
                appendLabel(label, R.drawable.lecture_level_label_bg, R.color.color7);
            }
        }
    }

    public void setLabels(String... labels) {
        // A null array leaves the current labels as they are.
        if(labels != null){
            setLabels(Arrays.asList(labels));
        }
    }


    private void appendLabel(String content, int bgRes, int colorRes) {
        TextView labelTv = new TextView(getContext());
        labelTv.setText(content);
        labelTv.setBackgroundResource(bgRes);
        // Label text is fixed at 8 dp on each TextView.
        labelTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        labelTv.setTextColor(getContext().getResources().getColor(colorRes));
        addView(labelTv);
    }
}
