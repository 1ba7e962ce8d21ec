/*
 * Input row made of a label, an EditText and a clear icon, inflated from a layout into this
 * horizontal LinearLayout. A text watcher keeps the icon visible only while the field holds text
 * and, when a character filter is set, strips characters outside it. Tapping the icon empties the
 * field and then notifies an optional close listener, and tapping the label moves focus to the
 * field. The remaining public methods pass through to the inner EditText.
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

/**
 * 包含文本框和搜索图标的组件
 *
 */
public class XCustomEditText extends LinearLayout implements View.OnClickListener {

    private static final String NO_SHOW_STR = "";
    private static final int DRAWABLE_PADDING = 12;

    private final String TAG = "CustomEditText";
    private TextView mTvLabel;
    protected EditText mEtContent;
    private ImageView mIvIcon;
    /**过滤器*/
    private String digits;

    /**
     * Called after the clear icon has emptied the field, so it sees empty text.
     */
    private OnClickListener closeClickListener;

    public XCustomEditText(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation has to happen before initView, because initView looks up its three children by
        // id inside the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.ele_search_widget_x_custom_edit, this, true);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);

        mTvLabel = (TextView) this.findViewById(R.id.tv_cet_label);
        mEtContent = (EditText) this.findViewById(R.id.et_cet_edit);
        mIvIcon = (ImageView) this.findViewById(R.id.iv_cet_icon);


        mIvIcon.setOnClickListener(this);

        mTvLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtContent.requestFocus();
            }
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // With a filter, the text is rebuilt from allowed characters only. For a filter of
                // "0123456789", typing "12a" gives "12", which is written back with the cursor at
                // its end (index 2).
                String str = s.toString();
                if (null != digits) {
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < str.length(); i++) {
                        char ch = str.charAt(i);
                        if (digits.indexOf(ch) >= 0) {
                            buffer.append(ch);
                        }
                    }
                    // Writing back calls this watcher again; that second pass removes nothing, so
                    // the lengths match and no further setText happens, which keeps the watcher
                    // from looping.
                    if (buffer.length() < str.length()) {
                        mEtContent.setText(buffer.toString());
                        mEtContent.setSelection(buffer.length());
                    }
                    // Icon visibility follows the filtered length, so text made only of rejected
                    // characters hides the icon.
                    onEditTextLengthChange(buffer.length());
                } else {
                    onEditTextLengthChange(str.length());
                }
            }
        });

        mEtContent.setOnTouchListener(new OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false below leaves the touch to the EditText itself, so focusing and
                // cursor placement still happen; this only makes the cursor visible on press.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mEtContent.setCursorVisible(true);
                }

                return false;
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Clearing the text also fires the watcher with length 0, which by itself would hide the
        // icon too.
        mEtContent.setText("");
        mIvIcon.setVisibility(GONE);
        if (null != closeClickListener) {
            closeClickListener.onClick(v);
        }
    }

    private void setImageResource(final Drawable drawable, float padding) {
        // Puts the drawable to the left of the label text at its intrinsic size; the cast
        // truncates the padding to whole pixels.
        mTvLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mTvLabel.setCompoundDrawablePadding((int) padding);
    }

    private void onEditTextLengthChange(final int length) {
        mIvIcon.setVisibility(length > 0 ? VISIBLE : GONE);
    }

    /**
     * 获取EditText
     *
     * @return EditText
     */
    public EditText getEditText() {
        return mEtContent;
    }

    /**
     * 填充文本
     *
     * @param contentText 文本
     */
    public void setText(final String contentText) {
        if (mEtContent != null) {
            mEtContent.setText(contentText);
        } else {
            Log.w(TAG, "mEtContent is null");
        }
    }

    /**
     * 获取文本
     *
     * @return 文本
     */
    public String getContentText() {
        // Unlike getEditTextInput, returns the text untrimmed and does no null check.
        return mEtContent.getText().toString();
    }

    /**
     * 为EditText设置tag值
     */
    public void setEditTextTag(int index) {
        if (mEtContent == null) {
            Toast.makeText(getContext(), "mEditText is null",
                    Toast.LENGTH_SHORT).show();
        } else {
            mEtContent.setTag(index);
        }
    }

    /**
     * 获取输入内容
     *
     * @return string
     */
    public String getEditTextInput() {
        if (mEtContent == null) {
            Toast.makeText(getContext(), "mEditText is null",
                    Toast.LENGTH_SHORT).show();
            // Returns an empty string after the toast when the field is missing; otherwise the
            // text with surrounding whitespace removed.
            return "";
        } else {
            return mEtContent.getText().toString().trim();
        }
    }

    /**
     * 设置EditText焦点监听事件
     *
     * @param l 焦点监听事件
     */
    public void setEditTextFocusChangedListener(OnFocusChangeListener
            l) {
        if (mEtContent == null) {
            Toast.makeText(getContext(), "mEditText is null",
                    Toast.LENGTH_SHORT).show();
        } else {
            mEtContent.setOnFocusChangeListener(l);
        }
    }

    public void setCloseClickListener(OnClickListener closeClickListener){
        // Replaces any earlier listener; null turns the callback off.
        this.closeClickListener = closeClickListener;
    }

    /**
     * 设置hint
     * @param hint 提示文本
     */
    public void setHint(CharSequence hint) {
        mEtContent.setHint(hint);
    }

    /**
     * 设置光标位置
     */
    public void setSelection(int index) {
        if (mEtContent != null) {
            mEtContent.setSelection(index);
        }
    }

}
