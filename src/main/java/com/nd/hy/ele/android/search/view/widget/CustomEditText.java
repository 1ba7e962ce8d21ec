/*
 * Input row made of a label, an edit text and a clear icon, all inflated from a layout. A text
 * watcher can strip characters that are not in digits, and it shows the clear icon only while the
 * text is non-empty. Tapping the icon clears the text and then calls an optional close listener.
 * Tapping the label moves focus to the field.
 */
package com.nd.hy.ele.android.search.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hy.ele.android.search.R;

public class CustomEditText extends LinearLayout implements View.OnClickListener {

    protected EditText mEtContent;
    private TextView mTvLabel;
    private ImageView mIvIcon;
    private static final int DRAWABLE_PADDING = 12;
    private static final String NO_SHOW_STR = "";
    private final String TAG = "CustomEditText";
    /**
     * The characters the field accepts; while it is null, no filtering is done.
     */
    private String digits;
    private View.OnClickListener closeClickListener;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the children are inside this layout before initView looks them
        // up.
        LayoutInflater.from(context).inflate(R.layout.ele_search_widget_custom_edit, this, true);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        mTvLabel = (TextView) findViewById(R.id.tv_cet_label);
        mEtContent = (EditText) findViewById(R.id.et_cet_edit);
        mIvIcon = (ImageView) findViewById(R.id.iv_cet_icon);

        mIvIcon.setOnClickListener(this);
        mTvLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                mEtContent.requestFocus();
            }
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                String str = s.toString();
                if (digits != null) {
                    // Example: with digits "0123456789", typing "12a" keeps "12", rewrites the
                    // field and puts the cursor at the end.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < str.length(); i++) {
                        int index = digits.indexOf(str.charAt(i));
                        if (index >= 0) {
                            stringBuffer.append(str.charAt(i));
                        }
                    }

                    // 表明有非法数字
                    if (stringBuffer.length() < str.length()) {
                        // setText fires afterTextChanged again. The second pass removes nothing,
                        // so the rewrite does not repeat.
                        mEtContent.setText(stringBuffer.toString());
                        mEtContent.setSelection(stringBuffer.length());
                    }

                    // Uses the filtered length so the icon matches the text that remains.
                    onEditTextLengthChange(stringBuffer.length());
                } else {
                    onEditTextLengthChange(s.length());
                }
            }
        });

        mEtContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mEtContent.setCursorVisible(true);
                }
                // Returning false lets the EditText still handle the touch as usual; the press
                // only turns the cursor back on.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        mEtContent.setText("");
        // setText("") already hides the icon through the watcher; this line hides it directly as
        // well.
        mIvIcon.setVisibility(View.GONE);

        if (closeClickListener != null) {
            // Runs after the text is cleared, so the listener sees an empty field.
            closeClickListener.onClick(v);
        }
    }

    private void setImageResource(Drawable drawable, float drawablePadding) {
        mTvLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // The padding is cut down to whole pixels.
        mTvLabel.setCompoundDrawablePadding((int) drawablePadding);
    }

    private void onEditTextLengthChange(int length) {
        mIvIcon.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
    }

    public EditText getEditText() {
        return mEtContent;
    }

    public void setText(String text) {
        if (mEtContent != null) {
            mEtContent.setText(text);
        } else {
            Log.w(TAG, "mEtContent is null");
        }
    }

    public String getContentText() {
        // Returns the text untrimmed, unlike getEditTextInput.
        return mEtContent.getText().toString();
    }

    public void setEditTextTag(int editTextTag) {
        if (mEtContent == null) {
            Toast.makeText(getContext(), "mEditText is null", Toast.LENGTH_SHORT).show();
        } else {
            mEtContent.setTag(editTextTag);
        }
    }

    public String getEditTextInput() {
        if (mEtContent == null) {
            Toast.makeText(getContext(), "mEditText is null", Toast.LENGTH_SHORT).show();
            // Returns NO_SHOW_STR when the field is missing.
            return NO_SHOW_STR;
        } else {
            return mEtContent.getText().toString().trim();
        }
    }

    public void setEditTextFocusChangedListener(OnFocusChangeListener l) {
        if (mEtContent == null) {
            Toast.makeText(getContext(), "mEditText is null", Toast.LENGTH_SHORT).show();
        } else {
            mEtContent.setOnFocusChangeListener(l);
        }
    }

    public void setCloseClickListener(View.OnClickListener closeClickListener) {
        // Stored only and called from onClick after the clear icon empties the field; null means
        // no callback.
        this.closeClickListener = closeClickListener;
    }
}
