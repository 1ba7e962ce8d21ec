/*
 * Draws a numeric single-line input as a row of equal boxes, one per allowed character, inside a
 * rounded border. Styling comes from XML attributes, with built-in defaults. The cursor is hidden,
 * and input is limited to digits and to passwordLength characters. onDraw does not call the
 * EditText drawing, so only the boxes and the characters it paints itself appear. onTextChanged
 * keeps textLength current and forces that redraw on each edit.
 */
package com.nd.module_im.group.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.EditText;

import nd.sdp.android.im.group_joinpolicy.R;

/**
 * 自定义密码输入框
 */
public class PasswordInputView extends EditText {
    private int borderColor = Color.LTGRAY;
    /**
     * Given in dp here; the constructor turns it into pixels before it serves as the attribute
     * default.
     */
    private float borderRadius = 3;
    private int passwordLength = 4;
    private int passwordColor = Color.LTGRAY;
    /**
     * Width in pixels of both the outer border and the lines between boxes.
     */
    private int splitLineWidth = 2;
    private int splitLineColor = Color.LTGRAY;
    private float passwordTextSize = 25;
    private TextPaint passwordPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textLength;

    public PasswordInputView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: at density 2 the default 3 becomes 6.0, and the int cast drops any fraction.
        borderRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderRadius, dm);
        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.im_PasswordInputView, 0, 0);
        borderColor = a.getColor(R.styleable.im_PasswordInputView_im_pivBorderColor, borderColor);
        borderRadius = a.getDimension(R.styleable.im_PasswordInputView_im_pivBorderRadius, borderRadius);
        passwordLength = a.getInt(R.styleable.im_PasswordInputView_im_pivPasswordLength, passwordLength);
        passwordColor = a.getColor(R.styleable.im_PasswordInputView_im_pivPasswordColor, passwordColor);
        splitLineWidth = a.getDimensionPixelSize(R.styleable.im_PasswordInputView_im_pivSplitLineWidth, splitLineWidth);
        splitLineColor = a.getColor(R.styleable.im_PasswordInputView_im_pivSplitLineColor, splitLineColor);
        passwordTextSize = a.getDimension(R.styleable.im_PasswordInputView_im_pivPasswordTextSize, passwordTextSize);
        a.recycle();

        borderPaint.setColor(borderColor);
        passwordPaint.setStyle(Paint.Style.FILL);
        passwordPaint.density = dm.density;  // used to scale text locally
        passwordPaint.setColor(passwordColor);
        passwordPaint.setTextSize(passwordTextSize);

        setCursorVisible(false);
        setSingleLine();
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter is set with the length known here. setPasswordLength() replaces it and changes
        // how many cells are drawn.
        InputFilter[] inputFilters = {new InputFilter.LengthFilter(passwordLength)};//设置密码长度
        setFilters(inputFilters);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int strokeWidth = 1;
        int width = this.getWidth();
        int height = this.getHeight();
        // strokeWidth / 2 is integer division and gives 0, so the outer rectangle starts at the
        // view origin.
        RectF rectF = new RectF(strokeWidth / 2, strokeWidth / 2, width, height);
        borderPaint.setColor(borderColor);
        canvas.drawRoundRect(rectF, borderRadius, borderRadius, borderPaint);

        // Insetting the white fill by splitLineWidth on every side leaves a frame of that
        // thickness in borderColor.
        rectF = new RectF(strokeWidth / 2 + splitLineWidth, strokeWidth / 2 + splitLineWidth, rectF.right - splitLineWidth, rectF.bottom - splitLineWidth);
        borderPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(rectF, borderRadius, borderRadius, borderPaint);

        borderPaint.setColor(splitLineColor);
        borderPaint.setStrokeWidth(splitLineWidth);
        for (int i = 1; i < passwordLength; i++) {
            // Uses integer arithmetic: with width 400 and length 4 the lines fall at 100, 200 and
            // 300.
            float x = i * width / passwordLength;
            float startY = 0;
            float startX = x;
            float stopY = height;
            float stopX = x;
            canvas.drawLine(startX, startY, stopX, stopY, borderPaint);
        }

        // Uses the EditText text size, not passwordTextSize, to put the baseline near the vertical
        // middle.
        float y = height / 2 + getTextSize() / 2;
        // Offset of a character inside its box. Example: width 400, length 4, text size 40 give a
        // box of 100 and x = 50 - 20 = 30; with splitLineWidth 2 the second character starts at
        // 100 + 30 + 4 = 134.
        float x = (width / passwordLength) / 2 - getTextSize() / 2;
        for (int i = 0; i < textLength; i++) {
            float pointX = i * width / passwordLength + x + splitLineWidth * 2;
            // Each typed character is drawn as itself with passwordPaint, one per box, from the
            // left.
            canvas.drawText(getText().subSequence(i, i + 1).toString(), pointX, y, passwordPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Cached so onDraw knows how many boxes to fill.
        textLength = text.toString().length();
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        // onDraw sets the paint colour from borderColor on each pass, so the field is what keeps
        // the change.
        borderPaint.setColor(color);
        invalidate();
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(float radius) {
        this.borderRadius = radius;
        invalidate();
    }

    public int getPasswordLength() {
        return passwordLength;
    }

    public void setPasswordLength(int length) {
        this.passwordLength = length;
        // Replaces the whole filter array with this single length filter.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        invalidate();
    }

    public int getPasswordColor() {
        return passwordColor;
    }

    public void setPasswordColor(int color) {
        this.passwordColor = color;
        passwordPaint.setColor(color);
        invalidate();
    }
}
