/*
 * Renders one snackbar row from an NDSnackBarMessage. The constructor inflates the layout and
 * caches its child views. setupViewByMessage then applies the theme colors, the style's visibility
 * rules, the HTML text, the icons and the click wiring. The message and listener are kept in
 * fields so onClick can report the clicked message back: onItemClose for the right-side icon and
 * onItemForward for the row itself.
 */
package com.nd.module_popup.widget.snackbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_popup.R;

/**
 * SnackBarView,用于展示SnackBar的每一行内容。
 */
public class NDSnackBarView extends FrameLayout implements View.OnClickListener {

    /**
     * Tags the row with the message id and sizes it to full width and content height before
     * binding. A null message throws at getId here, before setupViewByMessage can run its own null
     * check.
     */
    public static NDSnackBarView create(Context context, NDSnackBarMessage message, NDSnackBarItemClickListener listener) {
        NDSnackBarView snackBarView = new NDSnackBarView(context);
        snackBarView.setTag(message.getId());
        snackBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        snackBarView.setupViewByMessage(message, listener);
        return snackBarView;
    }

    private NDSnackBarMessage mMessage;
    private NDSnackBarItemClickListener mListener;

    private TextView mTvContent;
    private TextView mTvSubContent;
    private ImageView mIvLeftIcon;
    private View mVRightEvent;
    private ImageView mIvRightIcon;

    public NDSnackBarView(Context context) {
        this(context, null);
    }

    public NDSnackBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Called from both constructors, so the child views are cached before any setupViewByMessage
     * call reads them.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_popup_snackbar_view, this);

        mTvContent = findViewById(R.id.tv_content);
        mIvLeftIcon = findViewById(R.id.v_left_icon);
        mVRightEvent = findViewById(R.id.v_right_event);
        mIvRightIcon = findViewById(R.id.v_right_icon);
        mTvSubContent = findViewById(R.id.tv_sub_content);
    }

    public void setupViewByMessage(NDSnackBarMessage message, NDSnackBarItemClickListener listener) {
        if (message == null) {
            throw new IllegalArgumentException("NDSnackBarMessage can't be null");
        }
        this.mMessage = message;
        this.mListener = listener;

        handleTheme(message);

        // handleStyle sets a default right icon and talkback description for styles 1 and 2. The
        // message's own right icon and description below replace them only when they are non-null.
        handleStyle(message);

        // Null or empty content becomes an empty string. Anything else is parsed as HTML, so its
        // tags render as styling rather than as text.
        CharSequence content = TextUtils.isEmpty(mMessage.getContent()) ? "" : Html.fromHtml(mMessage.getContent());
        mTvContent.setText(content);

        // The left icon is applied as a background, not as an image, and a null drawable clears
        // the previous one.
        setViewBackground(mIvLeftIcon, mMessage.getLeftIconImage());
        Drawable imgRight = mMessage.getRightIconImage();
        if (imgRight != null) {
            mIvRightIcon.setImageDrawable(imgRight);
        }
        // 样式1时为右侧图标添加点击监听
        if (mMessage.getStyle() == 1) {
            mIvRightIcon.setOnClickListener(this);
        }
        setRightIconContentDescription(mMessage.getRightContentDescription());

        setOnClickListener(this);
    }

    @SuppressWarnings("deprecation")
    private static void setViewBackground(View view, Drawable background) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }

    /**
     * Picks the close icon for style 1 or the arrow icon for style 2, using the important variant
     * when important is true, and also sets the matching talkback text. Any other style returns -1
     * with no side effect.
     */
    private int getRightIconRes(boolean important, int style) {
        int res = -1;
        switch (style) {
            case 1:
                res = important ? R.drawable.common_popup_close_important : R.drawable.common_popup_close_default;
                setRightIconContentDescription(getContext().getString(R.string.common_popup_talkback_close));
                break;
            case 2:
                res = important ? R.drawable.common_popup_arrow_important : R.drawable.common_popup_arrow_default;
                setRightIconContentDescription(getContext().getString(R.string.common_popup_talkback_enter));
                break;
        }
        return res;
    }

    /**
     * 设置右侧图标的无障碍描述，为 null 时不做修改
     *
     * @param content 描述文本
     */
    public void setRightIconContentDescription(CharSequence content) {
        if (content != null) {
            mIvRightIcon.setContentDescription(content);
        }
    }

    /**
     * Theme 1 counts as important. Style 1 hides the sub-content and style 2 shows it; both show
     * the side icons and left-align the text. For example, theme 1 with style 2 gives
     * common_popup_arrow_important. Any other style hides all three views and centers the text.
     */
    private void handleStyle(NDSnackBarMessage message) {
        boolean importance = message.getTheme() == 1;
        switch (message.getStyle()) {
            case 1:
                mTvSubContent.setVisibility(View.GONE);
                mIvLeftIcon.setVisibility(View.VISIBLE);
                mVRightEvent.setVisibility(View.VISIBLE);
                mTvContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                mIvRightIcon.setImageResource(getRightIconRes(importance, 1));
                break;
            case 2:
                mIvLeftIcon.setVisibility(View.VISIBLE);
                mVRightEvent.setVisibility(View.VISIBLE);
                mTvSubContent.setVisibility(View.VISIBLE);
                mTvContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                mIvRightIcon.setImageResource(getRightIconRes(importance, 2));
                break;
            default:
                mTvSubContent.setVisibility(View.GONE);
                mVRightEvent.setVisibility(View.GONE);
                mIvLeftIcon.setVisibility(View.GONE);
                mTvContent.setGravity(Gravity.CENTER);
                break;
        }
    }

    /**
     * Theme 1 uses color19 text on a color27 background. Any other value, including 0, uses color3
     * on color15.
     */
    private void handleTheme(NDSnackBarMessage message) {

        if (message.getTheme() == 1) {
            mTvContent.setTextColor(getResources().getColor(R.color.color19));
            setBackgroundColor(getResources().getColor(R.color.color27));
        } else {
            mTvContent.setTextColor(getResources().getColor(R.color.color3));
            setBackgroundColor(getResources().getColor(R.color.color15));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.v_right_event || view == mIvRightIcon) {
            if (mListener != null) {
                mListener.onItemClose(mMessage);
            }
        } else if (view == this) {
            if (mListener != null) {
                mListener.onItemForward(mMessage);
            }
        }
    }
}
