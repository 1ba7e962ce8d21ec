/*
 * Header bar that inflates three TextViews (left, center, right) into itself and paints its own
 * background color. Callers either take the TextViews through the getters or use the bind and
 * setCenterText methods. Those methods set the text, an optional icon and a click listener in one
 * call, and hide a side view that would show nothing.
 */
package nd.sdp.elearning.autoform.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nd.sdp.elearning.autoform.R;

public class SimpleHeader extends RelativeLayout {
    private TextView mTvLeft;
    private TextView mTvCenter;
    private TextView mTvRight;

    public SimpleHeader(Context context) {
        this(context, null);
    }

    public SimpleHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true makes this RelativeLayout the parent, so the
        // findViewById calls below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.autoform_widget_simple_header, this, true);
        mTvLeft = (TextView) findViewById(R.id.tv_header_left);
        mTvCenter = (TextView) findViewById(R.id.tv_header_center);
        mTvRight = (TextView) findViewById(R.id.tv_header_right);
        setBackgroundColor(getResources().getColor(R.color.autoform_common_bg_color_v2));
    }

    public TextView getLeftView() {
        return mTvLeft;
    }

    public TextView getCenterView() {
        return mTvCenter;
    }

    public TextView getRightView() {
        return mTvRight;
    }

    /**
     * Passing 0 and null makes the visibility test false, so the left view turns INVISIBLE and its
     * text, icon and listener are cleared.
     */
    public void cleanLeftView() {
        bindLeftView(0, null, null);
    }

    public void bindLeftView(int drawableId, String text, OnClickListener listener) {
        // The view is hidden only when there is neither an icon nor text, e.g. drawableId 0 with
        // text "" gives INVISIBLE, and drawableId 0 with "Back" stays visible. INVISIBLE keeps the
        // layout space the view occupies.
        boolean showTv = !(drawableId == 0 && TextUtils.isEmpty(text));
        mTvLeft.setText(text);
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        mTvLeft.setVisibility(showTv ? VISIBLE : INVISIBLE);
        mTvLeft.setOnClickListener(listener);
    }

    public void bindRightView(int drawableId, String text, OnClickListener listener) {
        boolean showTv = !(drawableId == 0 && TextUtils.isEmpty(text));
        mTvRight.setText(text);
        // The icon goes into the right-hand compound slot, unlike bindLeftView, which places it on
        // the left of the text.
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
        mTvRight.setVisibility(showTv ? VISIBLE : INVISIBLE);
        mTvRight.setOnClickListener(listener);
    }

    public void setCenterText(final CharSequence text) {
        mTvCenter.setText(text);
    }

    public void setCenterText(final int resId) {
        mTvCenter.setText(resId);
    }
}
