/*
 * Square grid cell: it takes its width from the parent's width spec, then measures its children
 * with that width as an exact size for both dimensions.
 */
package nd.sdp.elearning.autoform.widget.attachment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AttachmentItem extends RelativeLayout {
    public AttachmentItem(Context context) {
        super(context);
    }

    public AttachmentItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachmentItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY specs, and the height set
        // here is replaced by the second measure pass.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // 宽高相等
        int length = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        // For example, a width spec of 200 results in a 200x200 cell whatever height the parent
        // offered.
        super.onMeasure(length, length);
    }
}
