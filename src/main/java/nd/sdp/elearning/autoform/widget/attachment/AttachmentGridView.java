/*
 * GridView that measures its height with an AT_MOST bound of Integer.MAX_VALUE >> 1, so it reports
 * the full height of all rows. Attachment uses it to show every image cell.
 */
package nd.sdp.elearning.autoform.widget.attachment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AttachmentGridView extends GridView {
    public AttachmentGridView(Context context) {
        super(context);
    }

    public AttachmentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachmentGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, MeasureSpec.AT_MOST));
    }
}
