/*
 * Turns a count into badge text and picks one of three fixed-width pills by the length of that
 * text. setNumber and setText both store a number and rebuild the text, so the rendered text,
 * drawOrNot and the size all follow the latest call. A number of zero or less hides the badge.
 */
package com.nd.sdp.android.common.ui.badge.strategy;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.nd.hy.android.commons.util.device.ResourceUtils;

public class NumStrategy extends AbsCommonStrategy{

    private final RectF RECT_1_NUM = new RectF();
    private final RectF RECT_2_NUM = new RectF();
    private final RectF RECT_3_NUM = new RectF();
    private int mNumber;
    private String mRenderText;

    private NumStrategy() {
        this(null);
    }

    public NumStrategy(Context context) {
        float h;
        if(context != null) {
            h = ResourceUtils.dpToPx(context, 15);
        } else {
            h = 30;
        }

        RECT_1_NUM.right = h;
        RECT_1_NUM.bottom = h;

        // All three pills share height h, and their widths grow with the digit count: 15, 22 and
        // 28 dp, or 30, 44 and 56 pixels without a context.
        RECT_2_NUM.right = context != null ? ResourceUtils.dpToPx(context, 22) : 44;
        RECT_2_NUM.bottom = h;

        RECT_3_NUM.right = context != null ? ResourceUtils.dpToPx(context, 28) : 56;
        RECT_3_NUM.bottom = h;
    }

    @Override
    public String getType() {
        return "num";
    }

    @Override
    public void setNumber(int number) {
        mNumber = number;
        generateRenderText();
    }

    @Override
    public void setText(String text) {
        try {
            // The number is reset first, so text that is empty, not all digits or unparseable
            // leaves 0 and hides the badge.
            mNumber = 0;
            if (!TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text)) {
                // Only the first six digits are parsed, which keeps the value within int range;
                // "12345678" becomes 123456 and renders as "99+".
                mNumber = Integer.parseInt(text.length() > 6 ? text.substring(0, 6) : text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        generateRenderText();
    }

    @Override
    public String getRenderText() {
        return mRenderText;
    }

    @Override
    public RectF getMeasureWH(Paint textPaint) {
        if (TextUtils.isEmpty(mRenderText)) {
            return RECT_1_NUM;
        } else if (mRenderText.length() == 1) {
            return RECT_1_NUM;
        } else if (mRenderText.length() == 2) {
            return RECT_2_NUM;
        } else {
            return RECT_3_NUM;
        }
    }

    @Override
    public boolean drawOrNot() {
        return !TextUtils.isEmpty(mRenderText);
    }

    /**
     * The label is capped at three characters: 5 gives "5", 42 gives "42" and 100 gives "99+".
     */
    private void generateRenderText() {
        if (mNumber <= 0) {
            mRenderText = null;
        } else if (mNumber > 99) {
            mRenderText = "99+";
        } else {
            mRenderText = String.valueOf(mNumber);
        }
    }
}
