/*
 * Builds a modal message dialog with one text line, an optional image and up to three buttons,
 * whose views the constructor looks up by id. Most setters return the dialog so calls can be
 * chained before show(). The dialog is the one click handler for all three buttons and forwards
 * each click to the listener stored for that button, so listeners can be set or replaced at any
 * time. reset() blanks the message and hides buttons 1 and 2 for reuse.
 */
package com.nd.sdp.module.bridge.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.android.module.bridge.R;
import com.nd.sdp.module.bridge.utils.ImageCacheUtil;

public class ExpandDialog extends Dialog implements View.OnClickListener {
    private TextView mMessageTextView;
    private ImageView mMessageImage;
    private Button mButton1;
    private Button mButton2;
    private Button mButton3;
    private View.OnClickListener mButton1ClickListener;
    private View.OnClickListener mButton2ClickListener;
    private View.OnClickListener mButton3ClickListener;
    private RelativeLayout rlMainWidth;

    public ExpandDialog(Context context) {
        this(context, R.style.module_bridge_ExpandDialog);
    }

    public ExpandDialog(Context context, int themeResId) {
        this(context, themeResId, 0);
    }

    /**
     * A layoutId of zero or less selects the default layout; a custom layout must contain the
     * three button ids, which are dereferenced right away, and the message and image ids that the
     * setters use.
     */
    public ExpandDialog(Context context, int themeResId, int layoutId) {
        super(context, themeResId);
        if (layoutId<=0) {
            setContentView(R.layout.module_bridge_dialog_icr_general);
        } else {
            setContentView(layoutId);
        }

        setCanceledOnTouchOutside(false);
        mMessageTextView = (TextView) findViewById(R.id.dialog_message);
        mMessageImage = (ImageView) findViewById(R.id.dialog_image);
        mButton1 = (Button) findViewById(R.id.dialog_button_1);
        mButton1.setOnClickListener(this);
        mButton2 = (Button) findViewById(R.id.dialog_button_2);
        mButton2.setOnClickListener(this);
        mButton3 = (Button) findViewById(R.id.dialog_button_3);
        mButton3.setOnClickListener(this);

        // This view may be missing from a custom layout, so setWidth checks it for null.
        rlMainWidth = (RelativeLayout) findViewById(R.id.rl_exit_main);
    }

    public ExpandDialog setText4Message(String text) {
        mMessageTextView.setText(text);
        return this;
    }

    public ExpandDialog setTextSize4Message(int textSize){
        mMessageTextView.setTextSize(textSize);
        return this;
    }

    public ExpandDialog setTextColor4Message(int textColor){
        mMessageTextView.setTextColor(textColor);
        return this;
    }

    public ExpandDialog setTextGravity4Message(int gravity){
        mMessageTextView.setGravity(gravity);
        return this;
    }

    /**
     * 部分处理规则：
     *  1.将"file:///android_asset/"替换为"assets://"
     *  2."/sdcard"开头的路径添加"file://"前缀
     */
    public ExpandDialog setImageUrl(String uri) {
        if (uri!=null && !uri.trim().isEmpty()) {
            uri = uri.contains("file:///android_asset/")?uri.replace("file:///android_asset/", "assets://"):uri;
            uri = uri.startsWith("/sdcard")?uri.replace("/sdcard", "file:///sdcard"):uri;
            mMessageImage.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mMessageImage.getLayoutParams();
            // The fixed height from a dimension resource keeps the image area independent of the
            // loaded picture's size.
            layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.module_bridge_exit_app_main_img_height);
            mMessageImage.setLayoutParams(layoutParams);
            ImageCacheUtil.displayImage(uri, mMessageImage);
        } else {
            mMessageImage.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams layoutParams = mMessageImage.getLayoutParams();
            layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.module_bridge_exit_app_main_img_no_exit_height);
            mMessageImage.setLayoutParams(layoutParams);
        }
        return this;
    }

    /**
     * Setting text also makes the button visible again after reset() set it to GONE.
     */
    public ExpandDialog setText4Button1(String text, int color) {
        mButton1.setText(text);
        mButton1.setTextColor(color);
        mButton1.setVisibility(View.VISIBLE);
        return this;
    }

    public ExpandDialog setText4Button2(String text, int color) {
        mButton2.setText(text);
        mButton2.setTextColor(color);
        mButton2.setVisibility(View.VISIBLE);
        return this;
    }

    @Deprecated
    public ExpandDialog setText4Button3(String text, int color) {
        mButton3.setText(text);
        mButton3.setTextColor(color);
        mButton3.setVisibility(View.VISIBLE);
        return this;
    }

    public void setButton1Enabled(boolean canEnable){
        mButton1.setEnabled(canEnable);
    }

    public void setButton2Enabled(boolean canEnable){
        mButton2.setEnabled(canEnable);
    }

    /**
     * Only the stored reference changes; onClick reads it at click time, so with a null listener
     * the button does nothing and the dialog is not closed.
     */
    public ExpandDialog setOnClickListener4Button1(View.OnClickListener listener) {
        mButton1ClickListener = listener;
        return this;
    }

    public ExpandDialog setOnClickListener4Button2(View.OnClickListener listener) {
        mButton2ClickListener = listener;
        return this;
    }

    public ExpandDialog setOnClickListener4Button3(View.OnClickListener listener) {
        mButton3ClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Routing is by view id because one handler serves all three buttons; clicks from any
        // other id are ignored.
        int id = v.getId();
        if (id == R.id.dialog_button_1) {
            if (mButton1ClickListener != null) {
                mButton1ClickListener.onClick(v);
            }
        } else if (id == R.id.dialog_button_2) {
            if (mButton2ClickListener != null) {
                mButton2ClickListener.onClick(v);
            }
        } else if (id == R.id.dialog_button_3) {
            if (mButton3ClickListener != null) {
                mButton3ClickListener.onClick(v);
            }
        }
    }

    /**
     * Button 3, the image, the listeners and the enabled states are left unchanged, so listeners
     * set earlier fire again once the buttons are shown.
     */
    public void reset() {
        mButton2.setVisibility(View.GONE);
        mButton2.setText("");
        mButton1.setVisibility(View.GONE);
        mButton1.setText("");
        mMessageTextView.setText("");
    }

    public void setButton2Visibility(int visibility){
        mButton2.setVisibility(visibility);
    }

    public void setButton1Visibility(int visibility){
        mButton1.setVisibility(visibility);
    }

    /**
     * The width is in pixels; the cast requires rl_exit_main to sit in a RelativeLayout, and
     * nothing happens when the layout lacks that id.
     */
    public void setWidth(int width) {
        if (rlMainWidth != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlMainWidth.getLayoutParams();
            params.width = width;
            rlMainWidth.setLayoutParams(params);
        }
    }
}
