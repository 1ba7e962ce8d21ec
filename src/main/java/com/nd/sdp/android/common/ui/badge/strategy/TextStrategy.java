/*
 * Shows any text in a pill of fixed height whose width follows the measured text plus fixed
 * padding. Line breaks are stripped when the text is set, and blank text hides the badge.
 */
package com.nd.sdp.android.common.ui.badge.strategy;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.btn.R;

public class TextStrategy extends AbsCommonStrategy {

    private RectF mBgRect = new RectF();
    private String mRenderText;
    /**
     * This paint is only used to measure text when getMeasureWH is given a null paint.
     */
    private final Paint defaultTextPaint = new Paint();
    private final int L_R_PADDING;

    private TextStrategy() {
        this(null);
    }

    public TextStrategy(Context context) {
        mBgRect.bottom = context != null ? ResourceUtils.dpToPx(context, 15) : 30;
        L_R_PADDING = context != null ? ResourceUtils.dpToPx(context, 8) : 16;

        defaultTextPaint.setAntiAlias(true);
        defaultTextPaint.setTextSize(context != null ? context.getResources().getDimensionPixelSize(R
                .dimen.fontsize6) : 24);
        defaultTextPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        defaultTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void setNumber(int number) {
        // Numbers are shown as given, including zero and negatives, and any number makes drawOrNot
        // true.
        mRenderText = String.valueOf(number);
    }

    @Override
    public void setText(String text) {
        mRenderText = text;
        if (text != null) {
            mRenderText = text.replace("\n", "").replace("\r", "");
        }
    }

    @Override
    public boolean drawOrNot() {
        return !TextUtils.isEmpty(mRenderText) && !TextUtils.isEmpty(mRenderText.trim());
    }

    @Override
    public String getRenderText() {
        return mRenderText;
    }

    @Override
    public RectF getMeasureWH(Paint textPaint) {
        Paint measurePaint = textPaint == null ? defaultTextPaint : textPaint;
        float text_w = TextUtils.isEmpty(mRenderText) ? 0 : measurePaint.measureText(mRenderText);
        // The width is the padding plus the text width: 16 padding and 40 of text give 56. Since
        // onDraw starts the text 4dp in, the 8dp total leaves about 4dp on each side. The same
        // rect is changed and returned on every call.
        mBgRect.right = L_R_PADDING + text_w;
        return mBgRect;
    }

    @Override
    public String getType() {
        return "text";
    }
}
