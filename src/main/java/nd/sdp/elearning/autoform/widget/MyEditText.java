/*
 * Edit text that, on each touch press or move, asks its parent chain not to intercept the gesture
 * and then passes the event on to the standard handling.
 */
package nd.sdp.elearning.autoform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 按下和滑动时阻止父控件拦截触摸事件，使输入框内容可以滚动
 */

public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The result of the standard handling is returned unchanged, so focus, cursor placement
        // and scrolling of the text still behave as in the base class.
        return super.onTouchEvent(event);
    }
}
