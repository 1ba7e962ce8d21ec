/*
 * Shows an icon next to text on a rounded background, with colours, text and icon each resolved
 * from the template's config against the user's value. When a maximum width is set, the view steps
 * down from icon plus text, to icon alone, to nothing. Only setDbUserInfo puts back the text,
 * padding and background that the icon-only step removes, so it must run again to undo that state.
 */
package com.nd.sdp.userinfoview.single.internal.view.types;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;
import com.nd.sdp.userinfoview.single.R;
import com.nd.sdp.userinfoview.single.internal.view.types.s.TSupper;
import com.nd.sdp.userinfoview.single.internal.widget.SingleTextViewCompat;

import java.math.BigDecimal;

final class ParticleIconText extends TSupper {

    ParticleIconText(Context context) {
        super(context);
    }

    @Override
    public void setDbUserInfo(DBTemplate dbUserInfo, DBUserData dbUserData) {
        super.setDbUserInfo(dbUserInfo, dbUserData);

        // Only end padding is set here, with start, top and bottom at zero; setMaxWidth counts the
        // start and end padding in its width check.
        SingleTextViewCompat.setPaddingRelative(this, 0, 0,
                CommonUtils.dip2px(getContext(), R.dimen.uivcs_icon_text_padding_right), 0);
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablePadding(CommonUtils.dip2px(getContext(), R.dimen.uivcs_icon_text_padding));

        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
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
        // The corner radius is 100 dp in pixels, for example 200 px at density 2.
        setBackgroundDrawable(ParticleUtil.getRoundBg(BigDecimal.valueOf(100)
                .multiply(BigDecimal.valueOf(density)).floatValue(), bgColor));

        String iconValue = ParticleUtil.getCurrentValue(dbUserInfo.getIconIdConfig(), value, dbUserInfo.getIconId());
        int size = ParticleUtil.getIconSize(getContext(), dbUserInfo);
        // Both sizes passed to loadIcon come from the same template icon size.
        int otherContentsSize = ParticleUtil.getIconSize(getContext(), dbUserInfo);
        ParticleUtil.loadIcon(iconValue, size, this, otherContentsSize);

        setVisionContent(currentValue);
    }

    /**
     * Strips the text, background and all padding so only the compound icon remains; nothing in
     * this class restores them except the next setDbUserInfo call.
     */
    private void initOnlyIcon() {
        setText("");
        setBackgroundDrawable(null);
        SingleTextViewCompat.setPaddingRelative(this, 0, 0, 0, 0);
        setCompoundDrawablePadding(0);
    }

    @Override
    public void setMaxWidth(float maxWidth) {
        DBUserData userData = mDBUserData;
        String currentValue = ParticleUtil.getCurrentValue(mDBTemplate.getTextConfig(),
                userData.getValue(), userData.getValue());
        int textRealMinWidth = (int)ParticleUtil.getTextMinWidth(getPaint(), currentValue);

        int iconSize = ParticleUtil.getIconSize(getContext(), mDBTemplate);
        float bestWidth;
        int paddingWidth = SingleTextViewCompat.getPaddingStart(this) + SingleTextViewCompat.getPaddingEnd(this);
        // With icon 48, text 60, end padding 20 and drawable padding 8, the threshold is 136. So
        // maxWidth 30 gives width 0, maxWidth 100 gives icon-only at 48, and maxWidth 150 keeps
        // the full 150.
        if (maxWidth < iconSize) {
            bestWidth = 0;
        } else if (maxWidth < iconSize + textRealMinWidth + paddingWidth
                + getCompoundDrawablePadding()) {
            // After this call the padding and drawable padding are zero, so a later call compares
            // maxWidth against the icon plus the text alone.
            initOnlyIcon();
            bestWidth = iconSize;
        } else {
            bestWidth = maxWidth;
        }
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec((int)bestWidth, MeasureSpec.EXACTLY);
        // The height stays exactly at the current measured height; only the width changes.
        measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    public String getDbUserInfoType() {
        return "ICON_TEXT";
    }
}
