/*
 * Shared base for text items. Binding sets the line limit, colours, size, text, background and
 * padding from the template and the user's value, and subclasses supply only the background shape.
 * setMaxWidth hides the view when the whole text plus its padding cannot fit. The reported type
 * switches between TEXT and MUL_TEXT by overflow mode, which decides whether the factory reuses
 * the view.
 */
package com.nd.sdp.userinfoview.single.internal.view.types;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;

import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;
import com.nd.sdp.userinfoview.single.R;
import com.nd.sdp.userinfoview.single.internal.view.types.s.TSupper;
import com.nd.sdp.userinfoview.single.internal.widget.SingleTextViewCompat;

import java.math.BigDecimal;

abstract class ParticleTextSuper extends TSupper {
    ParticleTextSuper(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public final void setDbUserInfo(DBTemplate dbUserInfo, DBUserData dbUserData) {
        super.setDbUserInfo(dbUserInfo, dbUserData);

        // The overflow setting decides how many lines may be shown
        if ("RESIZE".equals(dbUserInfo.getOverflow())) {
            setMaxLines(Integer.MAX_VALUE);
        } else if ("LIMIT".equals(dbUserInfo.getOverflow())) {
            setMaxLines(dbUserInfo.getRowLimit());
        } else {
            // Any other overflow value, including null, limits the text to one line.
            setMaxLines(1);
        }

        Context context = getContext();
        String value = dbUserData.getValue();

        int bgColor = ParticleUtil.getColor(context, ParticleUtil.getCurrentValue(dbUserInfo.getBgColorConfig(),
                value, dbUserInfo.getBgColor()));
        int fontColor = ParticleUtil.getColor(context, ParticleUtil.getCurrentValue(dbUserInfo.getFontColorConfig(),
                value, dbUserInfo.getFontColor()));
        float fontSize = ParticleUtil.getFontSize(context, dbUserInfo.getFontSize());

        String currentValue = ParticleUtil.getCurrentValue(dbUserInfo.getTextConfig(), value, value);
        setText(currentValue);
        setTextColor(fontColor);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        Drawable drawable = getBackground(bgColor);
        setBackgroundDrawable(drawable);

        // A transparent background gets no padding
        if (bgColor == Color.TRANSPARENT) {
            SingleTextViewCompat.setPaddingRelative(this, 0, 0, 0, 0);
            setIncludeFontPadding(false);
        } else {
            int horizontalPadding = CommonUtils.dip2px(context, R.dimen.uivcs_text_horizontally_padding);
            // The vertical padding is a fifth of the font size, truncated; for example, a 30 px
            // font gives 6 px.
            int verticalPadding = (int) (fontSize * 0.2);
            SingleTextViewCompat.setPaddingRelative(this, horizontalPadding, verticalPadding, horizontalPadding,
                    verticalPadding);
            setIncludeFontPadding(false);
        }

        setVisionContent(currentValue);

        requestLayout();
    }

    abstract Drawable getBackground(int bgColor);

    @Override
    public void setMaxWidth(float maxWidth) {
        DBUserData userData = mDBUserData;
        String currentValue = ParticleUtil.getCurrentValue(mDBTemplate.getTextConfig(),
                userData.getValue(), userData.getValue());
        float textRealWidth = ParticleUtil.getTextMinWidth(getPaint(), currentValue);
        int i = SingleTextViewCompat.getPaddingEnd(this) + SingleTextViewCompat.getPaddingStart(this);
        float bestWidth;
        // The width needed is the text width truncated to whole pixels plus the start and end
        // padding. For example, 80.7 and 24 need 104, so maxWidth 100 gives 0 and maxWidth 110
        // gives 110.
        if (maxWidth < BigDecimal.valueOf(textRealWidth).intValue() + i) {
            bestWidth = 0;
        } else {
            bestWidth = maxWidth;
        }
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec((int)bestWidth, MeasureSpec.EXACTLY);
        // The height stays exactly at the current measured height.
        measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    public String getDbUserInfoType() {
        // A multi-line view therefore never matches a TEXT template in the factory and is rebuilt
        // rather than reused.
        return "RESIZE".equals(mDBTemplate.getOverflow())
                || "LIMIT".equals(mDBTemplate.getOverflow())
                ? "MUL_TEXT"
                : "TEXT";
    }
}
