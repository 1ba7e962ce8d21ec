/*
 * Builds a horizontal row from an inflated layout that holds an editable field and an icon that
 * clears it. A text watcher on the field passes raw changes to an optional CustomTextWatcher. When
 * digits is set, the watcher also strips every character missing from that whitelist. It shows the
 * icon only while the kept text is non-empty. Tapping the icon empties the field, focuses it and
 * asks for the soft keyboard. The remaining methods reach the inner EditText, and most of them
 * guard against it being null.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nd.hy.android.elearning.mystudy.R;

/**
 * Description : 自定义EditText
 */
public class CustomEditText extends LinearLayout implements View.OnClickListener {

    private static final String NO_SHOW_STR = "";

    /**
     * 日志输出tag
     */
    private final String TAG = "CustomEditText";

    private static final int DRAWABLE_PADDING = 12;
    protected EditText mEtContent;
    private ImageView mIvIcon;

    /**
     * Whitelist of allowed characters; while it is null the watcher keeps the text unfiltered.
     */
    private String digits;

    public interface CustomTextWatcher {

        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    /**
     * Receives every onTextChanged before the digits filter runs, so it can see characters that
     * afterTextChanged later removes.
     */
    CustomTextWatcher mCustomTextWatcher;

    public void setCustomTextWatcher(CustomTextWatcher customTextWatcher) {
        mCustomTextWatcher = customTextWatcher;
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With attachToRoot set to true, the layout's children go straight into this LinearLayout,
        // so the findViewById calls in initView can reach them.
        LayoutInflater.from(context).inflate(R.layout.el_mystudy_widget_custom_edit, this, true);
        initView();

    }


    private void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);

        mEtContent = (EditText) findViewById(R.id.et_cet_edit);
        mIvIcon = (ImageView) findViewById(R.id.iv_cet_icon);
        mIvIcon.setOnClickListener(this);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mCustomTextWatcher != null) {
                    mCustomTextWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Example: with digits "0123456789", typing "12a3" builds "123". That is shorter
                // than the 4 input characters, so the field is rewritten and the cursor placed at
                // index 3.
                if (digits != null) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < str.length(); i++) {
                        if (digits.indexOf(str.charAt(i)) >= 0) {
                            sb.append(str.charAt(i));
                        }
                    }
                    // setText re-fires this watcher. Rewriting only when a character was dropped
                    // makes the second pass a no-op, because every character now passes, so the
                    // recursion stops there.
                    if (sb.length() < str.length()) {
                        mEtContent.setText(sb.toString());
                        mEtContent.setSelection(sb.length());
                    }
                    // Icon visibility follows the filtered length, not the raw input length.
                    onEditTextLengthChange(sb.length());
                } else {
                    onEditTextLengthChange(str.length());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clearing re-enters the watcher with length 0, which already hides the icon; the explicit
        // GONE below repeats that.
        mEtContent.setText(NO_SHOW_STR);//清空editText文案
        mEtContent.setFocusable(true);
        mEtContent.setFocusableInTouchMode(true);
        mEtContent.requestFocus();
        SoftKeyboardUtil.showInput(
                mEtContent.getContext(),
                mEtContent);
        mIvIcon.setVisibility(View.GONE);
    }


    private void onEditTextLengthChange(int length) {
        mIvIcon.setVisibility(length > 0 ? View.VISIBLE : View.GONE);

    }

    public EditText getEditText() {
        return mEtContent;
    }

    /**
     * 设置输入框文字
     *
     * @param text
     */
    public void setText(String text) {
        // The field is null only if the inflated layout lacks its id; then this call just logs
        // instead of throwing.
        if (mEtContent != null) {
            mEtContent.setText(text);
        } else {
            Log.w(TAG, "mEtContent is null");
        }
    }

    /**
     * 获取输入框文字
     */
    public String getContentText() {
        // Unlike getEditTextInput, this has no null guard and does not trim, so surrounding
        // whitespace is kept.
        return mEtContent.getText().toString();
    }


    /**
     * Description:设置EditText的Tag
     *
     * @param tag
     */
    public void setEditTextTag(int tag) {
        if (mEtContent == null) {
            // A missing field produces a toast and an early return instead of an exception.
            Toast.makeText(getContext(), "mEditText is null", Toast.LENGTH_SHORT).show();
            return;
        }
        mEtContent.setTag(tag);
    }

    /**
     * Description:获取EditText当前内容（去除首尾空白）
     *
     * @return
     */
    public String getEditTextInput() {
        if (mEtContent == null) {
            Toast.makeText(getContext(), "mEditText is null", Toast.LENGTH_SHORT).show();
            return NO_SHOW_STR;
        }
        // Example: "  ab " is returned as "ab".
        return mEtContent.getText().toString().trim();
    }

    /**
     * Description:监听焦点变化
     *
     * @param listener
     */
    public void setEditTextFocusChangedListener(OnFocusChangeListener listener) {
        if (mEtContent == null) {
            Toast.makeText(getContext(), "mEditText is null", Toast.LENGTH_SHORT).show();
            return;
        }
        mEtContent.setOnFocusChangeListener(listener);
    }


}
