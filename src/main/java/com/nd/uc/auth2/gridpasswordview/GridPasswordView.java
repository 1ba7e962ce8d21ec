package com.nd.uc.auth2.gridpasswordview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.uc.auth2.impl.pwd.R;

/**
 * 格子密码框：一行等宽的格子，每格显示一位（默认显示为圆点）。内容由外部的数字键盘通过 setPassword 写入。
 */
public class GridPasswordView extends LinearLayout {

    private static final int DEFAULT_PASSWORD_LENGTH = 6;
    private static final int DEFAULT_TEXT_SIZE_SP = 16;
    private static final String DEFAULT_TRANSFORMATION = "●";

    private int mPasswordLength;
    private int mTextColor;
    private int mTextSize;
    private int mLineWidth;
    private int mLineColor;
    private String mPasswordTransformation;
    private PasswordType mPasswordType = PasswordType.NUMBER;

    private EditText mInputView;
    private TextView[] mViewArr;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Auth2GridPasswordView, defStyleAttr, 0);
        mTextColor = ta.getColor(R.styleable.Auth2GridPasswordView_auth2GpvTextColor, Color.BLACK);
        mTextSize = ta.getDimensionPixelSize(R.styleable.Auth2GridPasswordView_auth2GpvTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP,
                        getResources().getDisplayMetrics()));
        mLineWidth = ta.getDimensionPixelSize(R.styleable.Auth2GridPasswordView_auth2GpvLineWidth, 1);
        mLineColor = ta.getColor(R.styleable.Auth2GridPasswordView_auth2GpvLineColor, Color.LTGRAY);
        mPasswordLength = ta.getInt(R.styleable.Auth2GridPasswordView_auth2GpvPasswordLength, DEFAULT_PASSWORD_LENGTH);
        mPasswordTransformation = ta.getString(R.styleable.Auth2GridPasswordView_auth2GpvPasswordTransformation);
        if (mPasswordTransformation == null || mPasswordTransformation.isEmpty()) {
            mPasswordTransformation = DEFAULT_TRANSFORMATION;
        }
        int type = ta.getInt(R.styleable.Auth2GridPasswordView_auth2GpvPasswordType, 0);
        if (type >= 0 && type < PasswordType.values().length) {
            mPasswordType = PasswordType.values()[type];
        }
        ta.recycle();
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.auth2_password_input_panel_background_normal);
        LayoutInflater inflater = LayoutInflater.from(context);
        // 隐藏的输入框只用来持有焦点，格子里的内容由 setPassword 写入
        inflater.inflate(R.layout.auth2_gridpasswordview, this);
        mInputView = (EditText) findViewById(R.id.inputView);
        mInputView.setVisibility(GONE);

        mViewArr = new TextView[mPasswordLength];
        for (int i = 0; i < mPasswordLength; i++) {
            if (i > 0) {
                View divider = inflater.inflate(R.layout.auth2_passwordview_divider, this, false);
                LayoutParams dividerParams = new LayoutParams(mLineWidth, LayoutParams.MATCH_PARENT);
                divider.setBackgroundColor(mLineColor);
                addView(divider, dividerParams);
            }
            TextView textView = (TextView) inflater.inflate(R.layout.auth2_gridpasswordview_textview, this, false);
            textView.setTextColor(mTextColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            addView(textView, params);
            mViewArr[i] = textView;
        }
    }

    /**
     * 显示密码：每个格子一位，超出格子数的部分忽略
     */
    public void setPassword(String password) {
        String value = password == null ? "" : password;
        for (int i = 0; i < mViewArr.length; i++) {
            if (i < value.length()) {
                mViewArr[i].setText(mPasswordType == PasswordType.TEXTVISIBLE
                        ? String.valueOf(value.charAt(i)) : mPasswordTransformation);
            } else {
                mViewArr[i].setText("");
            }
        }
    }

    /**
     * 密码位数（格子数）
     */
    public int getPasswordLenth() {
        return mPasswordLength;
    }

    public void setPasswordBgSelected() {
        setBackgroundResource(R.drawable.auth2_password_input_panel_background_selected);
    }

    public void setPasswordBgNormal() {
        setBackgroundResource(R.drawable.auth2_password_input_panel_background_normal);
    }

    /**
     * 让隐藏的输入框取得焦点，避免系统键盘弹出到其它输入框
     */
    public void forceInputViewGetFocus() {
        mInputView.setFocusable(true);
        mInputView.setFocusableInTouchMode(true);
        mInputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mInputView.requestFocus();
    }

    /**
     * 密码变化监听
     */
    public interface OnPasswordChangedListener {

        void onTextChanged(String password);

        void onInputFinish(String password);
    }
}
